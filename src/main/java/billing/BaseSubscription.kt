/*
 * MyApplication's SubscriptionManager is one; the start screen receives it as its source.
 */
package billing

/** A source of the subscription state; the check writes AdsDisabledState and tells the callback. */
abstract class BaseSubscription {
    abstract fun checkSubscriptionStatus(callback: PurchaseCallback2?)
}
