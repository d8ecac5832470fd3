/*
 * Base for the main screen: it reports home revenue on a fresh start, registers itself with
 * ModuleRouter as the module handler, and answers the two layout callbacks by putting AppLovin MAX
 * ad views into the given containers. Both callbacks share one fill routine and differ only in the
 * ad format they ask for.
 */
package com.syneno.selfiecamera.photographyapp23.base.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import ads2.ModuleHandler
import ads2.ModuleRouter
import app.adjust.AdjustTracker
import billing.AdsDisabledState
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView

abstract class BaseMainActivity : AppCompatActivity(), ModuleHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state exists only when the activity is recreated, for example after rotation, so
        // revenue is sent once per fresh launch rather than on every recreation.
        if (savedInstanceState == null) {
            AdjustTracker.sendHomeRevenue(this)
        }
        ModuleRouter.setModuleHandler(this)
    }

    /** A module screen's banners, one in each given empty container. */
    override fun onModuleLayoutShown(moduleName: String, activity: Activity, remoteConfigEnableKey: String, bottomContainer: LinearLayout?, shareButton: LinearLayout?, premiumButton: LinearLayout?) =
        fillAdContainers(moduleName, activity, MaxAdFormat.BANNER, bottomContainer, shareButton, premiumButton)

    /** A module screen's native ads, one in each given empty container. */
    override fun onModuleLayoutReady(moduleName: String, activity: Activity, remoteConfigEnableKey: String, bottomContainer: LinearLayout?, shareButton: LinearLayout?, premiumButton: LinearLayout?) =
        fillAdContainers(moduleName, activity, MaxAdFormat.MREC, bottomContainer, shareButton, premiumButton)

    /**
     * The module name is handed to MaxAdView as its ad unit id.
     */
    private fun fillAdContainers(moduleName: String, activity: Activity, format: MaxAdFormat, vararg containers: LinearLayout?) {
        // When ads are disabled, the routine returns before touching any container, so the
        // containers keep their current views and visibility.
        if (AdsDisabledState.isDisabled()) return
        for (container in containers) {
            // Null containers and containers that already hold a child are skipped, so a repeated
            // callback with the same containers adds no second ad.
            if (container == null || container.childCount > 0) continue
            container.addView(MaxAdView(moduleName, format, activity).apply { loadAd() })
            container.visibility = View.VISIBLE
        }
    }
}
