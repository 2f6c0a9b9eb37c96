/*
 * Builds RxJava transformers that subscribe on the io scheduler, deliver on the Android main
 * thread and tie the stream to a lifecycle. rxlifecycle activities are bound until DESTROY,
 * fragments through bindToLifecycle, and any other context is left unbound.
 */
package app.network;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.RxActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * Checked in this order. A context of none of the three rxlifecycle activity types, such as an
     * Application, returns upstream unchanged, so the stream is not cut on destroy.
     */
    public static <T> ObservableSource<T> bindLifecycle(Context context, Observable<T> upstream) {
        if (context instanceof RxActivity) {
            return upstream.compose(((RxActivity)context).bindUntilEvent(ActivityEvent.DESTROY));
        } else if (context instanceof RxFragmentActivity) {
            return upstream.compose(((RxFragmentActivity)context).bindUntilEvent(ActivityEvent.DESTROY));
        } else if (context instanceof RxAppCompatActivity) {
            return upstream.compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY));
        }
        return upstream;
    }
    public static ObservableSource scheduleAndBind(Context context, Observable upstream) {
        return bindLifecycle(context, upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }

    public static ObservableSource scheduleAndBindFragment(RxFragment fragment, Observable upstream) {
        // bindToLifecycle ends the stream at the lifecycle event that matches the one in which the
        // subscription happens.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(fragment.bindToLifecycle());
    }

    public static <T> ObservableTransformer<T, T> contextTransformer(final Context context) {
        // Meant for compose(): contextTransformer(activity) gives io-to-main scheduling plus
        // binding until that activity's DESTROY.
        return upstream -> scheduleAndBind(context, upstream);
    }

    public static <T> ObservableTransformer<T, T> fragmentTransformer(final RxFragment fragment) {
        return upstream -> scheduleAndBindFragment(fragment, upstream);
    }

}
