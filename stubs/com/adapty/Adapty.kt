// Stand-in for the Adapty SDK (com.adapty), not served here: activation does nothing and no
// paywall is ever returned (an error, once, on the main looper).
package com.adapty

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

object Adapty {
    fun activate(context: Context, apiKey: String) {}

    fun getPaywall(placementId: String, callback: ResultCallback<AdaptyPaywall>) {
        Handler(Looper.getMainLooper()).post {
            callback.onResult(AdaptyResult.Error(AdaptyError("stand-in: no paywall")))
        }
    }
}
