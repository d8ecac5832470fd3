/*
 * Supplies the values BaseStartActivity asks for: the splash look, the ad and app-id key names,
 * the subscription source, and the next screens. getMainActivityClass and getSplashTargetClass
 * name the two screens the splash can lead to. Consent changes and splash ad impressions are
 * logged through EventLogger.
 */
package com.syneno.selfiecamera.photographyapp23.activities

import adconfig.AppLovinAdapterConfig
import ads2.DoubleCallback
import ads2.Interstitial
import androidx.core.content.ContextCompat
import app.media.EventLogger
import billing.BaseSubscription
import com.syneno.selfiecamera.photographyapp23.MyApplication
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.base.activities.BaseStartActivity
import config.SplashConfig

/** The launcher: the splash, then the onboarding or the main screen. */
class StartActivity : BaseStartActivity() {

    override fun loadAds() {
        // The main screen builds its own interstitial.
    }

    /**
     * Logs one of two event names, one for giving consent and one for denying it.
     */
    override fun onTrackingConsentChanged(consent: Boolean) {
        EventLogger.logEvent(this, if (consent) "tracking_consent_given" else "tracking_consent_denied")
    }

    override fun getMainActivityClass(): Class<*> = MainActivity::class.java

    override fun getRemoteConfigKey(): String = "prinerel_app_id"

    override fun getSplashConfig() = SplashConfig(
        iconSize = 96f,
        titleColor = ContextCompat.getColor(this, R.color.colorText),
        boldFirstWord = true,
        progressColor = ContextCompat.getColor(this, R.color.colorAccent),
        progressTrackColor = ContextCompat.getColor(this, R.color.colorPrimaryDark),
        loadingTextColor = ContextCompat.getColor(this, R.color.colorText),
        lottieRes = R.raw.artboard,
        backgroundImage = ContextCompat.getDrawable(this, R.drawable.app_splash_bg),
    )

    /**
     * Null when the application is not a MyApplication or when its onCreate has not built the
     * manager yet.
     */
    override fun getSubscriptionObservable(): BaseSubscription? = MyApplication.getInstance()?.getRevenueSdk()

    /**
     * Uses the same app-id key that is returned below, together with the app-open zone key and its
     * own enable key.
     */
    override fun getSplashInterstitial(): Interstitial? =
        AppLovinAdapterConfig("app_open_start_enabled").withIds("applovin_app_id", "applovin_app_open_zone_id")

    override fun getSplashAdCallback(): DoubleCallback = DoubleCallback { EventLogger.logAdImpression(this, it) }

    override fun getApplovinConfigKey(): String = "applovin_app_id"

    /**
     * Onboarding is the splash's other exit, alongside the main screen returned above.
     */
    override fun getSplashTargetClass(): Class<*> = OnboardingActivity::class.java
}
