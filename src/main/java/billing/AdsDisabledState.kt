/*
 * Holds the flag and two kinds of listener. Every getter returns the same field, and both setters
 * lead to setAdsDisabled, which notifies the single listener before the list.
 */
package billing

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Whether ads are off because the user holds the subscription. One process-wide flag behind all
 * the names the code uses (billing, premium, subscription and ads AdsDisabledState); every write
 * is passed to the registered listeners.
 */
object AdsDisabledState {
    /**
     * Volatile, so a write on one thread is seen by reads on other threads.
     */
    @Volatile
    private var disabled = false
    private var listener: PurchaseCallback2? = null
    private val listeners = CopyOnWriteArrayList<PurchaseCallback2>()

    @JvmStatic
    fun getInstance(): AdsDisabledState = this

    fun isDisabled(): Boolean = disabled
    fun isAdsDisabled(): Boolean = disabled
    fun isSubscribed(): Boolean = disabled

    fun setDisabled(value: Boolean) = setAdsDisabled(value)

    fun setAdsDisabled(value: Boolean) {
        disabled = value
        listener?.onResult(value)
        for (l in listeners) l.onResult(value)
    }

    /** The single listener of the last subscription check; replaces the previous one. */
    fun setListener(callback: PurchaseCallback2?) {
        listener = callback
    }

    fun addListener(callback: PurchaseCallback2?) {
        // Ignores null and any callback already in the list, so each one is notified once per
        // write.
        if (callback != null && callback !in listeners) listeners.add(callback)
    }
}
