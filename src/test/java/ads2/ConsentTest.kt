/*
 * Robolectric tests of GoogleConsentManager.requestConsent that count how often the continuation
 * runs and how often a failure is reported. The first request waits for the form, and a later one
 * continues at once. A forced request shows the form again, and subscribers are never asked.
 */
package ads2

import android.app.Activity
import android.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var runs = 0
    private var failures = 0

    /**
     * The ads-disabled state is process-wide, so it is cleared after each test.
     */
    @After
    fun tearDown() = AdsDisabledState.setAdsDisabled(false)

    private fun request(force: Boolean) {
        GoogleConsentManager.requestConsent({ runs++ }, activity, force, { }, { _, _ -> failures++ })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Answers the consent form that shows (the app asks with the EEA debug geography). */
    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun everyPathContinuesOnce() {
        request(false)
        idle()
        assertEquals("waits for the consent form", 0, runs)
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(1, runs)
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds())

        request(false)
        // No idle here: with consent already given, the continuation runs synchronously.
        assertEquals("answered: at once", 2, runs)

        // Forcing asks again even though consent already exists.
        request(true)
        idle()
        answer(AlertDialog.BUTTON_POSITIVE)
        assertEquals("form from settings", 3, runs)
        assertEquals(0, failures)
    }

    @Test
    fun subscribersAreNotAsked() {
        AdsDisabledState.setAdsDisabled(true)
        request(false)
        assertEquals(1, runs)
        var required: Boolean? = null
        // With ads disabled, the status check reports that consent is not required.
        GoogleConsentManager.checkConsentStatus(activity) { required = it }
        assertEquals(false, required)
        idle()
        // The form was never answered, so the platform still reports that ads cannot be requested.
        assertFalse(UserMessagingPlatform.getConsentInformation(activity).canRequestAds())
    }
}
