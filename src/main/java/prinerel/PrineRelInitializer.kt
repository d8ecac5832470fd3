/*
 * Starts the PrineRel SDK with the given activity and app ID and relays the result to an optional
 * listener and an optional runnable. Success first switches remote config reads to PrineRel-backed
 * values; failure logs the code's readable name. Either way the listener is told before the
 * runnable runs.
 */
package prinerel

import android.app.Activity
import android.util.Log
import ad.cache.PrineRel
import ad.cache.PrineRelInitParams
import callbacks.InitListener
import app.remoteconfig.RemoteConfigHelper

class PrineRelInitializer {

    companion object {
        fun initialize(activity: Activity?, prineRelAppId: String, initListener: InitListener?, runnable: Runnable?) {
            val initParams = PrineRelInitParams(activity, prineRelAppId)
            PrineRel.getInstance().initialize(
                initParams,
                object : InitListener {
                    override fun onInitFailed(errorCode: Int) {
                        Log.d("MYM_PrineRel", "PrineRel init failed!")
                        Log.d("MYM_PrineRel", "PrineRel " + PrineRelErrors.errorMessage(errorCode))
                        initListener?.onInitFailed(errorCode)
                        // Runs on failure as well, so code waiting on the runnable proceeds
                        // whatever the outcome.
                        runnable?.run()
                    }

                    override fun onInitCompleted() {
                        // Configs are switched before initListener.onInitCompleted() and the runnable run, so
                        // both already read PrineRel-backed values.
                        RemoteConfigHelper.setConfigs(PrineRelRemoteConfig())
                        Log.d("MYM_PrineRel", "PrineRel init completed...")
                        initListener?.onInitCompleted()
                        runnable?.run()
                    }
                });
        }
    }
}
