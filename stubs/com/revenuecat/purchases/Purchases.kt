// Stand-in for RevenueCat purchases (com.revenuecat.purchases), served but its billing 7.0.0 is
// not: no store and no server. Unpaid unless a test calls StandInBilling.setPaidForTest; the
// current offering holds an annual and a monthly package at the stand-in's own prices; a purchase
// fails with a store problem, as a refused one would. Each callback runs once on the main looper.
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct

class Purchases private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private val offering = Offering(listOf(
        Package(PackageType.ANNUAL, StandInProduct(Price("$29.99", 29_990_000, "USD"))),
        Package(PackageType.MONTHLY, StandInProduct(Price("$4.99", 4_990_000, "USD")))
    ))

    fun collectDeviceIdentifiers() {}

    fun setAdjustID(adjustID: String?) {}

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        main.post { callback.onReceived(customerInfo()) }
    }

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        main.post { callback.onReceived(customerInfo()) }
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        main.post { callback.onReceived(Offerings(offering, mapOf("default" to offering))) }
    }

    fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
        // Always fails with a store problem and never charges anyone; the false second argument
        // says the user did not cancel.
        main.post { callback.onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "stand-in: no store"), false) }
    }

    private fun customerInfo() = CustomerInfo(EntitlementInfos(StandInBilling.paid))

    private class StandInProduct(override val price: Price) : StoreProduct

    companion object {
        private var instance: Purchases? = null

        var logLevel: LogLevel = LogLevel.DEBUG

        val sharedInstance: Purchases
            get() = instance ?: throw IllegalStateException("Purchases is not configured")

        fun configure(configuration: PurchasesConfiguration): Purchases {
            // The configuration's key and settings are ignored.
            return Purchases().also { instance = it }
        }
    }
}
