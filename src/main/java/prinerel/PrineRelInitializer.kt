package prinerel

import android.app.Activity
import android.util.Log
import ad.cache.b_2
import ad.cache.m_2
import k.n_2
import app.remoteconfig.RemoteConfigHelper

class PrineRelInitializer {

    companion object {
        fun initialize(activity: Activity?, prineRelAppId: String, initListener: n_2?, runnable: Runnable?) {
            val initParams = m_2.l_2(activity, prineRelAppId).u()
            b_2.u().A(
                initParams,
                object : n_2 {
                    override fun a(errorCode: Int) {
                        Log.d("MYM_PrineRel", "PrineRel init failed!")
                        Log.d("MYM_PrineRel", "PrineRel " + PrineRelErrors.errorMessage(errorCode))
                        initListener?.a(errorCode)
                        // The runnable runs on failure as well as success, always after
                        // initListener, so startup continues either way.
                        runnable?.run()
                    }

                    override fun b() {
                        // Configs are switched before initListener.b() and the runnable run, so
                        // both already read PrineRel-backed values.
                        RemoteConfigHelper.setConfigs(PrineRelRemoteConfig())
                        Log.d("MYM_PrineRel", "PrineRel init completed...")
                        initListener?.b()
                        runnable?.run()
                    }
                });
        }
    }
}
