/*
 * Starts the AppLovin SDK with a given key and the "max" mediation provider, then runs an optional
 * callback once initialization reports back.
 */
package app.ads

import android.content.Context
import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration

class AppLovinInitializer {
    companion object {
        fun initialize(context: Context?, applovinSdkKey: String, callback: Runnable?) {
            val initConfig = AppLovinSdkInitializationConfiguration.builder(
                applovinSdkKey,
                context
            ).setMediationProvider("max").build()

            val sdk = AppLovinSdk.getInstance(context)
            // The callback runs from onInitialized when the SDK reports completion; a null
            // callback produces only the log line.
            sdk.initialize(initConfig) { sdkConfiguration ->
                onInitialized(callback, sdkConfiguration)
            }
        }

        fun onInitialized(callback: Runnable?, sdkConfig: AppLovinSdkConfiguration) {
            Log.d("MYM_Applovin", "Applovin init completed...")
            callback?.run()
        }
    }
}
