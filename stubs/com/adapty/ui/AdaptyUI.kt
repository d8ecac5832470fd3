// Stand-in for Adapty UI (com.adapty.ui), not served here: compile-only; a view configuration is
// never available (an error, once, on the main looper) and the paywall view is empty.
package com.adapty.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.adapty.ui.listeners.AdaptyUiTagResolver
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

object AdaptyUI {
    sealed class Action {
        object Close : Action()
        class Custom(val customId: String) : Action()
        class OpenUrl(val url: String) : Action()
    }

    class LocalizedViewConfiguration

    fun getViewConfiguration(paywall: AdaptyPaywall, locale: String, callback: ResultCallback<LocalizedViewConfiguration>) {
        Handler(Looper.getMainLooper()).post {
            callback.onResult(AdaptyResult.Error(AdaptyError("stand-in: no view configuration")))
        }
    }

    fun getPaywallView(
        activity: Activity,
        viewConfiguration: LocalizedViewConfiguration,
        tagResolver: AdaptyUiTagResolver?,
        eventListener: AdaptyUiDefaultEventListener
    ): AdaptyPaywallView = AdaptyPaywallView(activity)
}

class AdaptyPaywallView(context: Context) : FrameLayout(context)
