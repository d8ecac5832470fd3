/*
 * Builds a thread that runs the given lambda and applies the daemon flag, name, class loader and
 * priority only when given, with priority applied only if above zero. The thread is started unless
 * start is false.
 */
package threading

object ThreadHelper {
    fun startThread(
        start: Boolean = true,
        daemon: Boolean = false,
        cl: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1, runnable: () -> Unit
    ): Thread {
        val t = object : Thread() {
            override fun run() {
                runnable()
            }
        }
        if (daemon) t.setDaemon(daemon)
        if (priority > 0) t.priority = priority
        if (name != null) t.name = name
        if (cl != null) t.contextClassLoader = cl
        if (start) t.start()
        return t
    }
}
