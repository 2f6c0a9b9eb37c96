/*
 * Abstract binding for the renewal screen. The subclass passes in every view it has already found,
 * and the constructor keeps each one in a public final field. setModel is left for the subclass to
 * implement. mViewModel starts null and is public, so code holding the binding can read the model
 * back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bluetooth.history.RenewalHandler;

import com.ww.track.widget.QuicklyAddDeviceEditTextView;
import com.ww.track.widget.RenewalMealView;

/** The renewal screen's views (plans, currency, pay type, devices, price, pay) and its RenewalHandler model, set through setModel. */
public abstract class BaseRenewalMealBinding extends ViewDataBinding {
    /**
     * Not final, so setting another model can replace it.
     */
    public RenewalHandler mViewModel;
    public final ImageView arrow;
    public final TextView chooseCurrency;
    public final LinearLayout td;
    public final TextView discount;
    public final QuicklyAddDeviceEditTextView inputDevice;
    public final View mToolbar;
    public final RenewalMealView mealView;
    public final LinearLayout payTypeLayout;
    public final TextView price;
    public final LinearLayout mboundView0;
    public final TextView tipAuto;
    public final TextView unit;

    public BaseRenewalMealBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrow, TextView chooseCurrency,
            LinearLayout td, TextView discount, QuicklyAddDeviceEditTextView inputDevice, View mToolbar, RenewalMealView mealView,
            LinearLayout payTypeLayout, TextView price, LinearLayout mboundView0, TextView tipAuto, TextView unit) {
        // localFieldCount tells ViewDataBinding how many observables the subclass will register;
        // it sizes its listener slots from it.
        super(bindingComponent, root, localFieldCount);
        this.arrow = arrow;
        this.chooseCurrency = chooseCurrency;
        this.td = td;
        this.discount = discount;
        this.inputDevice = inputDevice;
        this.mToolbar = mToolbar;
        this.mealView = mealView;
        this.payTypeLayout = payTypeLayout;
        this.price = price;
        this.mboundView0 = mboundView0;
        this.tipAuto = tipAuto;
        this.unit = unit;
    }

    /**
     * Takes the RenewalHandler; whether the views are rebound is up to the subclass.
     */
    public abstract void setModel(RenewalHandler model);
}
