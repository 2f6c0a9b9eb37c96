/*
 * Abstract binding for a time-selection layout holding two TextView buttons, a DragTimeSelectView,
 * a LinearLayout that contains the buttons, and a toolbar view. The constructor passes its first
 * three arguments to ViewDataBinding and stores the five views in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ww.track.widget.DragTimeSelectView;

public abstract class TimeSelectBinding extends ViewDataBinding {
    public final TextView btnRest;

    public final TextView btnSure;

    public final DragTimeSelectView dragTimeView;

    public final LinearLayout layoutOperate;

    public final View mToolbar;

    /**
     * btnRest and btnSure are both TextViews, so swapping them compiles but attaches each button's
     * handling to the other.
     */
    public TimeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnRest, TextView btnSure, DragTimeSelectView dragTimeView,
            LinearLayout layoutOperate, View mToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRest = btnRest;
        this.btnSure = btnSure;
        this.dragTimeView = dragTimeView;
        this.layoutOperate = layoutOperate;
        this.mToolbar = mToolbar;
    }
}
