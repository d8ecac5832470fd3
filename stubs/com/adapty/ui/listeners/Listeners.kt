// Stand-in for Adapty UI listeners (com.adapty.ui.listeners): paywall view events (none are sent
// by the stand-in) and the custom tag resolver.
package com.adapty.ui.listeners

import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.ui.AdaptyUI

open class AdaptyUiDefaultEventListener {
    /**
     * Close and OpenUrl are ignored here, whereas Adapty's default listener closes the paywall
     * screen and opens the link.
     */
    open fun onActionPerformed(action: AdaptyUI.Action, context: Context) {}
    open fun onLoadingProductsFailure(error: AdaptyError, context: Context): Boolean = false
    open fun onProductSelected(product: AdaptyPaywallProduct, context: Context) {}
    open fun onPurchaseFailure(error: AdaptyError, product: AdaptyPaywallProduct, context: Context) {}
    open fun onPurchaseFinished(purchaseResult: AdaptyPurchaseResult, product: AdaptyPaywallProduct, context: Context) {}
    open fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {}
    open fun onRestoreFailure(error: AdaptyError, context: Context) {}
    open fun onRestoreStarted(context: Context) {}
    open fun onRestoreSuccess(profile: AdaptyProfile, context: Context) {}
}

fun interface AdaptyUiTagResolver {
    fun replacement(tag: String): String?
}
