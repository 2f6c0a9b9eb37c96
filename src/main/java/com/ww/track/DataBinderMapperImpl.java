/*
 * Maps a layout resource id to the data binding object for a view inflated from that layout.
 * getDataBinder compares the id against each known layout in turn. On the first match it builds a
 * new binding from the given component and root view. Nothing is cached, so every call returns a
 * fresh object. The table is a fixed if-else chain: a data-bound layout needs its own branch here,
 * and any layout without one gets null.
 */
package com.ww.track;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AccountFormBinding;
import app.binding.AddRuleBinding;
import app.binding.ConditionDetailImplBinding;
import app.binding.ConnectionSettingsBinding;
import app.binding.DateListBindingImpl;
import app.binding.DeviceCommandBinding;
import app.binding.DeviceInfoBinding;
import app.binding.InputPageBinding;
import app.binding.InputRefreshBindingImpl;
import app.binding.FirstChildBinding;
import app.binding.FragmentManagerBinding;
import app.binding.InputBinding;
import app.binding.InputListBinding;
import app.binding.ListSearchBindingImpl;
import app.binding.QuicklyAddBindingImpl;
import app.binding.ActivityBluetoothListBinding;
import app.binding.CommandDeviceSelectBinding;
import app.binding.InstructBinding;
import app.binding.RechargeBinding2;
import app.binding.RecyclerRefreshBindingImpl;
import app.binding.RegisterBinding;
import app.binding.RenewalMealBinding;
import app.binding.CommandTaskAddBinding;
import app.binding.DateListBinding;
import app.binding.ListActivityBinding;
import app.binding.MapLayoutBinding;
import app.binding.ReplyListBinding;
import app.binding.ScrollContentBindingImpl;
import app.binding.SecondChildBinding;
import app.binding.TimeSelectBindingImpl;
import app.binding.ServerInfoBinding;
import app.binding.SearchBinding;
import app.binding.RechargeBinding;
import app.binding.RechargeBinding2;
import app.binding.SettingsPushBinding;
import app.binding.ToolbarBindingImpl;

import binding.AccountInfoBinding;
import binding.DrivingBehaviorScoreBinding;
import binding.UnitSelectBindingImpl;
import binding.WebHookSettingBinding;

import com.ww.TRACKINGBD.R;

/**
 * The app's layout-to-binding table: the binding class that binds each data-bound layout.
 */
public class DataBinderMapperImpl {

    /** The binding of the inflated root of layoutId, or null where that layout has none. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        // Resource ids in R are distinct, so the order of the branches never changes which one
        // matches. The order only sets how many comparisons a layout near the end costs.
        if (layoutId == R.layout.activity_home_list_preview) {
            return new DeviceInfoBinding(component, root);
        } else if (layoutId == R.layout.activity_home_list_setting) {
            return new InputRefreshBindingImpl(component, root);
        } else if (layoutId == R.layout.activity_home_list_multi_select) {
            return new InputPageBinding(component, root);
        } else if (layoutId == R.layout.activity_unit_select) {
            return new UnitSelectBindingImpl(component, root);
        } else if (layoutId == R.layout.activity_service_provider) {
            return new ScrollContentBindingImpl(component, root);
        } else if (layoutId == R.layout.activity_association_event_list) {
            return new InputListBinding(component, root);
        } else if (layoutId == R.layout.activity_association_add) {
            return new AddRuleBinding(component, root);
        } else if (layoutId == R.layout.activity_association_type_select) {
            return new ListSearchBindingImpl(component, root);
        } else if (layoutId == R.layout.activity_association_scope_select) {
            return new InputBinding(component, root);
        } else if (layoutId == R.layout.activity_association_command) {
            return new DeviceCommandBinding(component, root);
        } else if (layoutId == R.layout.activity_association_push) {
            return new SettingsPushBinding(component, root);
        } else if (layoutId == R.layout.activity_association_webhook) {
            return new WebHookSettingBinding(component, root);
        } else if (layoutId == R.layout.activity_association_log_list) {
            // Two different date list classes are in use: the association log list gets
            // DateListBindingImpl, while the command task log below gets DateListBinding.
            return new DateListBindingImpl(component, root);
        } else if (layoutId == R.layout.activity_association_log_detail) {
            return new ConditionDetailImplBinding(component, root);
        } else if (layoutId == R.layout.activity_command_list) {
            return new ListActivityBinding(component, root);
        } else if (layoutId == R.layout.activity_command_task_log) {
            return new DateListBinding(component, root);
        } else if (layoutId == R.layout.activity_command_task_history) {
            return new ReplyListBinding(component, root);
        } else if (layoutId == R.layout.activity_command_task_add) {
            return new CommandTaskAddBinding(component, root);
        } else if (layoutId == R.layout.activity_command_device_select) {
            return new CommandDeviceSelectBinding(component, root);
        } else if (layoutId == R.layout.activity_bluetooth_list) {
            return new ActivityBluetoothListBinding(component, root);
        } else if (layoutId == R.layout.activity_bluetooth_instruct) {
            return new InstructBinding(component, root);
        } else if (layoutId == R.layout.activity_bluetooth_instruct_history) {
            return new RecyclerRefreshBindingImpl(component, root);
        } else if (layoutId == R.layout.activity_report_forms) {
            return new QuicklyAddBindingImpl(component, root);
        } else if (layoutId == R.layout.iter_fragment_vehicle_map) {
            return new ToolbarBindingImpl(component, root);
        } else if (layoutId == R.layout.iter_fragment_manager_v2) {
            return new FragmentManagerBinding(component, root);
        } else if (layoutId == R.layout.iter_fragment_manager_business) {
            return new FirstChildBinding(component, root);
        } else if (layoutId == R.layout.iter_fragment_manager_customer) {
            return new SecondChildBinding(component, root);
        } else if (layoutId == R.layout.activity_account_info) {
            return new AccountInfoBinding(component, root);
        } else if (layoutId == R.layout.activity_replay_v2) {
            return new MapLayoutBinding(component, root);
        } else if (layoutId == R.layout.activity_customer_time_select) {
            return new TimeSelectBindingImpl(component, root);
        } else if (layoutId == R.layout.activity_server_information) {
            return new ConnectionSettingsBinding(component, root);
        } else if (layoutId == R.layout.activity_renewal_add_device) {
            return new RenewalMealBinding(component, root);
        } else if (layoutId == R.layout.activity_pay_customer_add_account) {
            return new RegisterBinding(component, root);
        } else if (layoutId == R.layout.activity_pay_customer_edit_account) {
            return new AccountFormBinding(component, root);
        } else if (layoutId == R.layout.activity_pay_customer_add_device) {
            return new ServerInfoBinding(component, root);
        } else if (layoutId == R.layout.activity_driving_behavior_score) {
            return new DrivingBehaviorScoreBinding(component, root);
        } else if (layoutId == R.layout.fragment_vehicle_list) {
            return new SearchBinding(component, root);
        } else if (layoutId == R.layout.fragment_vehilce_list_child_bottom) {
            return new RechargeBinding(component, root);
        } else if (layoutId == R.layout.fragment_vehilce_list_child_select_bottom) {
            return new RechargeBinding2(component, root);
        }
        // Reached for any id without a branch, including layouts that are not data-bound. Callers
        // must cope with null.
        return null;
    }
}
