/*
 * Runs work on one shared worker thread and hands an optional follow-up back to the main looper.
 * The before step runs first, the background step then runs on the single executor, and the after
 * step is posted to the main handler once the background step returns. Because the executor has
 * only one thread, background tasks from all callers run one at a time in submission order.
 */
package app.media

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackgroundRunner {



    @JvmField
    val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmField
    val MAIN_HANDLER = Handler(Looper.getMainLooper())

    // --------------------------------------------------
    // Kompletní API (pre / background / after)
    // --------------------------------------------------
    @JvmStatic
    fun runInBackground(
        runnableBefore: Runnable?,
        runnableBackground: Runnable,
        runnableAfter: Runnable?
    ) {
        // 1️⃣ PRE – main thread
        runnableBefore?.run()

        // 2️⃣ BACKGROUND
        EXECUTOR.execute {
            // Runs on the executor thread. The before step has already finished on the calling
            // thread, which is the main thread only when the call comes through
            // runWithPreAndAsync.
            runBackgroundThenMain(
                runnableBackground,
                runnableAfter
            )
        }
    }

    // --------------------------------------------------
    // AFTER – main thread
    // --------------------------------------------------
    private fun runBackgroundThenMain(
        runnableBackground: Runnable,
        runnableAfter: Runnable?
    ) {
        // If this throws, the post below is never reached, so runnableAfter is skipped.
        runnableBackground.run()

        MAIN_HANDLER.post {
            runSafely(runnableAfter)
        }
    }

    // --------------------------------------------------
    // Helper – spustí runnable, pokud není null
    // --------------------------------------------------
    private fun runSafely(runnable: Runnable?) {
        runnable?.run()
    }

    // --------------------------------------------------
    // Overload (BEZ PRE)
    // --------------------------------------------------
    fun runAsync(
        runnableBackground: Runnable,
        runnableAfter: Runnable
    ) {
        runWithPreAndAsync(
            null,
            runnableBackground,
            runnableAfter
        )
    }

    // --------------------------------------------------
    // Overload (S PRE)
    // --------------------------------------------------
    @Suppress("unused")
    fun runWithPreAndAsync(
        runnableBefore: Runnable?,
        runnableBackground: Runnable,
        runnableAfter: Runnable?
    ) {
        // Posting first makes runnableBefore run on the main thread, even when this method is
        // called from another thread.
        MAIN_HANDLER.post {
            runInBackground(
                runnableBefore,
                runnableBackground,
                runnableAfter
            )
        }
    }
}
