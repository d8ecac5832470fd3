/*
 * Wraps a no-argument function so that two wrappers holding equal functions compare and hash as
 * equal.
 */
package app.paywall

import callbacks.Functions
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegate(val function: Function0<*>) : Functions.FunctionMarker, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        val functionDelegate = function
        return functionDelegate
    }

    override fun equals(other: Any?): Boolean {
        // The other object must implement both interfaces, so a bare function never equals this
        // wrapper.
        return other is Functions.FunctionMarker && other is FunctionAdapter && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
