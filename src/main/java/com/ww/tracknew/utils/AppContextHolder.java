/*
 * Static holder for the application Context, used to read strings and colors where no Context is
 * at hand. init must run before the getters; until then, or when resources are null, they return
 * null instead of throwing. The static methods delegate to Companion.
 */
package com.ww.tracknew.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

public final class AppContextHolder {

    public static final Companion Companion = new Companion();
    /**
     * Set by init; the given Context is kept for the life of the process.
     */
    public static Context appContext;

    public static final Context getAppContext() {
        return AppContextHolder.appContext;
    }

    public static final void setAppContext(Context context) {
        AppContextHolder.appContext = context;
    }

    public static final String getString(int id) {
        return Companion.getString(id);
    }

    public static final Integer getColor(int id) {
        return Companion.getColor(id);
    }

    public static final void init(Context context) {
        Companion.init(context);
    }

    public static final class Companion {
        /**
         * Returns null when no context has been set. An unknown id still throws
         * Resources.NotFoundException.
         */
        public final String getString(int id) {
            Context appContext = getAppContext();
            if (appContext == null) {
                return null;
            }
            Resources resources = appContext.getResources();
            if (resources == null) {
                return null;
            }
            return resources.getString(id);
        }

        public final Integer getColor(int id) {
            // Below API 23 the one-argument getColor is used; from 23 the themed overload is
            // called with a null theme. The result is a boxed Integer so null can mean no context,
            // and unboxing that null throws NullPointerException.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Context appContext = getAppContext();
                if (appContext == null) {
                    return null;
                }
                Resources resources = appContext.getResources();
                if (resources == null) {
                    return null;
                }
                return Integer.valueOf(resources.getColor(id));
            }
            Context appContext = getAppContext();
            if (appContext == null) {
                return null;
            }
            Resources resources = appContext.getResources();
            if (resources == null) {
                return null;
            }
            return Integer.valueOf(resources.getColor(id, null));
        }

        public final void init(Context context) {
            setAppContext(context);
        }

        public Companion() {
        }
    }
}
