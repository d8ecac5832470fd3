/*
 * Single-method factory that turns a ThreadFactory and a PowerMode into an ExecutorService.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/** Builds the executors for background work. */
public interface ExecutorFactory {
    ExecutorService create(ThreadFactory threadFactory, PowerMode mode);
}
