/*
 * Adapts a Function1 to the TimeChangeListener interface that the date picker expects, forwarding
 * each changed time, boxed as a Long, to the wrapped callback.
 */
package app.command.dialog;

import android.annotation.SuppressLint;

import app.listener.TimeChangeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimeSelectCallback implements TimeChangeListener {
    public final Function1<Long, Unit> callback;

    public TimeSelectCallback(Function1<? super Long, Unit> callback) {
        this.callback = (Function1<Long, Unit>) callback;
    }

    @SuppressLint({"SimpleDateFormat", "NotifyDataSetChanged"})
    @Override
    public void onTimeChanged(long value) {
        this.callback.invoke(value);
    }
}
