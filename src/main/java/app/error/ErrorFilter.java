package app.error;

/** Decides whether an error was handled app-wide, so the request's own handler need not see it. */
public interface ErrorFilter {
    boolean filter(Throwable e);
}
