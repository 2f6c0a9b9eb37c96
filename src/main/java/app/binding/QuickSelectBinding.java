/*
 * Abstract binding holding nine views from one layout: an icon, previous, next and delete buttons,
 * three RelativeLayout containers, a divider and a QuickSelectViewV2. The constructor passes its
 * first three arguments to ViewDataBinding and stores the views in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.replayinfolibrary.widget.QuickSelectViewV2;

public abstract class QuickSelectBinding extends ViewDataBinding {
    public final ImageView icon;

    public final ImageButton prevButton;

    public final ImageButton nextButton;

    public final ImageButton deleteButton;

    public final RelativeLayout startLayout;

    public final RelativeLayout timeLayout2;

    public final RelativeLayout middleLayout;

    /**
     * Typed as a plain View, so nothing beyond View's methods is available without a cast.
     */
    public final View divider;

    public final QuickSelectViewV2 quickSelectView;

    /**
     * Three ImageButtons and three RelativeLayouts share types, so a caller that swaps two of them
     * still compiles but fills the wrong fields.
     */
    public QuickSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, ImageButton prevButton, ImageButton nextButton,
            ImageButton deleteButton, RelativeLayout startLayout, RelativeLayout timeLayout2,
            RelativeLayout middleLayout, View divider, QuickSelectViewV2 quickSelectView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.deleteButton = deleteButton;
        this.startLayout = startLayout;
        this.timeLayout2 = timeLayout2;
        this.middleLayout = middleLayout;
        this.divider = divider;
        this.quickSelectView = quickSelectView;
    }
}
