package prinerel

import android.util.Log
import ad.cache.a0_2
import app.remoteconfig.RemoteConfigHelper

class PrineRelRemoteConfig : RemoteConfigHelper.RemoteConfigValues() {

    /**
     * Each getter passes the base value as fallback, so keys PrineRel lacks keep their previous
     * value.
     */
    override fun getBoolean(key: String): Boolean {
        Log.d("PrineRelRemoteConfigs", "checked From PrineRel: $key")
        return a0_2.d().b(key, super.getBoolean(key))
    }

    override fun getLong(key: String): Long {
        Log.d("PrineRelRemoteConfigs", "checked From PrineRel: $key")
        // The !! throws if the lookup returns null.
        return a0_2.d().e(key, super.getLong(key))!!
    }

    override fun getString(key: String): String {
        Log.d("PrineRelRemoteConfigs", "checked From PrineRel: $key")
        return a0_2.d().g(key, super.getString(key))!!
    }

    companion object
}
