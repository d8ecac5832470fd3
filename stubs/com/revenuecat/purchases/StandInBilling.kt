// Test hook of the RevenueCat stand-in, for tests only (no app code may call it): makes customer
// info report every entitlement the app asks for as active.
package com.revenuecat.purchases

object StandInBilling {
    @Volatile
    var paid = false
        private set

    @JvmStatic
    fun setPaidForTest(paid: Boolean) {
        this.paid = paid
    }
}
