/*
 * Base RxJava observer that passes each item to onResult and turns errors into a message for
 * onFailure and onFailureDetail. Each error is first offered to GlobalErrorHandler. If its filter
 * claims the error, nothing else happens. Otherwise the message is saved as a journal entry and
 * then both callbacks run.
 */
package app.network;

import android.util.Log;

import util.Logger;

import com.google.gson.Gson;
import com.ww.appcore.bean.JournalBean;
import com.ww.databaselibrary.utils.DatabaseWriter;
import com.ww.databaselibrary.utils.JsonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber<T> implements Observer<T> {

    private final String tag = this.getClass().getSimpleName();

    @Override
    public void onSubscribe(Disposable disposable) {
        Log.e(tag, "subscribe");
    }

    @Override
    public void onNext(T result) {
        onResult(result);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("------onError-----" + new Gson().toJson(e));

        try {
            if (GlobalErrorHandler.isHandled(e)) {
                return;
            }
        } catch (Exception ex) {
            Logger.error("onError:" + ex.getMessage());
        }

        try {
            JournalBean jounal = new JournalBean();
            // Only the message and the current time are journaled; there is no URL or code here.
            jounal.setJsonStr(e.getMessage());
            jounal.setStartTime(System.currentTimeMillis());
            DatabaseWriter.saveJournal(JsonUtils.toJson(jounal));
        } catch (Exception ignored) {
        }

        onFailure(ExceptionHandler.getErrorMessage(e));
        // Both callbacks get the same text from ExceptionHandler. A subclass overrides
        // onFailureDetail when it also needs the Throwable.
        onFailureDetail(ExceptionHandler.getErrorMessage(e), e);
    }

    public void onFailureDetail(String message, Throwable e) {
    }

    public abstract void onResult(T t);

    public abstract void onFailure(String message);
}
