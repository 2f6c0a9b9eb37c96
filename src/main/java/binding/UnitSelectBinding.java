package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import activitymodel.UnitSelectModel;

/**
 * The views of the distance-unit layout (activity_unit_select): a row and a check mark for each
 * unit. model is its layout variable, set through setModel.
 */
public abstract class UnitSelectBinding extends ViewDataBinding {
    public final ImageView kmCheck;
    public final LinearLayout kmLayout;
    public final ImageView mileCheck;
    public final LinearLayout mileLayout;
    public final Toolbar toolbar;
    public UnitSelectModel mModel;

    public UnitSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView kmCheck, LinearLayout kmLayout, ImageView mileCheck, LinearLayout mileLayout,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kmCheck = kmCheck;
        this.kmLayout = kmLayout;
        this.mileCheck = mileCheck;
        this.mileLayout = mileLayout;
        this.toolbar = toolbar;
    }

    public abstract void setModel(UnitSelectModel model);
}
