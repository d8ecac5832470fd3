/*
 * Hands the coroutine-suspended marker object to Java callers through a static getter.
 */
package app.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CoroutineHelper {
    companion object {
        @JvmStatic
        fun getCoroutineSuspended(): Any {
            return COROUTINE_SUSPENDED
        }
    }
}
