/*
 * Maps a request failure to its user message: HTTP errors give a text carrying the status code,
 * I/O failures a fixed text, and others their own message.
 */
package app.network;

import android.content.Context;

import com.ww.appcore.R;
import com.ww.track.App;

import java.io.IOException;

import retrofit2.HttpException;

/** Turns a request's failure into the message shown to the user. */
public class ExceptionHandler {
    public static String getErrorMessage(Throwable e) {
        Context context = App.getInstance();
        if (e instanceof HttpException) {
            return context.getString(R.string.rs10159, ((HttpException) e).code());
        }
        if (e instanceof IOException) {
            return context.getString(R.string.rs10158);
        }
        // String.valueOf turns a null message into "null".
        return String.valueOf(e.getMessage());
    }
}
