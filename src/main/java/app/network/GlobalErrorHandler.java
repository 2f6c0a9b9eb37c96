/*
 * Holds one optional app-wide ErrorFilter in a static field. isHandled returns false while none is
 * set, and setHandler replaces any earlier filter.
 */
package app.network;

import app.error.ErrorFilter;

final public class GlobalErrorHandler {
    public static final GlobalErrorHandler instance = new GlobalErrorHandler();
    private static ErrorFilter handler = null;
    public static final boolean isHandled(Throwable e) {
        ErrorFilter handler = GlobalErrorHandler.handler;
        return null != handler && handler.filter(e);
    }

    public static final void setHandler(ErrorFilter handler) {
        GlobalErrorHandler.handler = handler;
    }
}
