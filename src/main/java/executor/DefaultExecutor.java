/*
 * Supplies executors through a swappable ExecutorFactory held in a volatile static, so a
 * replacement set on one thread is seen by others. By default, each create call builds a new
 * single-thread pool.
 */
package executor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultExecutor {

    public static final ExecutorFactory DEFAULT = new PoolExecutorFactory();

    public static volatile ExecutorFactory executorFactory = DEFAULT;

    public static ExecutorFactory getExecutorFactory() {
        return executorFactory;
    }

    /**
     * Creates executors backed by a fixed-size thread pool whose idle core threads time out.
     */
    public static class PoolExecutorFactory implements ExecutorFactory {

        @NonNull
        @Override
        public ExecutorService create(ThreadFactory threadFactory, PowerMode mode) {
            // The PowerMode is ignored here; every executor from create runs its tasks one at a
            // time.
            int mConcurrency = 1;
            return createPool(mConcurrency, threadFactory, mode);
        }

        @NonNull
        @SuppressLint({"ThreadPoolCreation"})
        public ExecutorService createPool(int concurrency, ThreadFactory threadFactory, PowerMode mode) {
            // Equal core and maximum sizes with an unbounded queue mean the pool never grows past
            // concurrency, and extra tasks wait in the queue instead of being rejected.
            ThreadPoolExecutor pool =
                    new ThreadPoolExecutor(
                            concurrency,
                            concurrency,
                            60,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            threadFactory);
            // Lets even core threads exit after 60 idle seconds, so an unused executor holds no
            // threads.
            pool.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor methods, so callers cannot resize or
            // reconfigure the pool.
            return Executors.unconfigurableExecutorService(pool);
        }
    }
}
