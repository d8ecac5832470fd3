/*
 * Base for feature screens that hands every ad and paywall request to ModuleRouter, passing the
 * subclass's module name, the matching enable key and containers looked up by id. On each resume
 * it first refreshes the native-ad slots and then shows the banner slots, so returning to the
 * screen asks the router again.
 */
package com.syneno.selfiecamera.photographyapp23.base.activities

import android.content.DialogInterface
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import ads2.ModuleRouter
import com.syneno.selfiecamera.photographyapp23.base.R

/**
 * Subclasses supply the keys and one of getModuleKey()/getFeatureName(); every ModuleRouter call
 * passes that name and this activity.
 */
abstract class BaseModuleActivity : AppCompatActivity() {

    abstract fun getBannerEnabledKey(): String
    abstract fun getInterstitialEnabledKey(): String
    /**
     * These two defaults call each other. A subclass must override at least one of them, because
     * with neither overridden any call recurses without end.
     */
    open fun getModuleKey(): String = getFeatureName()
    open fun getFeatureName(): String = getModuleKey()
    abstract fun getSubscriptionEnabledKey(): String
    abstract fun getNativeEnabledKey(): String

    /**
     * The containers are looked up in the current content view on every call, so the subclass
     * layout must be set before the first resume.
     */
    fun showLayoutModule() {
        ModuleRouter.showModuleWithLayouts(
            getModuleKey(), this,
            getBannerEnabledKey(),
            findViewById(R.id.top_container),
            findViewById(R.id.bottom_container),
            findViewById(R.id.banner_container),

            )

    }

    /**
     * Forwards unchanged to runWhenAdSlotAvailable, so both names behave the same.
     */
    fun showInterstitialAd(feedback: Boolean?, kindOfAlert: String?, alertHandler: Runnable?) =
        runWhenAdSlotAvailable(feedback, kindOfAlert, alertHandler)

    fun runWhenAdSlotAvailable(feedback: Boolean?, kindOfAlert: String?, alertHandler: Runnable?) {
        ModuleRouter.runModule(
            getModuleKey(),
            this,
            getInterstitialEnabledKey(), feedback, kindOfAlert, alertHandler
        )

    }

    /**
     * Uses the native enable key and the native container where showLayoutModule uses the banner
     * key and banner container. The top and bottom containers are shared.
     */
    fun refreshLayoutModule() {
        ModuleRouter.refreshModule(
            getModuleKey(),
            this,
            getNativeEnabledKey(),
            findViewById(R.id.top_container),
            findViewById(R.id.bottom_container),
            findViewById(R.id.native_container)
        )
    }

    /**
     * The subscription key, the tag, the cancel flag and the dismiss listener go straight to the
     * router's dialog call.
     */
    fun showPaywall(
        tag: String,
        cancelable: Boolean?,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        ModuleRouter.showModuleDialog(
            getModuleKey(),
            this,
            getSubscriptionEnabledKey(),
            tag,
            cancelable,
            onDismissListener
        )
    }

    fun pauseCurrentModule() {
        ModuleRouter.pauseModule(getModuleKey(), this)
    }

    /**
     * The refresh runs before the show on every resume, including the first.
     */
    override fun onResume() {
        super.onResume()
        refreshLayoutModule()
        showLayoutModule()
    }

}
