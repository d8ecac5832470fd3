package premium

/** Premium granted by code rather than by the store; nothing in this app grants it. */
object PremiumState {
    private var premium = false

    fun isPremium(): Boolean = premium
    fun isAdsDisabled(): Boolean = premium
    fun isSubscribed(): Boolean = premium

    /** Activities whose resume must not count for the ad helpers: none here. */
    fun isExcluded(activity: android.app.Activity?): Boolean = false
}
