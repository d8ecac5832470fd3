// Stand-in for RevenueCat purchases models (com.revenuecat.purchases.models): product, price and
// transaction as the app reads them.
package com.revenuecat.purchases.models

import org.json.JSONObject

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

interface StoreProduct {
    val price: Price
}

/**
 * Only the JSON and signature are kept here, unlike RevenueCat's StoreTransaction, which also has
 * order ID, product IDs and purchase token.
 */
class StoreTransaction(val originalJson: JSONObject, val signature: String?)
