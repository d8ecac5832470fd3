// Stand-in for the Adapty SDK (com.adapty.models): paywall, product, profile and purchase result,
// types as the app reads them.
package com.adapty.models

class AdaptyPaywall

class AdaptyPaywallProduct(val productDetails: ProductDetails) {
    class ProductDetails(val name: String)
}

class AdaptyProfile

sealed class AdaptyPurchaseResult {
    class Success(val profile: AdaptyProfile) : AdaptyPurchaseResult()
    object UserCanceled : AdaptyPurchaseResult()
}
