/*
 * Checks that a feature module's banner and native ad containers follow their remote-config keys
 * and stay empty when ads are disabled. adsIn sets the config defaults and initialises the helper.
 * It then builds a stub main screen followed by the image-cropper landing activity, and reports
 * which ad format, if any, each container holds.
 */
package com.syneno.selfiecamera.photographyapp23.base.activities

import android.app.Activity
import android.content.DialogInterface
import android.widget.LinearLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.image_cropper.activities.ImageCropperActivityKt
import app.remoteconfig.RemoteConfigHelper
import billing.AdsDisabledState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModuleAdsTest {
    /** The main screen's ad handling alone (the real main screen adds the app's dialogs). */
    class Main : BaseMainActivity() {
        override fun showInterstitial(moduleName: String, activity: Activity, remoteConfigEnableKey: String, isBackgroundObject: Boolean?, additionalKey: String?, action: Runnable?) {}
        override fun onModuleConfigured(moduleName: String, activity: Activity, remoteConfigEnableKey: String, tag: String, isModuleLoaded: Boolean?, dismissListener: DialogInterface.OnDismissListener?) {}
        override fun onModuleStart(moduleName: String, activity: Activity) {}
        override fun onModuleLoaded(moduleName: String, activity: Activity) {}
    }

    private fun adsIn(vararg keys: Pair<String, Boolean>): List<MaxAdFormat?> {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*keys))
        RemoteConfigHelper.init(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(Main::class.java).setup()
        val module = Robolectric.buildActivity(ImageCropperActivityKt::class.java).setup().get()
        return listOf(R.id.banner_container, R.id.native_container).map {
            (module.findViewById<LinearLayout>(it)!!.getChildAt(0) as MaxAdView?)?.adFormat
        }
    }

    @Test
    fun containersFollowTheirKeys() {
        // The banner key fills only the banner container, and the native key puts an MREC in the
        // native container. With no key, both stay empty.
        assertEquals(listOf(MaxAdFormat.BANNER, null), adsIn("image_cropper_banner_enabled" to true))
        assertEquals(listOf(null, MaxAdFormat.MREC), adsIn("image_cropper_native_enabled" to true))
        assertEquals(listOf(null, null), adsIn())
        AdsDisabledState.setAdsDisabled(true)
        // The ads flag is process-wide, so the finally block restores it even when the assertion
        // fails.
        try {
            assertEquals("subscribers", listOf(null, null), adsIn("image_cropper_banner_enabled" to true))
        } finally {
            AdsDisabledState.setAdsDisabled(false)
        }
    }
}
