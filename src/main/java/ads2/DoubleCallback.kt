/*
 * Single-method callback that hands back a Double, which may be null.
 */
package ads2

fun interface DoubleCallback {
    fun onValue(value: Double?)
}
