/*
 * Loads and shows an AppLovin MAX interstitial as one source of InterstitialAdapter. It reads its
 * SDK key and ad unit id from remote config, under the keys set by withIds. request starts the SDK
 * and, once it is ready, builds the ad, hooks this object in as its listener and starts loading.
 * MAX callbacks are then turned into the base class's loaded, displayed and closed reports.
 */
package adconfig

import ads2.InterstitialAdapter
import app.adjust.AdjustTracker
import app.ads.AdType
import app.ads.AppLovinInitializer
import app.remoteconfig.RemoteConfigHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * AppLovin MAX interstitial, enabled by the remote flag [enableKey]. withIds names the remote keys
 * of the SDK key and the ad unit id.
 */
class AppLovinAdapterConfig(enableKey: String) : InterstitialAdapter(enableKey), MaxAdListener {
    private var appIdKey = ""
    private var zoneIdKey = ""
    private var ad: MaxInterstitialAd? = null

    /**
     * Must be called before load, because request reads both keys from remote config.
     */
    fun withIds(appIdKey: String, zoneIdKey: String): AppLovinAdapterConfig = apply {
        this.appIdKey = appIdKey
        this.zoneIdKey = zoneIdKey
    }

    override val isLoaded: Boolean get() = ad?.isReady == true

    override fun request() {
        // Without a current activity nothing is requested and nothing is reported. Only a timeout
        // set on the base class then ends the wait.
        val activity = helper?.currentActivity ?: return
        val configs = RemoteConfigHelper.getConfigs()
        AppLovinInitializer.initialize(activity, configs.getString(appIdKey)) {
            ad = MaxInterstitialAd(configs.getString(zoneIdKey), activity).also {
                it.setListener(this)
                // Each paid impression is sent to Adjust and to the helper, with its network name
                // and revenue.
                it.setRevenueListener { maxAd ->
                    AdjustTracker.trackAdRevenue(activity, maxAd.revenue, AdType.INTERS)
                    displayed(maxAd.networkName, maxAd.revenue)
                }
                it.loadAd()
            }
        }
    }

    override fun show(placement: String?) {
        ad?.showAd()
    }

    /**
     * Detaching the listener keeps late MAX callbacks from reaching a released source.
     */
    override fun release() {
        ad?.setListener(null)
        ad = null
    }

    override fun onAdLoaded(ad: MaxAd) = loaded(true)
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = loaded(false)
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    /**
     * A closed ad and a failed display both end this source's turn through closed.
     */
    override fun onAdHidden(ad: MaxAd) = closed()
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = closed()
}
