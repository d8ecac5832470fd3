package ads2

import android.app.Activity
import android.os.Looper
import billing.AdsDisabledState
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var runs = 0
    private var failures = 0

    @After
    fun tearDown() {
        AdsDisabledState.setAdsDisabled(false)
        UserMessagingPlatform.getConsentInformation(activity).reset()
    }

    private fun request(force: Boolean) {
        GoogleConsentManager.requestConsent({ runs++ }, activity, force, { }, { _, _ -> failures++ })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun everyPathContinuesOnce() {
        request(false)
        assertEquals("waits for the consent info", 0, runs)
        idle()
        assertEquals(1, runs)
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds())

        request(false)
        assertEquals("ads already allowed: at once", 2, runs)

        request(true)
        idle()
        assertEquals("form from settings", 3, runs)
        assertEquals(0, failures)
    }

    @Test
    fun subscribersAreNotAsked() {
        AdsDisabledState.setAdsDisabled(true)
        request(false)
        assertEquals(1, runs)
        var required: Boolean? = null
        GoogleConsentManager.checkConsentStatus(activity) { required = it }
        assertEquals(false, required)
        idle()
        assertFalse(UserMessagingPlatform.getConsentInformation(activity).canRequestAds())
    }
}
