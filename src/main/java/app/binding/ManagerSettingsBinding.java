/*
 * Holds the views of a settings page, mostly titles, switches, unit labels and up and down
 * ManagerNumberView pairs. The constructor forwards the root and local field count to
 * ViewDataBinding and stores each of the twenty-four views in a final field. The view model is
 * kept out of the constructor and left to the abstract setViewModel that a concrete binding
 * implements.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ww.track.widget.ManagerNumberView;
import com.ww.track.widget.SwitchButton;

import com.ww.tracknew.wkfragement.viewmodel.IterManagerViewModel;

/*
Abstract binding for the device settings page
*/
public abstract class ManagerSettingsBinding extends ViewDataBinding {

    /**
     * Not final and not set by the constructor, so it stays null until assigned, for instance by
     * an implementation of setViewModel.
     */
    public IterManagerViewModel viewModel;
    public final AppCompatTextView txtTitle;
    public final TextView alarmDescription;
    public final TextView alarmNotice;
    public final TextView alarmSummary;
    public final TextView txtSpeed;
    public final SwitchButton enabledSwitch;
    public final AppCompatTextView txtSubTitle;
    public final TextView txtSpeedUnit;
    public final TextView txtTime;
    public final AppCompatTextView txtSpeedTitle;
    public final TextView txtTimeUnit;
    public final AppCompatTextView txtTimeTitle;
    public final TextView txtCount;
    /**
     * Up and down views pair by suffix: count, oil mass, speed and time each have one of each.
     */
    public final ManagerNumberView alarmUpCount;
    public final ManagerNumberView alarmUpOilMass;
    public final ManagerNumberView alarmUpSpeed;
    public final ManagerNumberView alarmUpTime;
    public final ManagerNumberView alarmDownSpeed;
    public final ManagerNumberView alarmDownTime;
    public final LinearLayout layoutSpeed;
    public final ManagerNumberView alarmDownCount;
    public final ManagerNumberView alarmDownOilMass;
    public final LinearLayout layoutTime;
    public final SwitchButton repeatSwitch;

    /**
     * Arguments are matched by position and many share a type, such as the eight ManagerNumberView
     * parameters, so a swapped pair still compiles but stores the wrong view; a subclass must
     * follow this exact order.
     */
    public ManagerSettingsBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView txtTitle,
            TextView alarmDescription, TextView alarmNotice, TextView alarmSummary, TextView txtSpeed,
            SwitchButton enabledSwitch, AppCompatTextView txtSubTitle, TextView txtSpeedUnit, TextView txtTime,
            AppCompatTextView txtSpeedTitle, TextView txtTimeUnit, AppCompatTextView txtTimeTitle, TextView txtCount,
            ManagerNumberView alarmUpCount, ManagerNumberView alarmUpOilMass, ManagerNumberView alarmUpSpeed,
            ManagerNumberView alarmUpTime, ManagerNumberView alarmDownSpeed, ManagerNumberView alarmDownTime,
            LinearLayout layoutSpeed, ManagerNumberView alarmDownCount, ManagerNumberView alarmDownOilMass,
            LinearLayout layoutTime, SwitchButton repeatSwitch) {
        super(bindingComponent, view, localFieldCount);
        this.txtTitle = txtTitle;
        this.alarmDescription = alarmDescription;
        this.alarmNotice = alarmNotice;
        this.alarmSummary = alarmSummary;
        this.txtSpeed = txtSpeed;
        this.enabledSwitch = enabledSwitch;
        this.txtSubTitle = txtSubTitle;
        this.txtSpeedUnit = txtSpeedUnit;
        this.txtTime = txtTime;
        this.txtSpeedTitle = txtSpeedTitle;
        this.txtTimeUnit = txtTimeUnit;
        this.txtTimeTitle = txtTimeTitle;
        this.txtCount = txtCount;
        this.alarmUpCount = alarmUpCount;
        this.alarmUpOilMass = alarmUpOilMass;
        this.alarmUpSpeed = alarmUpSpeed;
        this.alarmUpTime = alarmUpTime;
        this.alarmDownSpeed = alarmDownSpeed;
        this.alarmDownTime = alarmDownTime;
        this.layoutSpeed = layoutSpeed;
        this.alarmDownCount = alarmDownCount;
        this.alarmDownOilMass = alarmDownOilMass;
        this.layoutTime = layoutTime;
        this.repeatSwitch = repeatSwitch;
    }

    /**
     * Abstract, so storing the model and any rebind it needs happen in the concrete binding.
     */
    public abstract void setViewModel(IterManagerViewModel viewModel);
}
