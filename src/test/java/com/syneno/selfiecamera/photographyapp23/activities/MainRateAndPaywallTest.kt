package com.syneno.selfiecamera.photographyapp23.activities

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.core.PreferenceStore
import app.remoteconfig.RemoteConfigHelper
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
        app.getSharedPreferences("home_dialog", 0).edit().putInt("home_dialog_counter", 3).commit()
    }

    @After
    fun tearDown() {
        StandInBilling.setPaidForTest(false)
        AdsDisabledState.setAdsDisabled(false)
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        RemoteConfigHelper.init2(app, true)
    }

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
            dialogs().forEach { it.findViewById<View>(PR.id.subs_dialog_close)?.performClick() ?: it.dismiss() }
            idle()
        }
    }

    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    private val page get() = main.findViewById<ViewPager>(R.id.view_pager).currentItem

    @Test
    fun tileClicksGoThroughTheRateDialogOrTheInterstitialBeforeTheirAction() {
        launch()
        click(R.id.photoEditTools)
        assertEquals(1, page)
        assertTrue(dialogs().isEmpty() && ads.isEmpty())

        main.onBackPressedDispatcher.onBackPressed()
        click(R.id.photoEditTools)
        val rate = dialogs().single() as rating.RatingDialog
        assertEquals(0, page)
        rate.findViewById<View>(RateR.id.rate_close).performClick()
        idle()
        assertEquals(1, page)

        main.onBackPressedDispatcher.onBackPressed()
        click(R.id.photoEditTools)
        assertEquals(StandInAdActivity::class.java.name, ads.single().component?.className)
        assertEquals(0, page)
        Robolectric.buildActivity(StandInAdActivity::class.java, ads.single()).setup().also { it.get().finish() }.destroy()
        idle()
        assertEquals(1, page)
    }

    @Test
    fun toolbarPaywallListsProductsAndAPaidRestoreHidesTheAds() {
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        RemoteConfigHelper.init2(app, true)
        launch()
        click(R.id.toolbar_premium)
        val paywall = dialogs().single() as SubscriptionDialog
        assertEquals(2, paywall.findViewById<RecyclerView>(PR.id.subs_dialog_products)!!.adapter!!.itemCount)
        paywall.findViewById<View>(PR.id.subs_dialog_continue)!!.performClick()
        idle()
        assertTrue(paywall.isShowing)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_container).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.toolbar_premium).visibility)

        StandInBilling.setPaidForTest(true)
        paywall.findViewById<View>(PR.id.subs_dialog_restore)!!.performClick()
        idle()
        assertFalse(paywall.isShowing)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottom_container).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.toolbar_premium).visibility)

        click(R.id.setting)
        click(R.id.subscription_management)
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
