/*
 * Drives the rating prompt the way feature clicks trigger it. Each click builds a fresh
 * RateController for "rate_scenario" with first count 2 and interval 6, and records every
 * (displayed, accepted, rating) result. The schedule still advances across these separate
 * controllers. The tests cover when the prompt appears, the low-rating path that thanks the user
 * and stops, and the high-rating path, which sends the user to the store. That path reports only
 * once another activity starts.
 */
package rating

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.RateConfig
import app.core.RemoteConfigDefaults
import app.prefs.RatingIcons
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigHelper
import app.rating.listeners.RateResultListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syneno.selfiecamera.photographyapp23.popuprate.R
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RateFlowTest {
    private lateinit var activity: Activity
    private val results = mutableListOf<List<Any>>()

    @Before
    fun setUp() {
        RateConfig.init(RuntimeEnvironment.getApplication())
        RemoteConfigHelper.init(RuntimeEnvironment.getApplication())
        val defaults = HashMap(RemoteConfigDefaults.getDefaults())
        RemoteConfig.Builder(defaults).initialize()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** One feature click as MainActivity makes it; returns the rating dialog if one showed. */
    private fun click(): RatingDialog? {
        // Remembers the result count so the loop can tell whether this click produced a result.
        val before = results.size
        RateController(activity, object : RateResultListener {
            override fun onRateResult(rateDisplayed: Boolean, isAccepted: Boolean, rating: Int) {
                results.add(listOf(rateDisplayed, isAccepted, rating))
            }
        }).showRateDialogIfNeeded("rate_scenario", 2, 6)
        // Up to 200 passes: returns the dialog once it is showing, or null once a new result
        // arrives without one. Anything else is an AssertionError.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val d = ShadowDialog.getLatestDialog()
            if (d is RatingDialog && d.isShowing) return d
            if (results.size > before) return null
            Thread.sleep(5)
        }
        throw AssertionError("no result")
    }

    /** The second click opens the dialog. */
    private fun open(): RatingDialog {
        // The first click only advances the count. Its result is dropped so that later checks see
        // only the dialog's results.
        click()
        results.clear()
        return click()!!
    }

    /** Touches the given star, then returns the submit label. */
    private fun rate(dialog: RatingDialog, stars: Int): CharSequence {
        val bar = dialog.findViewById<ScaleRatingBar>(R.id.rate_stars)!!
        // Measures with unspecified size and lays the bar out, so it has a real width for the
        // touch position.
        bar.measure(0, 0)
        bar.layout(0, 0, bar.measuredWidth, bar.measuredHeight)
        // Touches the middle of the chosen star, with five equal slots. On a 500 px bar, 2 stars
        // gives x = 500 × 1.5 / 5 = 150.
        val x = bar.width * (stars - 0.5f) / 5
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1f, 0))
        val face = dialog.findViewById<ImageView>(R.id.rate_img)!!.drawable
        // The face image must be the RatingIcons entry for that number of stars.
        assertEquals(RatingIcons.getIcons()[stars], shadowOf(face).createdFromResId)
        val submit = dialog.findViewById<TextView>(R.id.rate_yes)!!
        val label = submit.text
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return label
    }

    @Test
    fun showsAtTheInitialCountThenEverySixthClick() {
        // Fourteen clicks, closing the dialog whenever it shows. It must appear at 2, then 8 and
        // 14, six clicks apart.
        val shown = (1..14).filter { n ->
            click()?.also { it.findViewById<View>(R.id.rate_close)!!.performClick() } != null
        }
        assertEquals(listOf(2, 8, 14), shown)
        // Click 1 must yield a result with rating -1, since click returns only for a dialog or a
        // new result.
        assertEquals(listOf(false, false, -1), results[0])
        assertEquals(listOf(false, true, 0), results[1])
    }

    @Test
    fun lowRatingThanksAndStopsThePrompt() {
        val dialog = open()
        // Two stars relabels the submit button as feedback. Submitting closes the dialog with a
        // thanks toast.
        assertEquals(activity.getString(R.string.mym_popup_rate_feedback), rate(dialog, 2))
        assertFalse(dialog.isShowing)
        assertEquals(activity.getString(R.string.mym_popup_rate_thanks), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false, false, 2), results.last())
        // A full interval of further clicks never shows the prompt again.
        repeat(6) { assertEquals(null, click()) }
    }

    @Test
    fun highRatingOpensTheStoreAndReportsOnReturn() {
        val dialog = open()
        assertEquals(activity.getString(R.string.mym_popup_rate_submit), rate(dialog, 5))
        // Submitting five stars leads to a second dialog that offers the store.
        val store = ShadowDialog.getLatestDialog() as RateToStoreDialog
        store.findViewById<View>(R.id.rate_yes)!!.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The store is opened with a view intent on this app's package.
        assertEquals("market://details?id=" + activity.packageName, intent.dataString)
        assertFalse(dialog.isShowing)
        // No result is reported while the user is away at the store.
        assertTrue(results.isEmpty())
        // Starting any new activity counts as returning, which delivers the displayed five-star
        // result.
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf(true, false, 5), results.last())
        repeat(6) { assertEquals(null, click()) }
    }
}
