// Stand-in for RevenueCat purchases (com.revenuecat.purchases): configuration, customer info,
// offerings and errors as the app reads them.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.models.StoreProduct

enum class LogLevel { DEBUG }

class PurchasesConfiguration private constructor() {
    class Builder(context: Context, apiKey: String) {
        fun build() = PurchasesConfiguration()
    }
}

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(private val active: Boolean) {
    /**
     * Every identifier gets the same answer: an active entitlement when paid, else null; the
     * library keeps one entry per entitlement.
     */
    operator fun get(identifier: String): EntitlementInfo? =
        if (active) EntitlementInfo(true) else null
}

class EntitlementInfo(val isActive: Boolean)

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
}

class Offering(val availablePackages: List<Package>)

class Package(val packageType: PackageType, val product: StoreProduct)

enum class PackageType { ANNUAL, MONTHLY }

class PurchaseParams private constructor() {
    class Builder(activity: Activity, packageToPurchase: Package) {
        fun build() = PurchaseParams()
    }
}

enum class PurchasesErrorCode(val description: String) {
    StoreProblemError("There was a problem with the store.")
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String = code.description
}
