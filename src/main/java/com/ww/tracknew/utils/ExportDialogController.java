/*
 * Runs a modal export dialog in which the user picks exporting a track file, emailing it, or both,
 * then runs the chosen jobs one after another. Pressing the confirm button builds a queue of
 * ExportTask objects and polls the first one. Each task moves through a small status machine in
 * advance() and calls back into the controller to notify outside listeners, redraw its row's
 * loading icon and, once finished, start the next task. Only the first advance() of each task is
 * made here; later steps run on further advance() calls on the task handed to the start and update
 * listeners. After the last task finishes, a delayed main-thread message closes the dialog and,
 * after a successful file export, opens the result path.
 */
package com.ww.tracknew.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.travel.TrackDownloadBean;

import anim.LoadingAnimator;

import app.dialog.CommonDialog;

import app.view.ViewUtils;

import download.UrlHelper;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ExportDialogController {
    private Context context;
    private CommonDialog dialog;
    private TrackDownloadBean trackBean;

    /**
     * Tasks still waiting to run, in the order addTasks() added them, so export comes before
     * email. It is emptied by reset() and on dismiss, which also stops done callbacks from
     * chaining further tasks.
     */
    private final LinkedList<ExportTask> queue = new LinkedList<>();
    /**
     * Receives each task when it first advances to started (status 1).
     */
    private Function1<? super ExportTask, Unit> startListener;
    /**
     * Receives an export task when it moves to in progress (status 11).
     */
    private Function1<? super ExportTask, Unit> updateListener;

    /**
     * Copies of the selected state of the two option views; show() sets the export flag to true.
     */
    private boolean exportFileSelected;
    private boolean sendEmailSelected;
    private String emailAddress; // trimmed email read in validateEmail()
    private String savedEmail = ""; // prefilled into the email field when the dialog opens
    /**
     * Set by the dismiss listener; done and complete callbacks check it, so nothing is chained or
     * scheduled once the dialog is gone.
     */
    private boolean dismissed;
    /**
     * Bound to the main looper, so the close message touches the dialog on the UI thread.
     */
    private final Handler handler;
    /**
     * Set together with shouldOpenUrl by an export task's complete callback and read by the
     * handler when the dialog closes.
     */
    private String url;
    private boolean shouldOpenUrl;

    // Model for a single export task
    public static final class ExportTask {
        public int type; // 0 = export file, 1 = send email
        /**
         * Supplies what advance() checks: the url for an export, and the step success flag for an
         * email, whose error message is also shown as a toast.
         */
        private TrackDownloadBean bean;
        private View layoutView;
        private ImageView loadingIcon;
        /**
         * Must be set before the advance() that leaves status 11, or the task fails; on success it
         * becomes the url the handler opens.
         */
        private String resultPath;
        private int status = 0; // 0: not started, 1: started, 2: success, 3: failure, 11: in progress

        // Callbacks are set by the controller
        private Function1<? super ExportTask, Unit> readyCallback;
        private Function1<? super ExportTask, Unit> doneCallback;
        private Function1<? super ExportTask, Unit> startCallback;
        private Function1<? super ExportTask, Unit> updateCallback;
        private Function1<? super ExportTask, Unit> completeCallback;

        public final void setResultPath(String resultPath) { this.resultPath = resultPath; }

        public final int getStatus() {return this.status;}

        /**
         * Seconds the controller waits before closing the dialog after this task finishes. A
         * successful file export gives 0, so the result opens at once; every other outcome gives
         * 2, so the final icon stays visible, e.g. a failed export gives 2 → 2000 ms in
         * postDelayedMessage.
         */
        public final long getWaitTime() {
            return (this.type == 0 && this.status == 2) ? 0L : 2L;
        }

        public final String getResultPath() { return this.resultPath;}
        public final TrackDownloadBean getBean() {return this.bean;}

        public final ImageView getIconView() { return this.loadingIcon;}

        /**
         * Moves the task one step and fires that step's callbacks. 0→1 fires ready. At 1 an export
         * goes to 11, or fails at once without a url, while an email goes straight to 2 or 3 from
         * the bean's step flag. At 11 the result path decides success or failure. Status 2 and 3
         * have no branch, so later calls only fire the update callback again.
         */
        public final void advance() {
        if (status == 0) {
                status = 1; // started
                if (readyCallback != null) readyCallback.invoke(this);
            } else if (status == 1) {
                if (type == 0) {
                    // Export file
                    String url = bean != null ? bean.getUrl() : null;
                    if (TextUtils.isEmpty(url)) {
                        status = 3; // failure
                        if (doneCallback != null) doneCallback.invoke(this);
                    } else {
                        status = 11; // in progress
                        if (startCallback != null) startCallback.invoke(this);
                    }
                } else {
                    // Send email
                    boolean ok = bean != null && bean.getStepCodeSuccess();
                    if (ok) {
                        status = 2; // success
                        if (doneCallback != null) doneCallback.invoke(this);
                    } else {
                        status = 3; // failure
                        if (doneCallback != null) doneCallback.invoke(this);
                    }
                }
            } else if (status == 11) {
                // In-progress completes
                if (resultPath == null) {
                    status = 3; // failure
                    if (doneCallback != null) doneCallback.invoke(this);
                } else {
                    status = 2; // success
                    // Complete runs before done, so url and shouldOpenUrl are already set when
                    // done schedules the close.
                    if (completeCallback != null) completeCallback.invoke(this);
                    if (doneCallback != null) doneCallback.invoke(this);
                }
            }
            // Runs last, after any done callback. Even when done has already advanced the next
            // task, this task's icon is still redrawn for its own final status.
            if (updateCallback != null) updateCallback.invoke(this);
        }

        public final void setLayoutView(View layoutExportFile) {
            layoutView = layoutExportFile;
        }
        public final void setStartCallback(Function1<? super ExportTask, Unit> value) {
            startCallback = value;
        }
        public final void setDoneCallback(Function1<? super ExportTask, Unit> value) {
            doneCallback = value;
        }
        public final void setCompleteCallback(Function1<? super ExportTask, Unit> value) {
            completeCallback = value;
        }

        public final void setBean(TrackDownloadBean value) {
            bean = value;
        }
        public final void setReadyCallback(Function1<? super ExportTask,Unit> value) {
            readyCallback = value;
        }

        public final void setIconView(ImageView value) {
            loadingIcon = value;
        }
        public final void setUpdateCallback(Function1<? super ExportTask,Unit> value) {
            updateCallback = value;
        }

        public final void setType(int value) {
            type = value;
        }
    }

    public ExportDialogController(Context context) {
        this.context = context;
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper) {
            @Override
            public void handleMessage(Message msg) {
                // Any message closes the dialog. The url is opened only when a successful export
                // has set it.
                super.handleMessage(msg);
                // Dismiss the dialog once the scheduled message arrives
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (shouldOpenUrl && !TextUtils.isEmpty(url)) {
                    UrlHelper.INSTANCE.openUrl(getContext(), url);
                }
            }
        };
    }

    /**
     * Clears the previous run with reset(), including any track bean set earlier, so
     * setTrackBean() must be called after this. It then builds a non-cancelable dialog with export
     * preselected and wires the option, confirm, close and dismiss handlers.
     */
    public final void show() {
        reset();
        dialog = new CommonDialog.DialogBuilder(context, R.style.by_notice_dialog_dark)
                .setLayout(R.layout.item_dialog_export)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setDimAmount(0.5f)
                .setFocusable(false)
                .build();
        CommonDialog commonDialog = dialog;
        if (commonDialog != null) {
            commonDialog.setWindowAnimations(R.style.AnimCenter);
            commonDialog.setGravity(Gravity.CENTER);

            // The email field is prefilled only when a non-empty address is held.
            if (!TextUtils.isEmpty(savedEmail)) {
                commonDialog.setText(R.id.email, savedEmail);
            }

            // The flag and the view state are set together because the toggles flip the view and
            // copy its state back into the flag.
            exportFileSelected = true;
            commonDialog.getView(R.id.fun_export_file).setSelected(true);

            commonDialog.setOnClickListener(R.id.fun_export_file, view -> {
                toggleExportFile(this, view);
            });

            commonDialog.setOnClickListener(R.id.fun_send_email, view -> {
                toggleSendEmail(this, view);
            });

            commonDialog.setOnClickListener(R.id.sure, view -> {
                onSureClick(this, view);
            });

            commonDialog.setOnClickListener(R.id.close, view -> {
                dismissDialog(commonDialog, view);
            });

            commonDialog.setOnDismissListener(dialog -> {
                onDialogDismiss(this, dialog);
            });
        }
        // Show the prepared dialog
        Dialog d = dialog;
        if (d != null) d.show();
    }

    /**
     * Flips the view's selected state and copies it into the flag, so the view stays the source of
     * truth. Confirm stays enabled while either option is on.
     */
    private static final void toggleExportFile(ExportDialogController controller, View view) {
        view.setSelected(!view.isSelected());
        controller.exportFileSelected = view.isSelected();
        controller.updateSureEnabled();
    }

    private static final void toggleSendEmail(ExportDialogController controller, View view) {
        view.setSelected(!view.isSelected());
        controller.sendEmailSelected = view.isSelected();
        controller.updateSureEnabled();
    }

    /**
     * Rebuilds the queue from the current options, then starts the first task. If email validation
     * fails, the queue stays filled but nothing runs until the next press rebuilds it.
     */
    private static final void onSureClick(ExportDialogController controller, View view) {
        controller.addTasks();
        controller.processNext();
    }

    private static final void dismissDialog(CommonDialog commonDialog, View view) {
        commonDialog.dismiss();
    }

    /**
     * Both the close button and the handler's close end up here. Clearing the queue and setting
     * dismissed stops done callbacks from scheduling or starting more tasks.
     */
    private static final void onDialogDismiss(ExportDialogController controller, DialogInterface dialog) {
        controller.dismissed = true;
        controller.queue.clear();

    }

    /**
     * The static accessors from here down give the anonymous callbacks in addTasks() access to the
     * controller's private state.
     */
    private static final void scheduleMessage(ExportDialogController controller, long waitTime) {
        controller.postDelayedMessage(waitTime);
    }

    private static final void triggerNext(ExportDialogController controller) { controller.processNext();}
    private static final Function1 getUpdateListener(ExportDialogController controller) {
        return controller.updateListener;
    }

    private static final void updateItemIcon(ExportDialogController controller, ExportTask task) { controller.updateItemIcon(task); }

    private static final Function1 getStartListener(ExportDialogController controller) {
        return controller.startListener;
    }
    private static final CommonDialog getDialog(ExportDialogController controller) {
        return controller.dialog;
    }
    private static final void setShouldOpenUrl(ExportDialogController controller, boolean value) {
        controller.shouldOpenUrl = value;
    }

    private static final void setUrl(ExportDialogController controller, String value) {
        controller.url = value;
    }

    private static final boolean isDismissed(ExportDialogController controller) {
        return controller.dismissed;
    }
    private static final String getUrl(ExportDialogController controller) {
        return controller.url;
    }

    private static final boolean isShouldOpenUrl(ExportDialogController controller) {
        return controller.shouldOpenUrl;
    }
    /**
     * Cancels any pending close message, so an earlier run cannot close a dialog shown again, and
     * clears the run state. savedEmail and emailAddress are kept.
     */
    public final void reset() {
        handler.removeCallbacksAndMessages(null);
        url = null;
        shouldOpenUrl = false;
        dismissed = false;
        exportFileSelected = false;
        sendEmailSelected = false;
        queue.clear();
        trackBean = null;
    }

    public final void setTrackBean(TrackDownloadBean value) {
        trackBean = value;
    }

    public final void setUpdateListener(Function1<? super ExportTask,Unit> value) {
        updateListener = value;
    }

    public final void setStartListener(Function1<? super ExportTask,Unit> value) {
        startListener = value;
    }

    /**
     * Sets the confirm button's text and background from resource ids; before show() creates the
     * dialog, it does nothing.
     */
    public final void updateSureButton(int textRes, int bgRes) {
        if (dialog != null) {
            dialog.setText(R.id.sure, AppContextHolder.Companion.getString(textRes));
        }
        if (dialog != null) {
            View view = dialog.getView(R.id.sure);
            if (view != null) view.setBackgroundResource(bgRes);
        }
    }

    /**
     * Passes at once when email is not selected. Otherwise it stores the trimmed field text in
     * emailAddress and fails with a toast when that is empty, e.g. three spaces trim to an empty
     * string and are rejected.
     */
    public final boolean validateEmail() {
        if (sendEmailSelected) {
            EditText emailInput;
            Editable editable;
            String text;
            String value;
            if (dialog != null && (emailInput = (EditText) dialog.getView(R.id.email)) != null
                    && (editable = emailInput.getText()) != null && (text = editable.toString()) != null) {
                value = StringsKt.trim(text).toString();
            } else {
                value = null;
            }
            emailAddress = value;
            if (TextUtils.isEmpty(emailAddress)) {
                ToastUtils.showShort(AppContextHolder.Companion.getString(R.string.rs10937));
                return false;
            }
        }
        return true;
    }
    /**
     * Confirm is enabled when at least one option is selected and disabled when both are off.
     */
    public final void updateSureEnabled() {
        View sureButton = (dialog == null) ? null : dialog.getView(R.id.sure);
        if (sureButton != null) {
            sureButton.setEnabled((exportFileSelected || sendEmailSelected) != false);
        }
    }

    /**
     * Posts the close message only when no task is left. Done callbacks call this before polling
     * the next task, so in a two-task run nothing is posted after the export step because the
     * email task is still queued. The email step then posts with 2 s (2000 ms). Removing earlier
     * messages keeps at most one close pending.
     */
    private final void postDelayedMessage(long waitTime) {
        if (!queue.isEmpty()) return;
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1, waitTime * 1000);
    }

    /**
     * Works like validateEmail but without side effects: it returns the trimmed text when email is
     * selected, and null otherwise or when the field or dialog is missing.
     */
    public final String getEmailText() {
        if (sendEmailSelected) {
            CharSequence text;

            if (dialog != null) {
                TextView v = (TextView) dialog.getView(R.id.email);
                if (v != null) {
                    text = v.getText();
                } else {
                    text = null;
                }

                CharSequence seq = text;

                if (seq != null) {
                    String str = seq.toString();
                    if (str != null) {
                        return StringsKt.trim(str).toString();
                    }
                }
            }
        }

        return null;
    }

    public final TrackDownloadBean getTrackBean() { return trackBean;}
    public final Context getContext() { return context;}

    /**
     * Validation is repeated before each task, and inputs are disabled before polling. On an empty
     * queue the poll returns null and nothing runs; any close message already posted then ends the
     * run.
     */
    private final void processNext() {
        if (!validateEmail()) return;

        disableInputs();
        ExportTask task = queue.pollFirst();
        if (task != null) task.advance();
    }

    /**
     * Builds at most one export task and then one email task, so export always runs first. Each
     * task gets its row's layout, its icon and callbacks bound to this controller. The listeners
     * are read when a callback fires, not when the task is built.
     */
    public final void addTasks() {
        queue.clear();
        if (exportFileSelected) {
            LinkedList<ExportTask> tasks = this.queue;
            ExportTask task = new ExportTask();
            task.setType(0);
            task.setLayoutView(dialog != null ? dialog.getView(R.id.layout_export_file) : null);

            ImageView iconView = (ImageView) (dialog != null ? (View) dialog.getView(R.id.loading_export_file) : null);

            task.setIconView(iconView);
            task.setUpdateCallback(new Function1<ExportTask, Unit>() {
                public final void handle(ExportTask it) {
                    ExportDialogController.this.updateItemIcon(it);
                }

                @Override
                public Unit invoke(ExportTask it) {
                    handle(it);
                    return Unit.INSTANCE;
                }
            });

            // Hands the task to the start listener on its first advance.
            task.setReadyCallback(new Function1<ExportTask, Unit>() {
                public final void handle(ExportTask it) {
                    Function1 listener = getStartListener(ExportDialogController.this);
                    if (listener != null) {
                        listener.invoke(task);
                    }

                }

                @Override
                public Unit invoke(ExportTask it) {
                    handle(it);
                    return Unit.INSTANCE;
                }
            });
            // Scheduling runs before triggerNext so that the queue-empty check in
            // postDelayedMessage sees whether this was the last task.
            task.setDoneCallback(new Function1<ExportTask, Unit>() {
                public final void handle(ExportTask it) {
                    if (!ExportDialogController.isDismissed(ExportDialogController.this)) {
                        scheduleMessage(ExportDialogController.this, task.getWaitTime());
                        triggerNext(ExportDialogController.this);
                    }
                }

                @Override
                public Unit invoke(ExportTask it) {
                    handle(it);
                    return Unit.INSTANCE;
                }
            });
            // When the export moves to in progress, the task is forwarded to the update listener.
            task.setStartCallback(new Function1<ExportTask, Unit>() {
                public final void handle(ExportTask it) {
                    Function1 listener = ExportDialogController.getUpdateListener(ExportDialogController.this);
                    if (listener != null) {
                        listener.invoke(it);
                    }

                }

                @Override
                public Unit invoke(ExportTask it) {
                    handle(it);
                    return Unit.INSTANCE;
                }
            });
            // Records the result path as the url to open when the dialog closes, unless the dialog
            // is already dismissed.
            task.setCompleteCallback(new Function1<ExportTask, Unit>() {
                public final void handle(ExportTask it) {
                    if (!ExportDialogController.isDismissed(ExportDialogController.this)) {
                        setShouldOpenUrl(ExportDialogController.this, true);
                        setUrl(ExportDialogController.this, task.getResultPath());
                    }
                }

                @Override
                public Unit invoke(ExportTask it) {
                    handle(it);
                    return Unit.INSTANCE;
                }
            });
            tasks.add(task);
        }

        if (sendEmailSelected) {
            LinkedList<ExportTask> tasks = this.queue;
            ExportTask task = new ExportTask();
            task.setType(1);
            task.setLayoutView(dialog != null ? dialog.getView(R.id.layout_send_email) : null);
            task.setIconView((ImageView) (this.dialog != null ? (View)this.dialog.getView(R.id.loading_send_email) : null));
            task.setUpdateCallback(new Function1<ExportTask, Unit>() {
                public final void handle(ExportTask it) {
                    updateItemIcon(ExportDialogController.this, it);
                }

                @Override
                public Unit invoke(ExportTask it) {
                    handle(it);
                    return Unit.INSTANCE;
                }
            });

            task.setReadyCallback(new Function1<ExportTask, Unit>() {
                public final void handle(ExportTask it) {
                    Function1 listener = getStartListener(ExportDialogController.this);
                    if (listener != null) {
                        listener.invoke(task);
                    }

                }

                @Override
                public Unit invoke(ExportTask it) {
                    handle(it);
                    return Unit.INSTANCE;
                }
            });
            // Same chaining as the export task; it also toasts the bean's error message when it is
            // non-empty, whether the step succeeded or failed.
            task.setDoneCallback(new Function1<ExportTask, Unit>() {
                public final void handle(ExportTask it) {
                    if (!ExportDialogController.isDismissed(ExportDialogController.this)) {
                        scheduleMessage(ExportDialogController.this, task.getWaitTime());
                        triggerNext(ExportDialogController.this);
                        TrackDownloadBean bean = it.getBean();
                        String errorMsg;
                        if (bean != null) {
                            errorMsg = bean.getErrorMsg();
                        } else {
                            errorMsg = null;
                        }
                        if (errorMsg != null) {
                            String message = (!TextUtils.isEmpty(errorMsg)) ? errorMsg : null;
                            if (message != null) {
                                ToastUtils.showShort(message);
                            }
                        }

                    }
                }

                @Override
                public Unit invoke(ExportTask it) {
                    handle(it);
                    return Unit.INSTANCE;
                }
            });
            tasks.add(task);
        }

    }
    /**
     * Hides confirm, shows only the rows of the selected options, and disables both toggles and
     * the email field, so selections cannot change during a run.
     */
    public final void disableInputs() {

        if (dialog != null) {
            dialog.getView(R.id.sure).setVisibility(View.GONE);
            View layoutSendEmail = dialog.getView(R.id.layout_send_email);
            if (layoutSendEmail != null) {
                ViewUtils.INSTANCE.setVisibleAll(layoutSendEmail, sendEmailSelected, layoutSendEmail);
            }
            View layoutExportFile = dialog.getView(R.id.layout_export_file);
            if (layoutExportFile != null) {
                ViewUtils.INSTANCE.setVisibleAll(layoutExportFile, exportFileSelected, layoutExportFile);
            }
            View funExportFile = dialog.getView(R.id.fun_export_file);
            if (funExportFile != null) funExportFile.setEnabled(false);
            View funSendEmail = dialog.getView(R.id.fun_send_email);
            if (funSendEmail != null) funSendEmail.setEnabled(false);
            View emailInput = dialog.getView(R.id.email);

            if (emailInput != null) emailInput.setEnabled(false);

        }

    }
    /**
     * Maps status to the row icon: 0 hides it and stops its animation, 1 and 11 show the animated
     * loading image, 2 shows the success image, 3 the failure image, and any other status only
     * makes it visible.
     */
    private final void updateItemIcon(ExportTask task) {
        if (task == null) return;
        switch (task.getStatus()) {
            case 0:
                ImageView iv0 = task.getIconView() instanceof ImageView ? task.getIconView() : null;
                if (iv0 != null) {
                    ViewUtils.INSTANCE.setVisibleAll(iv0, false, iv0);
                    iv0.clearAnimation();
                }
                break;
            case 1:
            case 11:
                ImageView iv = task.getIconView() instanceof ImageView ? task.getIconView() : null;
                if (iv != null) {
                    ViewUtils.INSTANCE.setVisibleAll(iv, true, iv);
                    iv.setImageResource(R.mipmap.ww_icon_loading);
                    LoadingAnimator.INSTANCE.start(iv);
                }
                break;
            case 2:
                ImageView ivOk = task.getIconView() instanceof ImageView ? task.getIconView() : null;
                if (ivOk != null) {
                    ivOk.clearAnimation();
                    ViewUtils.INSTANCE.setVisibleAll(ivOk, true, ivOk);
                    ivOk.setImageResource(R.mipmap.ww_icon_loading_success);
                }
                break;
            case 3:
                ImageView ivFail = task.getIconView() instanceof ImageView ? task.getIconView() : null;
                if (ivFail != null) {
                    ivFail.clearAnimation();
                    ViewUtils.INSTANCE.setVisibleAll(ivFail, true, ivFail);
                    ivFail.setImageResource(R.mipmap.ww_icon_loading_faild);
                }
                break;
            default:
                ImageView ivDefault = task.getIconView() instanceof ImageView ? task.getIconView() : null;
                if (ivDefault != null) {
                    ViewUtils.INSTANCE.setVisibleAll(ivDefault, true, ivDefault);
                }
                break;
        }
    }
}
