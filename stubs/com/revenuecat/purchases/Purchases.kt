// Stand-in for RevenueCat purchases (com.revenuecat.purchases), served but its billing 7.0.0 is
// not: no store and no server. Unpaid unless a test calls StandInBilling.setPaidForTest; offerings
// fail with a network error; a purchase fails with a store problem. Each callback runs once on
// the main looper.
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback

class Purchases private constructor() {
    private val main = Handler(Looper.getMainLooper())

    fun collectDeviceIdentifiers() {}

    fun setAdjustID(adjustID: String?) {}

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        main.post { callback.onReceived(customerInfo()) }
    }

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        main.post { callback.onReceived(customerInfo()) }
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        main.post { callback.onError(PurchasesError(PurchasesErrorCode.NetworkError, "stand-in: no billing server")) }
    }

    fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
        main.post { callback.onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "stand-in: no store"), false) }
    }

    private fun customerInfo() = CustomerInfo(EntitlementInfos(StandInBilling.paid))

    companion object {
        private var instance: Purchases? = null

        var logLevel: LogLevel = LogLevel.DEBUG

        val sharedInstance: Purchases
            get() = instance ?: throw IllegalStateException("Purchases is not configured")

        fun configure(configuration: PurchasesConfiguration): Purchases {
            return Purchases().also { instance = it }
        }
    }
}
