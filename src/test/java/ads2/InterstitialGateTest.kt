package ads2

import adconfig.AppLovinAdapterConfig
import android.app.Activity
import android.os.Looper
import billing.AdsDisabledState
import com.applovin.stub.StandInAdActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialGateTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() {
        // The adapter is enabled through this remote-config key, so the default must be true.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("inters_main_enabled" to true))
    }

    @After
    fun tearDown() = AdsDisabledState.setAdsDisabled(false)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun helper() = InterstitialBuilder(activity)
        .addAdapter(AppLovinAdapterConfig("inters_main_enabled").withIds("applovin_app_id", "applovin_inters_zone_id"))
        .build().also { idle() }

    /** Closes the stand-in ad screen the last call opened; false when none was opened. */
    private fun closeAd(): Boolean {
        // Taking the intent consumes it, so each call sees only the screen its own show opened.
        val intent = shadowOf(activity).nextStartedActivity ?: return false
        Robolectric.buildActivity(StandInAdActivity::class.java, intent).setup().also { it.get().finish() }.destroy()
        idle()
        return true
    }

    @Test
    fun showsOnEveryThirdCallAndAlwaysRunsTheAction() {
        val helper = helper()
        var runs = 0
        val shown = (1..6).map {
            helper.showWithCallback { runs++ }
            idle()
            closeAd()
        }
        // Calls 3 and 6 open the ad; the others run the action without one.
        assertEquals(listOf(false, false, true, false, false, true), shown)
        assertEquals(6, runs)
    }

    @Test
    fun subscribersGetTheActionWithoutAds() {
        AdsDisabledState.setAdsDisabled(true)
        val helper = helper()
        var runs = 0
        repeat(3) { helper.showWithCallback { runs++ }; idle() }
        assertEquals(false, closeAd())
        // All three actions ran, and none of them behind an ad.
        assertEquals(3, runs)
    }
}
