/*
 * Robolectric tests for PrineRelInitializer against PrineRelServerStandIn, which records each
 * request as a line starting with its path. setUp clears the PrineRel and PrineRelPrefs instances
 * and gives the server a config before each test; tearDown stops the server and resets remote
 * config. initialize runs until the listener reports, then returns "completed" or "failed <code>".
 * Tests then look for matching lines in received.
 */
package prinerel

import ad.cache.AdPrefs
import ad.cache.AnomalyReporter
import ad.cache.PrineRel
import ads.prinerel.PrineRelPrefs
import android.app.Activity
import android.os.Looper
import app.adnetwork.AppLovinRevenueAdapter
import app.config.AnomalyData
import app.remoteconfig.RemoteConfigHelper
import callbacks.InitListener
import com.applovin.mediation.ads.MaxInterstitialAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prinerelserver.PrineRelServerStandIn

@RunWith(RobolectricTestRunner::class)
class PrineRelInitTest {
    @Before
    fun setUp() {
        // Clearing both instances makes each test build them again from the current server config.
        PrineRel.instance = null
        PrineRelPrefs.instance = null
        PrineRelServerStandIn.start(0)
        PrineRelServerStandIn.received.clear()
        PrineRelServerStandIn.setConfig("""{"Meta":{"RevenueSource":"MAX","AnomalyCheckEnabled":true},"RemoteConfig":{"prinerel_only_flag":true}}""")
    }

    @After
    fun tearDown() {
        PrineRelServerStandIn.stop()
        // Putting back default remote config values keeps prinerel_only_flag from reaching later
        // tests.
        RemoteConfigHelper.setConfigs(RemoteConfigHelper.RemoteConfigValues())
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 200 rounds of main-looper idle plus 25 ms of sleep, about five seconds of waiting,
        // before the test fails with the given label.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out: $what")
    }

    /**
     * A line matches when it starts with the path and a space and contains the text anywhere.
     */
    private fun received(path: String, text: String) = PrineRelServerStandIn.received.any { it.startsWith("$path ") && it.contains(text) }

    private fun initialize(activity: Activity): String {
        RemoteConfigHelper.init(activity)
        var result = ""
        // The listener appends to result, so a second callback would add to the string and fail
        // the equality check in the first test.
        PrineRelInitializer.initialize(activity, "app-1", object : InitListener {
            override fun onInitFailed(error: Int) { result += "failed $error" }
            override fun onInitCompleted() { result += "completed" }
        }, null)
        waitFor("init") { result.isNotEmpty() }
        return result
    }

    @Test
    fun reachesReadyAndItsReportsReachTheServer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = initialize(activity)
        // Also checks the flag from the server's RemoteConfig block, the interstitial revenue
        // report for unit-1 and an anomaly report for zone-1.
        assertTrue(result, result == "completed" && PrineRel.getInstance().isReady)
        assertTrue(received("init", "app-1"))
        assertTrue(RemoteConfigHelper.getConfigs().getBoolean("prinerel_only_flag"))

        val ad = MaxInterstitialAd("unit-1", activity)
        ad.loadAd()
        waitFor("ad loaded") { ad.isReady }
        ad.showAd()
        waitFor("revenue report") { received("revenue", "\"SourceZoneID\":\"unit-1\"") }

        AnomalyReporter.getInstance().setAnomaly(AnomalyData("zone-1", "no fill"))
        AnomalyReporter.getInstance().checkAnomaly("zone-1")
        waitFor("anomaly report") { received("anomaly", "zone-1") }
    }

    @Test
    fun aReportStoredWhileABatchIsSentStaysForTheNextBatch() {
        // With an empty Meta object, initialize is run only for setup; its result is not checked.
        PrineRelServerStandIn.setConfig("""{"Meta":{}}""")
        initialize(Robolectric.buildActivity(Activity::class.java).setup().get())
        val store = AdPrefs.getInstance()
        store.saveImpressionRevenue("""{"SourceZoneID":"unit-1"}""", null)
        val reporter = AppLovinRevenueAdapter()
        reporter.sendImpressions()
        // Saved after sendImpressions starts. Only unit-1 may reach the server, and unit-2 must
        // remain the single stored report once isSending turns false.
        store.saveImpressionRevenue("""{"SourceZoneID":"unit-2"}""", null)
        waitFor("the batch's answer") { !reporter.isSending }
        assertTrue(received("revenue", "unit-1") && !received("revenue", "unit-2"))
        assertEquals("""["{\"SourceZoneID\":\"unit-2\"}"]""", store.revenueReports.toString())
    }
}
