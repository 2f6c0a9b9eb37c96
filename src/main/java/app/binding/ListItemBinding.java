/*
 * Abstract binding for one list row that shows a device's name and status, with an expand arrow
 * and several operation views. The constructor passes its first three arguments to ViewDataBinding
 * and stores eleven views in public final fields. The row's view model sits in the mutable item
 * field, and subclasses must implement setItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ww.tracknew.wkfragement.viewmodel.IterFragmentVehicleViewModel;

public abstract class ListItemBinding extends ViewDataBinding {
    public final TextView deviceName;

    public final TextView deviceStatus;

    public final ImageButton expandArrow;

    public final RelativeLayout layoutExpandArrow;

    public final LinearLayout layoutInfo;

    public final ImageView modifyName;

    public final TextView operateAlarm;

    public final TextView operateInstruct;

    public final ImageView operateNavigation;

    public final TextView operateSetting;

    public final LinearLayout rootLayout;

    /**
     * Not final, and the constructor never assigns it, so it is null until something writes to it.
     */
    public IterFragmentVehicleViewModel item;

    /**
     * Views arrive in this parameter order. deviceName, deviceStatus, operateAlarm, operateInstruct and operateSetting are
     * all TextViews, so a reordered argument compiles but shows text in the wrong place.
     */
    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView deviceName, TextView deviceStatus, ImageButton expandArrow, RelativeLayout layoutExpandArrow,
            LinearLayout layoutInfo, ImageView modifyName, TextView operateAlarm, TextView operateInstruct,
            ImageView operateNavigation, TextView operateSetting, LinearLayout rootLayout) {
        // Java requires this call to come first; each field is then assigned from the parameter in
        // the same position.
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceName = deviceName;
        this.deviceStatus = deviceStatus;
        this.expandArrow = expandArrow;
        this.layoutExpandArrow = layoutExpandArrow;
        this.layoutInfo = layoutInfo;
        this.modifyName = modifyName;
        this.operateAlarm = operateAlarm;
        this.operateInstruct = operateInstruct;
        this.operateNavigation = operateNavigation;
        this.operateSetting = operateSetting;
        this.rootLayout = rootLayout;
    }

    /**
     * Subclasses decide how the item is stored and which views refresh when it changes.
     */
    public abstract void setItem(IterFragmentVehicleViewModel item);

}
