/*
 * Binds the management page's figures panel to an IterManagerViewModel, written out by hand. The
 * constructor finds the number views, wires each layout in CLICKS to a ClickAction with a 1-based
 * number, and marks the binding dirty. setViewModel, or setVariable with id 3, stores the model
 * and asks for a rebind. executeBindings registers the model's five observables in slots 0-4, so a
 * change in any of them schedules another pass; it then copies the counts, the card rows'
 * visibility and the switch state into the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickAction;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.CardStatisticsBean;
import com.ww.track.widget.SwitchButton;
import com.ww.tracknew.wkfragement.viewmodel.IterManagerViewModel;

/**
 * Binds iter_fragment_manager_business, the account's figures on the management page: its devices
 * online, offline, in all and in alarm, whether the figures take in the sub-accounts, and its
 * recharge cards by kind, each kind shown as the view model says. A tap on a figure goes to
 * clickNumberBtn with the figure's number (1-4 devices, 6-8 cards, 9 the sub-accounts switch).
 */
public class FirstChildBinding extends ViewDataBinding implements ClickAction.ClickCallback {
    /**
     * Index plus one is the number passed on to clickNumberBtn: online is 1, the lifelong card 8,
     * the switch 9. The 0 at index 4 keeps number 5 without wiring any view to it.
     */
    private static final int[] CLICKS = {R.id.layout_online, R.id.layout_offline, R.id.layout_total, R.id.layout_alarm, 0,
            R.id.layout_month_card, R.id.layout_year_card, R.id.layout_lifelong_card, R.id.switch_btn};
    public final TextView onlineNum;
    public final TextView offlineNum;
    public final TextView totalNum;
    public final TextView alarmNum;
    public final TextView monthCardNum;
    public final TextView yearCardNum;
    public final TextView lifelongCardNum;
    public final SwitchButton switchBtn;
    public IterManagerViewModel viewModel;
    private boolean dirty;

    public FirstChildBinding(DataBindingComponent bindingComponent, View root) {
        // 5 local field slots, one for each observable registered in executeBindings.
        super(bindingComponent, root, 5);
        onlineNum = root.findViewById(R.id.online_num);
        offlineNum = root.findViewById(R.id.offline_num);
        totalNum = root.findViewById(R.id.total_num);
        alarmNum = root.findViewById(R.id.alarm_num);
        monthCardNum = root.findViewById(R.id.month_card_num);
        yearCardNum = root.findViewById(R.id.year_card_num);
        lifelongCardNum = root.findViewById(R.id.lifelong_card_num);
        switchBtn = root.findViewById(R.id.switch_btn);
        for (int i = 0; i < CLICKS.length; i++) {
            // Skips the 0 entry, so only real ids get a listener while the later entries keep
            // their numbers.
            if (CLICKS[i] != 0) {
                root.findViewById(CLICKS[i]).setOnClickListener(new ClickAction(this, i + 1));
            }
        }
        setRootTag(root);
        // Marks the binding dirty at once. If the pass runs before a model is set, executeBindings
        // clears the flag and returns, and setViewModel asks again.
        invalidateAll();
    }

    public void setViewModel(IterManagerViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the binding's lock because field changes may arrive on whichever
        // thread changed an observable; requestRebind is called outside the lock.
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the only variable id this binding takes, for the view model; any other id gets
        // false.
        if (3 != variableId) {
            return false;
        }
        setViewModel((IterManagerViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any of the five registered observables only marks the binding dirty;
        // returning true makes ViewDataBinding schedule a rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading the model, so a change that arrives during this pass marks
            // the binding dirty again and is not lost.
            dirty = false;
        }
        IterManagerViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // updateRegistration points each slot's listener at the current model's observable, so
        // after the model is replaced the old one's changes no longer trigger rebinds.
        updateRegistration(0, viewModel.getCardStatistics());
        updateRegistration(1, viewModel.isContainSub());
        updateRegistration(2, viewModel.getPMonthCard());
        updateRegistration(3, viewModel.getPYearCard());
        updateRegistration(4, viewModel.getPLifelongCard());
        // get() is used without a null check, so cardStatistics must hold a bean by the first pass
        // that has a model.
        CardStatisticsBean statistics = viewModel.getCardStatistics().get();
        onlineNum.setText(String.valueOf(statistics.getOnline()));
        offlineNum.setText(String.valueOf(statistics.getOffline()));
        totalNum.setText(String.valueOf(statistics.getTotal()));
        alarmNum.setText(String.valueOf(statistics.getAlarm()));
        monthCardNum.setText(String.valueOf(statistics.getMonthCard()));
        yearCardNum.setText(String.valueOf(statistics.getYearCard()));
        lifelongCardNum.setText(String.valueOf(statistics.getLongLifeCard()));
        // These view model fields hold View visibility values; for example, View.GONE hides the
        // month card's row.
        getRoot().findViewById(R.id.layout_month_card).setVisibility(viewModel.getPMonthCard().get());
        getRoot().findViewById(R.id.layout_year_card).setVisibility(viewModel.getPYearCard().get());
        getRoot().findViewById(R.id.layout_lifelong_card).setVisibility(viewModel.getPLifelongCard().get());
        switchBtn.setChecked(viewModel.isContainSub().get());
    }

    /**
     * Ignores taps while no model is set; otherwise it passes on the tapped view and its number,
     * for example 6 for the month card.
     */
    @Override
    public final void onClick(int id, View view) {
        if (viewModel != null) {
            viewModel.clickNumberBtn(view, id);
        }
    }
}
