/*
 * Bootstraps the app process for concrete subclasses, which supply the config map, name resource,
 * Adapty code and key, and Adjust token resource through the abstract getters. attachBaseContext
 * runs ContextInstaller first. onCreate then publishes the instance, initializes RemoteConfig, and
 * runs the OneSignal setup, Adjust and Adapty steps in that order, so Adjust reads its value from
 * OneSignal only after OneSignal setup has run.
 */
package com.syneno.selfiecamera.photographyapp23.base.application

import android.content.Context
import android.util.Log
import androidx.multidex.MultiDexApplication
import app.adjust.AdjustTracker
import app.paywall.PaywallStore
import app.remoteconfig.RemoteConfig
import app.startup.ContextInstaller
import com.onesignal.OneSignal

abstract class BaseApplication : MultiDexApplication() {

    abstract fun getLibraryConfig(): HashMap<String, Any>

    abstract fun getNameResId(): Int?
    abstract fun getAdaptyCode(): Int?
    abstract fun getAdaptyKey(): String?
    abstract fun getAdjustEnvironment(): Int

    companion object {
        /**
         * Assigned in onCreate, so reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        RemoteConfig.Builder(getLibraryConfig()).initialize()
        initLogging()
        initAdjust()
        initAdapty()
    }

    private fun initAdjust() {
        Log.d("MYM_Adjust", "Adjust init started...")
        // When U() returns null, the safe call leaves this null and Adjust receives a null push
        // token.
        val oneSignalId = OneSignal.U()?.a()
        AdjustTracker.initialize(
            application = this,
            appTokenResId = getAdjustEnvironment(),
            pushToken = oneSignalId,
            onAttributionChangedListener = null,
            listener = object : AdjustTracker.OnCompleteListener {
                override fun onComplete(success: Boolean, message: String?) {
                    Log.d("MYM_Adjust", "Adjust init completed.")
                }
            }
        )
    }

    fun initAdapty() {
        val code = getAdaptyCode()
        // Paywall setup runs only when both code and key are non-null. Otherwise it is skipped
        // with no log line.
        if (code != null) {
            val key = getAdaptyKey()
            if (key != null) {
                PaywallStore.initialize(this, code, key)
                Log.d("MYM_Adapty", "Adapty init called.")
            }
        }
    }

    private fun initLogging() {
        // OneSignal initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        // OneSignal Initialization
        OneSignal.J0(this)
        getNameResId()?.let {
            OneSignal.z1(getString(it))
        }
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs before onCreate, so instance is still unset at this point.
        ContextInstaller.install(this)
    }
}
