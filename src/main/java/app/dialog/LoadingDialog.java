/*
 * Shows a loading dialog that the user cannot cancel, on an Activity's UI thread, and removes it
 * either on request or when a Timer fires after a timeout. On timeout it also reports through an
 * optional callback. showLoading posts showDialogOnUi to the UI thread, which builds and shows the
 * dialog when none is up and then calls scheduleTimeout. dismissDialog cancels the timer and posts
 * the dismiss. The UI thread and the Timer thread share the timer field, so scheduleTimeout and
 * the timer task both synchronize on this object. The context must be an Activity, because
 * toActivity casts it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ixbevel.dialoglibrary.R;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadingDialog {
    private CommonDialog dialog;
    private Context context;
    private Timer timer;
    /**
     * Default timeout of 30000 ms, which showLoading$default substitutes when bit 2 of its mask is
     * set.
     */
    private long timeoutMillis;
    public LoadingDialog(Context context) {
        this.context = context;
        this.timeoutMillis = 30000L;
    }

    private final void setTimer(Timer timer) {
        this.timer = timer;
    }

    /**
     * Runs on the UI thread, posted by dismissDialog. The dialog is dismissed and its reference
     * dropped only while it is showing and the activity is neither finishing nor destroyed; in
     * every other case the reference is kept.
     */
    private final void dismissIfInvalid(LoadingDialog loadingDialog, Activity activity) {
        Dialog localDialog = loadingDialog.dialog;
        if (localDialog != null && localDialog.isShowing() && !loadingDialog.isActivityInvalid(activity)) {
            localDialog.dismiss();
            loadingDialog.dialog = null;
        }
    }

    private static final void showDialogOnUi(LoadingDialog loadingDialog, Activity cxt, String tips, long timeoutMillis, Function1<? super Long, Unit> callback) {
        if (loadingDialog.isActivityInvalid(cxt)) {
            return;
        }
        // A new dialog is built only when none exists or the previous one is no longer showing.
        // When one is already up, only the timeout restarts, so a second call extends the wait
        // instead of stacking a second dialog.
        if (loadingDialog.dialog == null || !loadingDialog.dialog.isShowing()) {
            loadingDialog.dialog = new CommonDialog.DialogBuilder(loadingDialog.context, DialogStyles.companion.getLoadingStyle()).setLayout(R.layout.by_dialog_loading).setCancelable(false).setText(R.id.tips, tips).build();
            loadingDialog.dialog.show();
            CommonDialog commonDialog = loadingDialog.dialog;
            View tipsView = commonDialog == null ? null : commonDialog.getView(R.id.tips);
            if (tipsView != null) {
                // 8 and 0 are View.GONE and View.VISIBLE, so a null or empty tips string hides the
                // text view.
                tipsView.setVisibility(TextUtils.isEmpty(tips) ? 8 : 0);
            }
            CommonDialog commonDialog2 = loadingDialog.dialog;
            if (commonDialog2 != null) {
                // Whatever dismisses the dialog also cancels the pending timer, so the timeout
                // cannot fire for a dialog that is already gone.
                commonDialog2.setOnDismissListener(di -> onDialogDismissed(loadingDialog, di));
            }
            // This call must come after show(), because scheduleTimeout starts a timer only while
            // the dialog is showing.
            loadingDialog.scheduleTimeout(timeoutMillis, callback);
            return;
        }
        loadingDialog.scheduleTimeout(timeoutMillis, callback);
    }

    private static final void onDialogDismissed(LoadingDialog loadingDialog, DialogInterface dialog) {
        Timer timer = loadingDialog.timer;
        if (timer != null) {
            timer.cancel();
        }
        loadingDialog.timer = null;
    }

    /**
     * Can be called from a background thread: the timer is cancelled at once, while the dismiss
     * itself is posted to the activity's UI thread. Any exception is swallowed, including a
     * ClassCastException from toActivity.
     */
    public final void dismissDialog() {
        try {
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
            }
            this.timer = null;
            final Activity cxt = toActivity(this.context);
            if (cxt != null) {
                cxt.runOnUiThread(() ->  dismissIfInvalid(LoadingDialog.this, cxt));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cancels any running timer, then starts a new one-shot Timer, but only while the dialog is
     * showing; otherwise no timer is left. When the timer fires, the task dismisses the dialog and
     * passes the timeout to the callback, e.g. 30000.
     */
    public final synchronized void scheduleTimeout(final long timeoutMillis, final Function1<? super Long, Unit> callback) {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.timer = null;
        try {
            if (this.dialog != null && (this.dialog != null && dialog.isShowing())) {
                Timer timer1 = new Timer();
                this.timer = timer1;
                timer1.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (LoadingDialog.this) {
                            // A task whose timer was replaced by a later scheduleTimeout call
                            // returns without acting, so a stale timeout cannot close a newer
                            // dialog.
                            if (LoadingDialog.this.timer != timer1) {
                                return;
                            }
                            // dismissDialog cancels this same Timer from inside its own task,
                            // which Timer permits, so this run is that Timer's last.
                            dismissDialog();
                            LoadingDialog.this.setTimer(null);
                        }
                        // The callback runs on the Timer thread, not the UI thread, and outside
                        // the lock.
                        if (callback != null) {
                            callback.invoke(timeoutMillis);
                        }
                    }
                }, timeoutMillis);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null only for a null context; any other context that is not an Activity throws
     * ClassCastException.
     */
    public final Activity toActivity(Context context) {
        if (context == null) {
            return null;
        }
        return (Activity) context;
    }

    /**
     * Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
     * isFinishing alone. A null activity counts as valid.
     */
    public final boolean isActivityInvalid(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if ((activity != null && activity.isDestroyed()) || (activity != null && activity.isFinishing())) {
                return true;
            }
        } else if (activity != null && activity.isFinishing()) {
            return true;
        }
        return false;
    }

    public static void showLoading$default(LoadingDialog loadingDialog, String tips, long timeoutMillis, Function1<? super Long, Unit> callback, int mask, Object marker) {
        // Bit 2 replaces timeoutMillis with the dialog's own and bit 4 clears the callback. For
        // example, mask 2 turns 0L into 30000.
        if ((mask & 2) != 0) {
            timeoutMillis = loadingDialog.timeoutMillis;
        }
        if ((mask & 4) != 0) {
            callback = null;
        }

        loadingDialog.showLoading(tips, timeoutMillis, callback);
    }

    /**
     * Returns before the dialog appears, because the whole show runs later on the UI thread. With
     * a null context nothing happens.
     */
    public final void showLoading(final String tips,  final long timeoutMillis ,  final Function1<? super Long, Unit> callback) {

        final Activity cxt1 = toActivity(this.context);
        if (cxt1 != null) {
            cxt1.runOnUiThread(() -> showDialogOnUi(LoadingDialog.this, cxt1, tips, timeoutMillis, callback));
        }
    }

    public static void showLoadingWithCallback$default(LoadingDialog loadingDialog, Function1<? super Long, Unit> callback, int mask, Object marker) {
        if ((mask & 1) != 0) {
            callback = null;
        }

        loadingDialog.showLoadingWithCallback(callback);
    }

    public final void showLoadingWithCallback(final Function1<? super Long, Unit> function1) {

        // Mask 2 replaces the 0L with the 30000 ms default, and the empty tips hide the text view.
        showLoading$default(this, "", 0L, function1, 2, null);
    }
    public final void showDefaultLoading() {
        // Mask 1 clears the callback, so the default dialog times out after 30000 ms and notifies
        // nobody.
        showLoadingWithCallback$default(this, null, 1, null);
    }
}
