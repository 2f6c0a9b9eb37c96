package app.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.utils.ActivityNavigator;

import app.error.ErrorFilter;
import retrofit2.HttpException;

/**
 * Handles the platform's forced logout app-wide: a 401 that UniqueLoginInterceptor turned into
 * 4012 (the account logged in elsewhere) or 4011 (its password changed) ends the session and goes
 * back to the login screen, with the reason in words as a toast.
 */
public class DefaultErrorHandler implements ErrorFilter {
    private final Context context;

    public DefaultErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean filter(Throwable e) {
        if (!(e instanceof HttpException)) {
            return false;
        }
        HttpException http = (HttpException) e;
        if (http.code() != 4011 && http.code() != 4012) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(context, http.code() == 4012 ? R.string.logout_unique_login : R.string.logout_password_changed, Toast.LENGTH_LONG).show();
            ActivityNavigator.restart(context);
        });
        return true;
    }
}
