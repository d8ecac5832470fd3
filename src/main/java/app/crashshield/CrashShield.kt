/*
 * Callers check isObjectCrashing before running an object's code and call handleThrowable when it
 * throws.
 */
package app.crashshield

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/** Objects that threw once are marked and skipped from then on, so one fault does not crash the app. */
object CrashShield {
    /**
     * Weak keys let marked objects be garbage-collected; membership follows the objects' equals
     * and hashCode.
     */
    private val crashing = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun isObjectCrashing(o: Any): Boolean = o in crashing

    fun handleThrowable(t: Throwable, o: Any) {
        crashing.add(o)
        Log.w("CrashShield", "disabled ${o.javaClass.simpleName}", t)
    }
}
