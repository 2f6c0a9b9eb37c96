/*
 * Keeps one cached thread pool in an eagerly created singleton. execute hands each task to that
 * pool, which reuses idle threads and starts new ones when none are free.
 */
package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One shared pool for the app's background work. */
public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
