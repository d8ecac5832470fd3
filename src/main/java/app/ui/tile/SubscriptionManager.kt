/*
 * Wraps the RevenueCat SDK to load an offering's packages, pick one to buy, run a purchase or
 * restore, and mirror the resulting entitlement into AdsDisabledState and AppPreferences.
 * Construction configures the shared Purchases instance, links the Adjust device ID, and starts a
 * package load and a status check. handleOffering fills the package fields from SDK callbacks, and
 * purchase and the dialogs read them back. SDK calls answer through callbacks, so results reach
 * callers through PackagesListener or PurchaseCallback2, not return values.
 */
package app.ui.tile

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.util.Log
import app.adjust.AdjustTracker
import app.analytics.ActivityState
import app.media.AppPreferences
import ad.cache.AdTracker
import billing.AdsDisabledState
import billing.BaseSubscription
import billing.PurchaseCallback2
import com.adjust.sdk.Adjust
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import premium.PremiumDialog
import premium.PremiumMenuItem

class SubscriptionManager(app: Application, stringResId: Int, accessLevelKey: String) : BaseSubscription() {

    /**
     * Receives an offering's packages, or the SDK error message when fetching offerings fails.
     */
    interface PackagesListener {
        fun onPackagesLoaded(packages: List<Package>)
        fun onError(message: String)
    }

    /**
     * Key checked after purchase and restore; checkSubscriptionStatus reads the fixed key
     * "premium" instead.
     */
    private val entitlementId = accessLevelKey
    private var context = app.applicationContext
    private var apiKey = context.getString(stringResId)

    /**
     * Null or blank means the current offering; showDialogInternal resets it to null.
     */
    private var offeringName: String? = null
    private var designConfiguration: TileBuilder? = null
    private var availablePackages: List<Package>? = null
    /**
     * Set by handleOffering on every load, replacing any earlier choice; purchase buys whatever
     * this holds.
     */
    private var selectedPackage: Package? = null
    private var selectedPackageOption: PackageOption? = null
    private var dialog: SubscriptionDialog? = null
    private var purchasing = false

    init {
        Purchases.logLevel = LogLevel.DEBUG
        // Configure must run before the Purchases.sharedInstance calls that follow.
        Purchases.configure(PurchasesConfiguration.Builder(context, apiKey).build())
        Purchases.sharedInstance.collectDeviceIdentifiers()

        // The Adjust ID is forwarded only when non-null; the attribution listener, registered only
        // if AdjustTracker.config exists, repeats both steps on each attribution change.
        Adjust.getAdid { adid -> adid?.apply { Purchases.sharedInstance.setAdjustID(adid) } }
        AdjustTracker.config?.setOnAttributionChangedListener { attribution ->
            Purchases.sharedInstance.collectDeviceIdentifiers()
            Adjust.getAdid { adid -> adid?.apply { Purchases.sharedInstance.setAdjustID(adid) } }
        }

        // offeringName is still null here, so this fetches the current offering with no listener.
        loadPackages(null)
        checkSubscriptionStatus(null)
    }

    fun setDesignConfiguration(designConfiguration: TileBuilder): SubscriptionManager {
        this.designConfiguration = designConfiguration
        return this
    }

