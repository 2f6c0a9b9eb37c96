/*
 * A bottom dialog that collects an alarm type from three radio buttons, an on/off switch and a
 * fence name. It passes them to OnAlarmConfirmListener when sure_btn is tapped. A blank name or no
 * chosen type shows a toast and keeps the dialog open. Otherwise it dismisses first and then calls
 * the listener.
 */
package com.ww.track.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ww.TRACKINGBD.R;

import util.ToastUtil;

public class TriggerAlarmDialog {
    public Dialog dialog;
    public Context context;
    public OnAlarmConfirmListener callback;

    @BindView(R.id.alarm_type_group)
    public RadioGroup alarmTypeGroup;
    @BindView(R.id.alarm_type_1)
    public RadioButton alarmType1;
    @BindView(R.id.alarm_type_2)
    public RadioButton alarmType2;
    @BindView(R.id.alarm_type_3)
    public RadioButton alarmType3;
    @BindView(R.id.switch_btn)
    public SwitchButton switchButton;
    @BindView(R.id.fence_name_et)
    public EditText fenceNameEt;

    //switch state on off
    public int switchState = 1;

    /**
     * 0 means no radio button has been chosen yet, which blocks confirmation; the buttons map to
     * 2, 1 and 3, not to their order.
     */
    public int alarmType = 0;

    public TriggerAlarmDialog(Context context) {
        init(context);
    }

    public void setCallback(OnAlarmConfirmListener callback) {
        this.callback = callback;
    }

    public final void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_trigger_alarm_dialog,null);
        ButterKnife.bind(this, view);

        bindListeners();

        dialog = new Dialog(context, R.style.by_notice_dialog_dark);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.replay_bottom_dialog_anim);
        window.setGravity(Gravity.BOTTOM);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; dimAmount 0.5 half-darkens the
        // content behind the dialog.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = -1;
        wl.height = -2;
        wl.dimAmount = 0.5f;
        window.setAttributes(wl);
    }

    public final void bindListeners() {
        alarmTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.alarm_type_1:
                        alarmType = 2;
                        break;
                    case R.id.alarm_type_2:
                        alarmType = 1;
                        break;
                    case R.id.alarm_type_3:
                        alarmType = 3;
                        break;
                }
            }
        });

        switchButton.setBtnOnClickListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isOpen) {
                // switchState becomes the opposite of the isOpen value passed in: false gives 1
                // and true gives 0. The button is then toggled by this listener itself.
                switchState = !isOpen ? 1 : 0;
                view.toggle();
            }
        });
    }

    @OnClick({R.id.cancle_btn, R.id.sure_btn})
    public void handleEvent(View v) {
        switch (v.getId()) {
            case R.id.sure_btn:
                String fenceName = fenceNameEt.getText().toString();
                // The second check rejects names made only of whitespace; the untrimmed text is
                // what goes to the callback.
                if (TextUtils.isEmpty(fenceName) || TextUtils.isEmpty(fenceName.trim())) {
                    ToastUtil.show(context, context.getResources().getString(R.string.rs10143));
                    break;
                }
                if (alarmType == 0) {
                    ToastUtil.show(context, context.getResources().getString(R.string.rs10067));
                    break;
                }
                // Dismissing before the callback means the dialog is already closed when the
                // listener runs.
                dismiss();
                if (callback != null) {
                    callback.onConfirm(alarmType, switchState, fenceName);
                }
                break;
            default:
                dismiss();
                break;
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnAlarmConfirmListener {
        void onConfirm(int type, int isOpen, String name);
    }
}
