package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.replayinfolibrary.widget.QuickSelectViewV2;

/**
 * Final references to this layout's views, set once at construction; there is no variable setter.
 * Several parameters share a type (three ImageButtons, three RelativeLayouts), so this exact order
 * must be kept, since a swap compiles but binds the wrong view.
 */
public abstract class QuickSelectBinding extends ViewDataBinding {
    public final ImageView chart;

    public final ImageButton leftMonth;

    public final ImageButton rightMonth;

    public final ImageButton rightYear;

    public final RelativeLayout timeLayout;

    public final RelativeLayout timeLayout2;

    public final RelativeLayout timeLayout3;

    public final View timeLine;

    public final QuickSelectViewV2 timeScale;

    public QuickSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView chart, ImageButton leftMonth, ImageButton rightMonth,
            ImageButton rightYear, RelativeLayout timeLayout, RelativeLayout timeLayout2,
            RelativeLayout timeLayout3, View timeLine, QuickSelectViewV2 timeScale) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.leftMonth = leftMonth;
        this.rightMonth = rightMonth;
        this.rightYear = rightYear;
        this.timeLayout = timeLayout;
        this.timeLayout2 = timeLayout2;
        this.timeLayout3 = timeLayout3;
        this.timeLine = timeLine;
        this.timeScale = timeScale;
    }
}
