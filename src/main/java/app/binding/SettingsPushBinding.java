/*
 * Binds the push settings page: the constructor maps nineteen view slots, hands sixteen to
 * SettingsBinding, keeps the root, push and email layouts, and creates six ClickAction listeners
 * keyed 1 to 6. invalidateAll sets mDirtyFlags to 2, which makes the next executeBindings attach
 * those listeners to six views; setViewModel ORs in 1 and requests a rebind. A click then flows
 * through ClickAction into onClick, which reads the current mViewModel and calls onViewClick with
 * 1, 2 or 3, or drops the click if no model is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickAction;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.widget.CommonWebView;
import com.ww.track.widget.MineEditText;
import com.ww.track.widget.SwitchButton;

import app.bluetooth.history.PushSettingsModel;

/*
Binding for the push settings page.
Clicks on its views are forwarded to the view model.
*/
public class SettingsPushBinding extends SettingsBinding implements ClickAction.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 2 means the listeners still need attaching and bit 1 a new view model; -1 marks
     * everything pending until invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;
    public final LinearLayout pushLayout;
    public final LinearLayout emailLayout;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener pushClickListener;
    public final View.OnClickListener emailClickListener;
    public final View.OnClickListener accountClickListener;
    public final View.OnClickListener sendClickListener;
    public final View.OnClickListener toolbarClickListener;

    public SettingsPushBinding(DataBindingComponent bindingComponent, View view) {
        // 19 is the slot count, indices 0 to 18; slots 7 to 18 come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    public SettingsPushBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Sixteen slots go to SettingsBinding here and slots 0, 4 and 6 are kept below, so all
        // nineteen are used; each cast must match the inflated view, or construction throws
        // ClassCastException.
        super(bindingComponent, view, 0,
                (MineEditText) bindings[11]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[13]
                , (View) bindings[16]
                , (View) bindings[7]
                , (SwitchButton) bindings[12]
                , (SwitchButton) bindings[8]
                , (SwitchButton) bindings[9]
                , (MineEditText) bindings[15]
                , (TextView) bindings[14]
                , (MineEditText) bindings[17]
                , (CommonWebView) bindings[18]
        );
        this.mDirtyFlags = -1L;
        // The four rows that get listeners and the three layouts kept here have their tags cleared
        // after mapping.
        firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.fourthRow.setTag(null);
        this.fifthRow.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pushLayout = (LinearLayout) bindings[4];
        this.pushLayout.setTag(null);
        this.emailLayout = (LinearLayout) bindings[6];
        this.emailLayout.setTag(null);
        setRootTag(view);
        // each listener passes its id back to onClick
        this.backClickListener = new ClickAction(this, 3);
        // Keys do not follow the view order; executeBindings decides which view carries which key.
        this.pushClickListener = new ClickAction(this, 4);
        this.emailClickListener = new ClickAction(this, 1);
        this.accountClickListener = new ClickAction(this, 2);
        this.sendClickListener = new ClickAction(this, 5);
        this.toolbarClickListener = new ClickAction(this, 6);
        // Called last so every listener field is set before a pass can attach them.
        invalidateAll();
    }

    /*
    Forwards the click to the view model with a value depending on the view clicked
    */
    @Override
    public final void onClick(int variableId, View view) {

        boolean variable = true;
        // Value sent per key: 1 sends 2, 2 sends 1, 3 sends 1, 4 sends 3, 5 sends 2, 6 sends 2;
        // several keys share a value, so the value alone does not identify the clicked view.
        switch (variableId) {
            case 1:
                PushSettingsModel sendemail = this.mViewModel;
                // With no view model set, the click is dropped and the method returns without
                // calling anything.
                if (sendemail == null) {
                    variable = false;
                }
                if (variable) {
                    sendemail.onViewClick(view, 2);
                    break;
                }
                return;
            case 2:
                PushSettingsModel push_email = this.mViewModel;
                if (push_email == null) {
                    variable = false;
                }
                if (variable) {
                    push_email.onViewClick(view, 1);
                    break;
                }
                return;
            case 3:
                PushSettingsModel push_settings_button = this.mViewModel;
                if (push_settings_button == null) {
                    variable = false;
                }
                if (variable) {
                    push_settings_button.onViewClick(view, 1);
                    break;
                }
                return;
            case 4:
                PushSettingsModel push_setting_account = this.mViewModel;
                if (push_setting_account == null) {
                    variable = false;
                }
                if (variable) {
                    push_setting_account.onViewClick(view, 3);
                    break;
                }
                return;
            case 5:
                PushSettingsModel tool_bar = this.mViewModel;
                if (tool_bar == null) {
                    variable = false;
                }
                if (variable) {
                    tool_bar.onViewClick(view, 2);
                    break;
                }
                return;
            case 6:
                PushSettingsModel push_layout = this.mViewModel;
                if (push_layout == null) {
                    variable = false;
                }
                if (variable) {
                    push_layout.onViewClick(view, 2);
                    break;
                }
                return;

        }

    }

    /*
    Attaches the click listeners on the first binding pass
    */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Flags are copied and cleared under the lock, so a setViewModel during the pass keeps its
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 leads to work: after setViewModel alone the flags are 1 and the pass only
        // clears them, as onClick reads mViewModel at click time.
        if ((dirtyFlags & 2L) != 0L) {
            // Resulting onViewClick value per view: firstRow 2, secondRow 2, fourthRow 1, fifthRow
            // 1, pushLayout 3, emailLayout 2.
            firstRow.setOnClickListener(this.sendClickListener);
            this.secondRow.setOnClickListener(this.emailClickListener);
            this.fourthRow.setOnClickListener(this.backClickListener);
            this.fifthRow.setOnClickListener(this.accountClickListener);
            this.pushLayout.setOnClickListener(this.pushClickListener);
            this.emailLayout.setOnClickListener(this.toolbarClickListener);
        }
    }

    /*
    Reports whether a rebind is still pending
    */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /*
    Marks everything dirty and schedules a rebind
    */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops a pending bit 1 that executeBindings ignores
            // anyway.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /*
    There are no observed fields, so field changes are ignored
    */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /*
    Sets the view model when the variable id matches
    */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 1 is the view model's variable id, the same id setViewModel reports through
        // notifyPropertyChanged; other ids return false.
        if (1 == variableId) {
            this.setViewModel((PushSettingsModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PushSettingsModel viewModel) {
        // Stored before the flag and the notification, so observers and later clicks see the new
        // model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    static {
        // Built at class initialization, so it is ready before either constructor calls
        // mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.m_toolbar, 7);
        sViewsWithIds.put(R.id.switch_app_push, 8);
        sViewsWithIds.put(R.id.switch_send_email, 9);
        sViewsWithIds.put(R.id.layout_email_input, 10);
        sViewsWithIds.put(R.id.input_email, 11);
        sViewsWithIds.put(R.id.switch_account_device, 12);
        sViewsWithIds.put(R.id.layout_push_content, 13);
        sViewsWithIds.put(R.id.txt_push_content, 14);
        sViewsWithIds.put(R.id.txt_effective_time, 15);
        sViewsWithIds.put(R.id.line_effective_time, 16);
        sViewsWithIds.put(R.id.txt_push_title, 17);
        sViewsWithIds.put(R.id.web_view, 18);
    }
}
