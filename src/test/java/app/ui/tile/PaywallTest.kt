package app.ui.tile

import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.remoteconfig.RemoteConfigHelper
import billing.AdsDisabledState
import billing.PurchaseCallback2
import com.revenuecat.purchases.StandInBilling
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.purchase.R as PR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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
class PaywallTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    /**
     * Each onResult value in call order; null results are kept too.
     */
    private val results = mutableListOf<Boolean?>()
    private val listener = object : PurchaseCallback2 {
        override fun onResult(res: Boolean?) {
            results.add(res)
        }
    }

    @Before
    fun setUp() {
        StandInBilling.setPaidForTest(false)
        AdsDisabledState.setAdsDisabled(false)
        // The debuggable flag is set before remote config is initialised and cleared in teardown,
        // so it does not carry into other tests.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        RemoteConfigHelper.init2(app, true)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        StandInBilling.setPaidForTest(false)
        AdsDisabledState.setAdsDisabled(false)
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        RemoteConfigHelper.init2(app, true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): SubscriptionDialog {
        val sm = SubscriptionManager(app, R.string.revenue_cat_sdk_key, "premium")
        // Idling before showDialog lets the manager finish its startup calls.
        idle()
        sm.showDialog(activity, "toolbar", null, listener, null)
        idle()
        // The latest dialog is the one showDialog just opened; the cast fails if none was shown.
        return ShadowDialog.getLatestDialog() as SubscriptionDialog
    }

    private fun SubscriptionDialog.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun restoreUnpaidSaysNotPremium() {
        val dialog = open()
        dialog.click(PR.id.subs_dialog_restore)
        // Restoring without a purchase keeps the dialog open, shows the not-premium toast and
        // leaves ads on.
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(PR.string.subs_you_are_not_a_premium_user), ShadowToast.getTextOfLatestToast())
        assertFalse(AdsDisabledState.isDisabled())
    }

    @Test
    fun restorePaidTurnsAdsOffAndCloses() {
        val dialog = open()
        // Paid is set after the manager has started, so only the restore click can find the
        // purchase.
        StandInBilling.setPaidForTest(true)
        dialog.click(PR.id.subs_dialog_restore)
        assertFalse(dialog.isShowing)
        assertTrue(AdsDisabledState.isDisabled())
        // After a successful restore, the listener's last result is true.
        assertEquals(true, results.last())
    }

    @Test
    fun closeAndBackDismiss() {
        val dialog = open()
        dialog.click(PR.id.subs_dialog_close)
        assertFalse(dialog.isShowing)
        val again = open()
        // A back key press dismisses the second dialog, just as the close button dismissed the
        // first.
        again.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        assertFalse(again.isShowing)
    }

    @Test
    fun paidUserGetsNoPaywall() {
        StandInBilling.setPaidForTest(true)
        var dismissed = false
        val sm = SubscriptionManager(app, R.string.revenue_cat_sdk_key, "premium")
        idle()
        // Paid is set before the manager is built, so its startup already turns ads off.
        assertTrue(AdsDisabledState.isDisabled())
        sm.showDialog(activity, "start", null, listener, { dismissed = true })
        idle()
        // A paid user gets no dialog; the dismiss callback runs instead.
        assertTrue(dismissed)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
