/*
 * Receives a nullable boolean result through a single onResult method.
 */
package callback

interface BooleanCallback {
    fun onResult(res: Boolean?)
}
