/*
 * Drives the main screen under Robolectric to check two flows: the gate in front of a home tile's
 * action, and the toolbar paywall with its paid restore. Each test launches the screen, clears its
 * start dialogs, and then acts through clicks and the idle helper. That helper advances the main
 * looper and collects every activity started meanwhile into ads. Billing and the ads flag are
 * process-wide, so teardown sets both back to unpaid and enabled for the next test.
 */
package com.syneno.selfiecamera.photographyapp23.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.core.PreferenceStore
import app.ui.tile.SubscriptionDialog
import billing.AdsDisabledState
import com.applovin.stub.StandInAdActivity
import com.revenuecat.purchases.StandInBilling
import com.syneno.selfiecamera.photographyapp23.MyApplication
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.popuprate.R as RateR
import com.syneno.selfiecamera.photographyapp23.purchase.R as PR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The rate-or-interstitial gate before a home tile and the toolbar paywall, on the main screen. */
@RunWith(RobolectricTestRunner::class)
class MainRateAndPaywallTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private lateinit var main: MainActivity
    private val ads = mutableListOf<Intent>()

    @Before
    fun setUp() {
        PreferenceStore.instance = null
        // A counter of 3 marks the home suggestions as used up, so no home dialog covers the flows
        // under test. commit() writes it before the activity reads it.
        app.getSharedPreferences("home_dialog", 0).edit().putInt("home_dialog_counter", 3).commit()
    }

    @After
    fun tearDown() {
        StandInBilling.setPaidForTest(false)
        AdsDisabledState.setAdsDisabled(false)
    }

    /**
     * Advances the looper in 100 ms steps, ms/100 of them, so 1500 gives 15 and a remainder under
     * 100 is dropped. The 5 ms sleep in each step lets work from background threads post before
     * the next step.
     */
    private fun idle(ms: Long = 1500) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
            (shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { ads += it }
        }
    }

    /** The main screen with its start paywall and redirect dialog closed, then the consent form that follows them. */
    private fun launch() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(4000)
        repeat(2) {
            // A dialog that has the paywall close button is closed through it, and any other
            // showing dialog is dismissed. A second round catches dialogs that only appear after
            // the first ones close.
            dialogs().forEach { it.findViewById<View>(PR.id.subs_dialog_close)?.performClick() ?: it.dismiss() }
            idle()
        }
    }

    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * The main pager's page: 0 is home, 1 the photo-edit tools page, and 3 the page that the
     * cartoon tools entry opens.
     */
    private val page get() = main.findViewById<ViewPager>(R.id.view_pager).currentItem

    @Test
    fun tileClicksGoThroughTheRateDialogOrTheInterstitialBeforeTheirAction() {
        launch()
        // The first tile click runs its action at once, with no dialog and no ad.
        click(R.id.photoEditTools)
        assertEquals(1, page)
        assertTrue(dialogs().isEmpty() && ads.isEmpty())

        main.onBackPressedDispatcher.onBackPressed()
        // The second click shows the rating dialog, and the page stays at home until the dialog is
        // closed.
        click(R.id.photoEditTools)
        val rate = dialogs().single() as rating.RatingDialog
        assertEquals(0, page)
        rate.findViewById<View>(RateR.id.rate_close).performClick()
        idle()
        assertEquals(1, page)

        main.onBackPressedDispatcher.onBackPressed()
        // The third click starts an interstitial instead, and the page only turns once that ad
        // activity has been built and finished.
        click(R.id.photoEditTools)
        assertEquals(StandInAdActivity::class.java.name, ads.single().component?.className)
        assertEquals(0, page)
        Robolectric.buildActivity(StandInAdActivity::class.java, ads.single()).setup().also { it.get().finish() }.destroy()
        idle()
        assertEquals(1, page)
    }

    @Test
    fun toolbarPaywallSellsTheAnnualProductUnpaidAndAPaidRestoreHidesTheAds() {
        launch()
        click(R.id.toolbar_premium)
        val paywall = dialogs().single() as SubscriptionDialog
        // Unpaid, the paywall shows five features, two products, and the annual price line at
        // $29.99 per year.
        assertEquals(5, paywall.findViewById<ViewGroup>(PR.id.subs_dialog_features)!!.childCount)
        assertEquals(2, paywall.findViewById<RecyclerView>(PR.id.subs_dialog_products)!!.adapter!!.itemCount)
        assertEquals("$29.99 / " + app.getString(PR.string.subs_type_year),
            paywall.findViewById<TextView>(PR.id.subs_dialog_price_per_period)!!.text.toString())
        val continueButton = paywall.findViewById<View>(PR.id.subs_dialog_continue)!!
        assertTrue(continueButton.isClickable && continueButton.alpha == 1f)
        // With billing unpaid, continue fails. An error toast appears, the paywall stays open, and
        // the ad container and premium button stay visible.
        continueButton.performClick()
        idle()
        assertEquals(app.getString(PR.string.subs_something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue(paywall.isShowing)
        assertFalse(AdsDisabledState.isDisabled())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_container).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.toolbar_premium).visibility)

        // Once billing reports paid, restore closes the paywall and hides both the bottom ad
        // container and the premium button.
        StandInBilling.setPaidForTest(true)
        paywall.findViewById<View>(PR.id.subs_dialog_restore)!!.performClick()
        idle()
        assertFalse(paywall.isShowing)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottom_container).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.toolbar_premium).visibility)

        click(R.id.setting)
        click(R.id.subscription_management)
        // With ads off, settings opens the premium menu. The first entry of its second row is
        // cartoon tools, and choosing it closes the menu and turns to page 3.
        val menu = dialogs().single() as premium.PremiumDialog
        val rows = menu.findViewById<ViewGroup>(PR.id.premium_dialog_menu_wrapper)!!
        val cartoon = (rows.getChildAt(1) as ViewGroup).getChildAt(0) as TextView
        assertEquals(app.getString(R.string.cartoon_tools), cartoon.text)
        cartoon.performClick()
        idle()
        assertFalse(menu.isShowing)
        assertEquals(3, page)
    }
}