    fun setOfferingName(name: String?): SubscriptionManager {
        offeringName = name
        return this
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setSelectedPackage(pack: Package) {
        this.selectedPackage = pack
    }

    @Suppress("unused")
    fun setSelectedPackageOption(pack: PackageOption) {
        this.selectedPackageOption = pack
    }

    @Suppress("unused")
    fun showDialog(activity: Activity, tag: String, animationstyle: Int?, licenseListener: PurchaseCallback2?, dismissListener: DialogInterface.OnDismissListener?) {
        showDialogInternal(activity, tag, animationstyle, false, licenseListener, dismissListener)
    }

    /**
     * Clears offeringName so later loads use the current offering. When ads are disabled, or the
     * overlay is blocked and FeatureFlags is enabled, no dialog is built and the dismiss listener
     * is called at once with the dialog field, null before any dialog was shown.
     */
    fun showDialogInternal(activity: Activity, tag: String, animationstyle: Int?, blockHelpOverlay: Boolean, licenseListener: PurchaseCallback2?, dismissListener: DialogInterface.OnDismissListener?) {
        setOfferingName(null)

        when {
            AdsDisabledState.isAdsDisabled() -> dismissListener?.onDismiss(dialog)

            blockHelpOverlay && FeatureFlags.isEnabled -> dismissListener?.onDismiss(dialog)

            else -> {
                dialog = SubscriptionDialog(activity, this).withListener(licenseListener)
                dialog?.setOnDismissListener { dialogInterface ->
                    dismissListener?.onDismiss(dialogInterface)
                }

                if (animationstyle != null)
                    dialog?.window?.attributes?.windowAnimations = animationstyle

                // The dialog is still built and stored when the activity is finishing; it is just
                // not shown.
                if (!ActivityState.isFinishing(activity))
                    dialog?.showWithTag(tag)
            }
        }
    }

    fun showMenu(activity: Activity, vararg menu: PremiumMenuItem) {
        val dialog = PremiumDialog(activity, this).setMenuItems(*menu)
        dialog.show()
    }

    /**
     * The callback only goes to AdsDisabledState.setListener. On success the "premium"
     * entitlement's active flag, false when that entitlement is missing, is written to both
     * AdsDisabledState and AppPreferences; on error only a log line is written.
     */
    override fun checkSubscriptionStatus(callback: PurchaseCallback2?) {
        AdsDisabledState.setListener(callback)

        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                Log.e("MYM_RevenueCat", "subscription:" + error.message)
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                val entitlements = customerInfo.entitlements
                val entitlement = entitlements["premium"]
                AdsDisabledState.setAdsDisabled((entitlement?.isActive == true))

                AppPreferences(context).setSubscriptionStatus((entitlement?.isActive == true))
            }
        })
    }

    @Suppress("unused")
    fun restorePurchases2(callback: PurchaseCallback2?) {
        Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                logError(error.message, error.underlyingErrorMessage)
                callback?.onResult(false)
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                customerInfo.entitlements[entitlementId].apply {
                    if (this?.isActive == true) {
                        logMessage("subscription restored")
                        AdsDisabledState.setAdsDisabled(true)
                        callback?.onResult(true)

                        AppPreferences(context).setSubscriptionStatus(true)
                    } else {
                        logMessage("user has no subscription")
                        AdsDisabledState.setAdsDisabled(false)
                        callback?.onResult(false)

                        AppPreferences(context).setSubscriptionStatus(false)
                    }
                }
            }
        })
    }

    /**
     * A blank name such as "  " counts as no name and falls back to the current offering.
     */
    fun loadPackages(listener: PackagesListener? = null) {
        if (offeringName != null && !offeringName.isNullOrBlank())
            fetchNamedOffering(offeringName!!, listener)
        else
            fetchCurrentOffering(listener)

        // The fetch answers later, so this passes packages from an earlier load, if any, right
        // away; the listener may then hear again with the fresh list.
        availablePackages?.let { listener?.onPackagesLoaded(it) }
    }

    private fun fetchNamedOffering(offeringName: String, listener: PackagesListener? = null) {
        Purchases.sharedInstance.getOfferings(OfferingByNameCallback(offeringName, this, listener))
    }

    private class OfferingByNameCallback(
        private val offeringName: String,
        private val manager: SubscriptionManager,
        private val listener: PackagesListener?
    ) : ReceiveOfferingsCallback {

        /**
         * A missing offering is only logged, so the listener is not called; only onError reaches
         * it.
         */
        override fun onReceived(offerings: Offerings) {
            if (!offeringName.isBlank()) {
                offerings.getOffering(offeringName)?.let {
                    manager.handleOffering(it, listener)
                } ?: manager.logError("null offering: $offeringName", null)
            } else {
                manager.logError("null offeringName", null)
            }
        }

        override fun onError(error: PurchasesError) {
            manager.logError(error.message, error.underlyingErrorMessage)
            listener?.onError(error.message)
        }
    }

    /**
     * A null current offering is only logged and the listener is not called.
     */
    private fun fetchCurrentOffering(listener: PackagesListener? = null) {
        val onReceive = object : ReceiveOfferingsCallback {
            override fun onError(error: PurchasesError) {
                logError(error.message, error.underlyingErrorMessage)
                listener?.onError(error.message)
            }

            override fun onReceived(offerings: Offerings) {
                offerings.current?.let {
                    handleOffering(it, listener)
                } ?: logError("null current", null)
            }
        }

        Purchases.sharedInstance.getOfferings(onReceive)
    }

    /**
     * ANNUAL wins regardless of price. Example: with MONTHLY at 4,990,000 micros, WEEKLY at
     * 1,990,000 and no ANNUAL, MONTHLY is selected. An empty list leaves selectedPackage null, and
     * the listener still gets the empty list.
     */
    private fun handleOffering(offering: Offering, listener: PackagesListener? = null) {
        availablePackages = offering.availablePackages

        // Prefer the annual package, otherwise the most expensive one
        selectedPackage = availablePackages?.firstOrNull { it.packageType == PackageType.ANNUAL }
            ?: availablePackages?.maxByOrNull { it.product.price.amountMicros }

        availablePackages?.let { packages ->
            logMessage("${packages.size} package(s) available")
            listener?.onPackagesLoaded(packages)
        }
    }

    /**
     * With no package selected it only logs and never calls the callback. On completion
     * selectedPackage is read again, so a selection changed meanwhile is what gets tracked; any
     * error, including a user cancel, reports false.
     */
    fun purchase(activity: Activity, callback: PurchaseCallback2? = null, tag: String) {
        if (selectedPackage != null) {
            purchasing = true

            val onLogIn = object : PurchaseCallback {
                override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                    logMessage("purchase completed")
                    handlePurchase(activity, selectedPackage!!, callback, tag, storeTransaction, customerInfo)

                    purchasing = false
                }

                override fun onError(error: PurchasesError, userCancelled: Boolean) {
                    logError(error.message, error.underlyingErrorMessage)

                    purchasing = false

                    callback?.onResult(false)
                }
            }

            Purchases.sharedInstance.purchase(PurchaseParams.Builder(activity, selectedPackage!!).build(), onLogIn)
        } else {
            logError("no selected package", null)
        }
    }

    /**
     * Tracks the sale first, so AdTracker hears of it even when the entitlement comes back
     * inactive.
     */
    private fun handlePurchase(activity: Activity, mPackage: Package, callback: PurchaseCallback2?, origin: String, storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        trackPurchase(activity, mPackage.product, origin, storeTransaction)

        customerInfo.entitlements[entitlementId].apply {
            if (this?.isActive == true) {
                logMessage("entitlement is active")
                AdsDisabledState.setAdsDisabled(true)
                callback?.onResult(true)

                AppPreferences(context).setSubscriptionStatus(true)
            } else {
                logError("entitlement is null or inactive", null)
                AdsDisabledState.setAdsDisabled(false)
                callback?.onResult(false)

                AppPreferences(context).setSubscriptionStatus(false)
            }
        }
    }

    /**
     * Price goes in micros, so 4.99 is 4,990,000; origin "settings" with enter counter 3 gives the
     * tag "settings_3".
     */
    private fun trackPurchase(activity: Activity, product: StoreProduct, origin: String, storeTransaction: StoreTransaction) {
        AdTracker.getInstance().trackIAP(
            storeTransaction.originalJson.toString(),
            storeTransaction.signature, product.price.amountMicros, product.price.currencyCode, arrayOf(
                "${origin}_${AppPreferences(activity).getEnterCounter()}"
            ), ActivityState.isTestDevice(activity)
        )
    }

    @Suppress("unused")
    fun getDesignConfiguration(): TileBuilder? {
        return designConfiguration
    }

    fun getSelectedPackage(): Package? {
        return selectedPackage
    }

    @Suppress("unused")
    fun getSelectedPackageOption(): PackageOption? {
        return selectedPackageOption
    }

    @Suppress("SameParameterValue")
    private fun logMessage(message: String): Int {
        return Log.e("MYM_RevenueCat", "subscription$message")
    }

    @Suppress("SameParameterValue")
    private fun logError(message: String?, underlyingMessage: String?) {
        Log.e("MYM_RevenueCat", "subscription:$message, $underlyingMessage")
    }
}
