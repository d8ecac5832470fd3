/*
 * initialize activates the SDK with the key and then starts one asynchronous fetch of the paywall.
 * code is a string resource holding the placement id. paywall stays null until the fetch succeeds.
 * On error it is left unchanged, and the failure is only logged.
 */
package app.paywall

import android.app.Application
import android.util.Log
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.ui.listeners.AdaptyUiTagResolver
import com.adapty.utils.AdaptyResult

/** Adapty set-up: activation with the key, then the paywall of the placement named by code. */
object PaywallStore {
    /**
     * Only the fetch callback writes this; readers must allow for null before the fetch completes
     * or after it fails.
     */
    var paywall: AdaptyPaywall? = null
        private set

    @JvmStatic
    fun initialize(application: Application, code: Int, key: String) {
        // Activation runs first, so the fetch that follows uses the activated SDK.
        Adapty.activate(application, key)
        Adapty.getPaywall(application.getString(code)) { result ->
            when (result) {
                is AdaptyResult.Success -> paywall = result.value
                is AdaptyResult.Error -> Log.e("MYM_Adapty", "paywall: " + result.error.message)
            }
        }
    }

    /** No custom tags in the paywall texts. */
    fun tagResolver(): AdaptyUiTagResolver = AdaptyUiTagResolver { null }
}
