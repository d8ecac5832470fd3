/*
 * Writes a debug log line tagged with the receiver's simple class name.
 */
package app.media

import android.util.Log

fun Any.logDebug(message: String) {
    Log.d(this::class.java.simpleName, message)
}
