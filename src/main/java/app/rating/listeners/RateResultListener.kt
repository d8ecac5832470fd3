/*
 * Each callback carries three values: shown, accepted and the rating.
 */
package app.rating.listeners

/** The outcome of the rating flow; rating is -1 when no dialog was shown. */
interface RateResultListener {
    fun onRateResult(rateDisplayed: Boolean, isAccepted: Boolean, rating: Int)
}
