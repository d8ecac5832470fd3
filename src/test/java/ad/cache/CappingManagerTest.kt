/*
 * Robolectric tests of the ad capping, zone parsing and ad cache code. They cover per-item hourly
 * and interval caps, zone rate limits with daily caps and forced shows, the ordering of parsed
 * zone placements, and handing out each cached ad only once. Singletons are reset before each test
 * so counts from one test do not leak into another.
 */
package ad.cache

import ads.PrineRelAdapter
import ads.prinerel.PrineRelPrefs
import app.config.BannerPlacementConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prinerel.sdk.model.PrineRelBannerResponseItem

@RunWith(RobolectricTestRunner::class)
class CappingManagerTest {
    private lateinit var caps: CappingManager

    @Before
    fun setUp() {
        // Clearing the singletons makes getInstance build new ones against the freshly initialised
        // preferences.
        PrineRelPrefs.instance = null
        AdPrefs.init(RuntimeEnvironment.getApplication())
        CappingManager.instance = null
        caps = CappingManager.getInstance()
    }

    private fun item(json: String) = PrineRelBannerResponseItem(JSONObject(json))

    @Test
    fun itemCapsHoldAfterTheirCountAndInterval() {
        val hourly = item("""{"PlacementId":"p1","ImageUrl":"i","HourlyCap":2}""")
        assertTrue(caps.canShow(hourly))
        // Impressions are keyed by ImageUrl and PlacementId joined with a star, here i and p1.
        caps.recordImpression("i*p1")
        assertTrue(caps.canShow(hourly))
        caps.recordImpression("i*p1")
        assertFalse(caps.canShow(hourly))
        // A new manager reads the stored counts, so after two impressions a HourlyCap of 2 still
        // refuses the item.
        assertFalse("kept across restarts", CappingManager().canShow(hourly))

        val interval = item("""{"PlacementId":"p2","ImageUrl":"i","ImpressionInterval":30}""")
        assertTrue(caps.canShow(interval))
        // A recorded display makes the item wait out its ImpressionInterval, so it is refused at
        // once.
        caps.recordDisplay("i*p2")
        assertFalse(caps.canShow(interval))
    }

    @Test
    fun zoneRateLimitCapsAndForceShow() {
        val zone = BannerPlacementConfig(JSONObject("""{"ZoneId":"z","RateLimitCount":2,"RateLimitPeriod":60,"DailyCap":1,"AllowForceShow":true}"""), true, false)
        assertFalse(zone.rateLimitResult)
        // The first check within the period is not limited; the next one reports the limit.
        assertFalse(caps.checkRateLimit(zone))
        assertTrue(caps.checkRateLimit(zone))

        assertFalse(caps.checkZoneCap(zone, false).enabled)
        // One zone impression reaches DailyCap 1. The capped answer carries a positive time, and a
        // forced check passes because AllowForceShow is true.
        caps.recordImpression("ZONE*z")
        val capped = caps.checkZoneCap(zone, false)
        assertTrue(capped.enabled)
        assertTrue(capped.timeMillis > 0)
        assertFalse(caps.checkZoneCap(zone, true).enabled)
    }

    @Test
    fun zoneAnswerSortsPlacementsAndCacheHandsAdsOutOnce() {
        val zone = ZoneResponseParser.getInstance().parseZone(JSONObject("""{"algorithm":2,"updatedData":{"ZoneId":"z",
            "Data":[{"Priority":20,"Placements":[{"PlacementId":"h"}]},{"Priority":1,"Placements":[{"PlacementId":"a","Priority":1},{"PlacementId":"b","Priority":5}]}],
            "BidPlacements":[{"PlacementId":"bid"}]}}"""), false, false)!!
        // The group with Priority 20 becomes the high-priority list. The other group's placements
        // are ordered by descending Priority, so 5 comes before 1, and bid placements have U set.
        assertEquals(listOf("h"), zone.highPriorityItems.map { it.n })
        assertEquals(listOf("b", "a"), zone.waterfallItems.map { it.n })
        assertTrue(zone.bidItems.single().U)

        val ad = object : PrineRelAdapter {
            val item = item("""{"PlacementId":"c","CacheMinutes":5}""")
            override fun destroy() {}
            override fun isLoaded() = true
            override fun getResponseItem() = item
        }
        // Caching sets d0.s on the item; takeAd by placement id returns the adapter once and null
        // afterwards.
        assertTrue(AdCache.getInstance().cacheAd("l", 0, ad))
        assertTrue(ad.item.d0.s)
        assertEquals(ad, AdCache.getInstance().takeAd("c")!!.adapter)
        assertNull(AdCache.getInstance().takeAd("c"))
    }
}
