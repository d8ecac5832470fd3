/*
 * Builds a single process-wide config map and keeps it in the companion. A Builder takes default
 * values, and its initialize() constructs a RemoteConfig and stores it as the shared instance.
 * getInstance() returns null until initialize() has run. When a LazyMapBase class is supplied, the
 * constructor replaces the defaults with the params loaded through ConfigHolder.
 */
package app.remoteconfig

import android.util.Log
import app.analytics.ConfigHolder
import app.analytics.LazyMapBase

class RemoteConfig private constructor(
    values: Map<String, Any>,
    configSheetsClass: Class<out LazyMapBase?>?
) {
    val values: Map<String, Any>
    /**
     * A non-null config class wins: ConfigHolder is set up with that class first, then its params
     * replace the defaults entirely, with no merging.
     */
    init {
        var values = values
        if (configSheetsClass != null) {
            ConfigHolder.getInstance(configSheetsClass)
            values = ConfigHolder.getConfig().params
        }
        this.values = values
    }

    companion object {
        internal var instance: RemoteConfig? = null
        fun getInstance(): RemoteConfig? {
            // Only logs; callers still get null and must handle it.
            if (instance == null) Log.d("ACME_RemoteConfigHelper", "You should initialize RemoteConfigApp!")
            return instance
        }

        private fun setInstance(instance: RemoteConfig?): RemoteConfig? {
            Companion.instance = instance
            return Companion.instance
        }
    }

    class Builder(defaults: Map<String, Any>?) {
        private var values: Map<String, Any>?
        private var configClass: Class<out LazyMapBase?>? = null

        fun initialize() {
            // Null defaults become an empty map, so the constructor never receives null.
            if (values == null) values = HashMap() else Unit
            setInstance(RemoteConfig(values!!, configClass))
        }

        init {
            values = defaults
        }
    }

}
