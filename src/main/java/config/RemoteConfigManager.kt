/*
 * getFeatureFlags returns the object itself, and isFeatureEnabled reads a boolean from
 * RemoteConfigHelper's configs.
 */
package config

import app.remoteconfig.RemoteConfigHelper

/** Feature switches: the remote-config flags under their own names. */
object RemoteConfigManager {
    fun getFeatureFlags(): RemoteConfigManager = this
    fun isFeatureEnabled(key: String): Boolean = RemoteConfigHelper.getConfigs().getBoolean(key)
}
