/*
 * Observer that checks connectivity on subscribe and shows a default loading dialog while the call
 * runs. On completion or error it disposes the subscription and dismisses the dialog before the
 * base handling. When no network is active, it shows a toast, disposes at once and shows no
 * dialog.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.dialog.LoadingDialog;

import com.ww.appcore.R;

import io.reactivex.disposables.Disposable;

public abstract class ProgressSubscriber<T> extends BaseSubscriber<T> {

    private boolean showLoading;
    private Context context;
    private Disposable disposable;
    protected LoadingDialog progressDialog;

    public ProgressSubscriber(Context context) {
        this(context, true);
    }

    /**
     * The Boolean is unboxed into the field, so passing null throws NullPointerException.
     */
    public ProgressSubscriber(Context context,Boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }


    protected void dismissProgress() {
        if (progressDialog != null && showLoading) {

                progressDialog.dismissDialog();

        }
    }

    /**
     * 网络是否连接
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        } else {
            return info.isAvailable();
        }
    }


    @Override
    public void onComplete() {
        // disposable is set only in onSubscribe, which RxJava delivers before onComplete or
        // onError.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }

        dismissProgress();
        super.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }

        dismissProgress();
        super.onError(e);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;

        //判断网络检查
        if (!isNetworkAvailable(context)) {
            // Disposing here stops later onNext, onComplete and onError calls to this observer, so
            // onFailure is not called for a missing network.
            Toast.makeText(context, context.getString(R.string.rs10158), Toast.LENGTH_SHORT).show();
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            return;
        }

        // Each subscriber creates its dialog at most once. The context must be an Activity,
        // because LoadingDialog.showLoading casts it and nothing here catches that failure.
        if (progressDialog == null && showLoading) {
            progressDialog = new LoadingDialog(context);
            progressDialog.showDefaultLoading();
        }
    }

}
