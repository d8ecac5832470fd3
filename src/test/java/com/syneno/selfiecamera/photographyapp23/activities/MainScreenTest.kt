package com.syneno.selfiecamera.photographyapp23.activities

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.core.PreferenceStore
import billing.AdsDisabledState
import com.applovin.stub.StandInAdActivity
import com.syneno.selfiecamera.photographyapp23.MyApplication
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.launchernotification.LNPendingActivity
import com.syneno.selfiecamera.photographyapp23.launchernotification.MymLauncherNotification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * Replaced on each launch. main always reads the newest activity, so a second launch in one
     * test retargets every helper.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    private val started = mutableListOf<Intent>()

    @Before
    fun setUp() {
        PreferenceStore.instance = null
        // Granted up front so neither the media nor the notification permission prompt interrupts
        // a flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = AdsDisabledState.setAdsDisabled(false)

    /** The main screen after its start dialogs; homeDialogsSeen 3 means the suggestions are used up. */
    private fun launch(intent: Intent = Intent(app, MainActivity::class.java), homeDialogsSeen: Int = 3) {
        app.getSharedPreferences("home_dialog", 0).edit().putInt("home_dialog_counter", homeDialogsSeen).commit()
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        // Below 3 the start dialogs are left showing, and the caller handles them itself.
        if (homeDialogsSeen >= 3) closeDialogs()
    }

    /** Runs the main looper for a while; stand-in ads that start are closed, other started screens are kept. */
    private fun settle(ms: Long = 3000) {
        // Counts down in 100 ms steps, so 3000 gives 30 steps. left drops before the continue, so
        // steps with no started intent still end the loop.
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5) // dialogs are built on the app's background executor
            left -= 100
            val intent = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: continue
            if (intent.component?.className == StandInAdActivity::class.java.name) {
                val ad = Robolectric.buildActivity(StandInAdActivity::class.java, intent).setup()
                ad.get().finish()
                ad.pause().stop().destroy()
            } else {
                started += intent
            }
        }
    }

    /**
     * Closes the newest dialog while it is showing, settling 500 ms after each close so a
     * follow-up dialog can appear. Only the newest dialog is checked, so a dialog still showing
     * beneath a closed one ends the loop.
     */
    private fun closeDialogs() {
        while (true) {
            val dialog: Dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return
            findClose(dialog.window!!.decorView)?.performClick() ?: dialog.dismiss()
            settle(500)
        }
    }

    /** The dialog's own close control (its id's name holds "close"), as a user closes it. */
    private fun findClose(view: View): View? {
        // The id > 0 check skips views without an id (View.NO_ID is -1) before the entry name is
        // looked up. Only shown views with a click listener count.
        if (view.id > 0 && view.isShown && view.hasOnClickListeners() &&
            app.resources.getResourceEntryName(view.id).contains("close")) return view
        // Searches children depth-first in layout order, so the first match found wins.
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findClose(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The consent form that the app shows until it is answered (its request carries the EEA debug geography). */
    private fun answerConsent() {
        // The newest dialog must be the consent form, and its positive button answers it.
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(form.isShowing)
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
    }

    /**
     * Settles 3 s, closes the dialogs the click raised, then runs the looper a further 1.1 s.
     * Intents started in that last stretch are not collected until the next settle.
     */
    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        settle()
        closeDialogs()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    private val page get() = main.findViewById<ViewPager>(R.id.view_pager).currentItem
    /**
     * Throws if nothing has been started yet.
     */
    private fun startedClass() = started.last().component?.className

    /**
     * Marks the four first-use tutorials as seen, so their features launch directly.
     */
    private fun skipTutorials() {
        for (key in listOf("first_show_photo_editor", "first_show_collage", "first_show_body_editor", "first_show_makemeold"))
            PreferenceStore.getInstance(app).disable(key)
    }

    @Test
    fun tilesOpenTheirPagesAndFeaturesWithTheirExtras() {
        skipTutorials()
        launch()
        // The photo-edit tile turns to page 1 and sets the toolbar title.
        click(R.id.photoEditTools)
        assertEquals(1, page)
        assertEquals(app.getString(R.string.photo_edit_tools), main.findViewById<TextView>(R.id.title).text)

        click(R.id.collage)
        assertEquals(PickImageActivityName, startedClass())
        // Collage asks the picker for between 2 and 9 images.
        assertEquals(9, started.last().getIntExtra("KEY_LIMIT_MAX_IMAGE", 0))
        assertEquals(2, started.last().getIntExtra("KEY_LIMIT_MIN_IMAGE", 0))

        click(R.id.editFunction)
        assertEquals(PickActivityName, startedClass())

        // Back returns home first, and the beauty tile then opens page 2.
        main.onBackPressedDispatcher.onBackPressed()
        click(R.id.beautyTools)
        assertEquals(2, page)
        val before = started.size
        // Two quick clicks on the body editor start only one activity, and it carries the
        // BODY_EDITOR sticker type.
        main.findViewById<View>(R.id.bodyEditor).performClick()
        main.findViewById<View>(R.id.bodyEditor).performClick()
        settle()
        closeDialogs()
        assertEquals(before + 1, started.size)
        assertEquals("BODY_EDITOR", started.last().getStringExtra("stickerType"))
    }


    @Test
    fun firstUseOfAFeatureShowsItsTwoTutorialStepsThenLaunchesIt() {
        launch()
        // With tutorials not skipped, make-me-old first shows page 5. Its two tutorial steps end
        // in the feature starting and its first-show flag being cleared.
        click(R.id.cartoonTools)
        click(R.id.makemeold)
        assertEquals(5, page)
        val title = main.findViewById<TextView>(R.id.tvTitle)
        assertEquals(app.getString(R.string.menu_tut_1_makemeold_text_1), title.text)
        click(R.id.tvBtnNext)
        assertEquals(app.getString(R.string.menu_tut_2_makemeold_text_1), title.text)
        click(R.id.tvBtnNext)
        assertEquals("com.syneno.selfiecamera.photographyapp23.makemeold.MakeMeOldActivity", startedClass())
        assertTrue(!PreferenceStore.getInstance(app).isEnabled("first_show_makemeold"))
        // Pausing and resuming after the feature starts returns the pager to page 3, the cartoon
        // page it was opened from.
        controller.pause().resume()
        settle()
        assertEquals(3, page)
    }

    @Test
    fun backGoesHomeAndOffersToExitThere() {
        launch()
        click(R.id.beautyTools)
        // Back from a tool page goes home. Back on home shows the exit dialog, where no keeps the
        // activity and yes finishes it.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, page)
        assertEquals(app.getString(R.string.app_name), main.findViewById<TextView>(R.id.title).text)
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        val exit = ShadowDialog.getLatestDialog()
        exit.findViewById<View>(com.syneno.selfiecamera.photographyapp23.base.R.id.dialog_exit_no).performClick()
        assertTrue(!exit.isShowing && !main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.syneno.selfiecamera.photographyapp23.base.R.id.dialog_exit_yes).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun settingsShareRateAdConsentLicencesAndSubscriptionRow() {
        launch()
        click(R.id.setting)
        assertEquals(4, page)
        // With ads enabled, the subscription row is hidden and the ad settings row is shown, and
        // the latter reopens the consent form.
        assertEquals(View.GONE, main.findViewById<View>(R.id.subscription_management).visibility)
        val adsSettings = main.findViewById<View>(R.id.ads_settings)
        assertEquals(View.VISIBLE, adsSettings.visibility)
        adsSettings.performClick()
        settle()
        answerConsent()
        click(R.id.share_app)
        val chooser = started.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share row starts a chooser whose wrapped intent carries the share text.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(app.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT))
        main.findViewById<View>(R.id.rate_us).performClick()
        settle()
        assertTrue(ShadowDialog.getLatestDialog() is rating.RatingDialog)
        closeDialogs()
        click(R.id.licences)
        assertEquals("com.mikepenz.aboutlibraries.ui.LibsActivity", startedClass())

        // A second launch with ads disabled shows the subscription row, and that row opens the
        // premium dialog.
        AdsDisabledState.setAdsDisabled(true)
        launch()
        click(R.id.setting)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.subscription_management).visibility)
        main.findViewById<View>(R.id.subscription_management).performClick()
        settle()
        assertTrue(ShadowDialog.getLatestDialog() is premium.PremiumDialog)
    }


    @Test
    fun homeDialogOnTheFirstLaunchStepsThroughItsPagesIntoTheFeature() {
        PreferenceStore.getInstance(app).disable("first_show_photo_editor")
        // A counter of 0 keeps the start dialogs. The start paywall is closed by its own close
        // control and the consent form is answered, after which the home dialog shows.
        launch(homeDialogsSeen = 0)
        val paywall = ShadowDialog.getShownDialogs().single { it is app.ui.tile.SubscriptionDialog }
        findClose(paywall.window!!.decorView)!!.performClick()
        settle()
        answerConsent()
        settle(4000)
        val home = ShadowDialog.getLatestDialog() as homedialog.HomeDialog
        val pager = home.findViewById<ViewPager2>(com.syneno.selfiecamera.photographyapp23.home_dialog.R.id.viewPager)
        // Each of the three pages shows its title, and its button advances. The last button closes
        // the dialog and, because the photo editor tutorial was disabled above, starts the pick
        // screen.
        for (i in 0 until 3) {
            assertEquals(i, pager.currentItem)
            val pageView = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView
            assertEquals(app.getString(HOME_TITLES[i]), pageView.findViewById<TextView>(com.syneno.selfiecamera.photographyapp23.home_dialog.R.id.title_textview).text)
            pageView.findViewById<View>(com.syneno.selfiecamera.photographyapp23.home_dialog.R.id.button_textview).performClick()
            settle()
        }
        assertTrue(!home.isShowing)
        assertEquals(PickActivityName, startedClass())
    }

    @Test
    fun launcherNotificationSlotReopensTheMainScreenOnTheEditor() {
        skipTutorials()
        MymLauncherNotification.checkAndDisplay(app)
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("easy_access", notification.channelId)
        val items = MymLauncherNotification.launcherItems
        val editorSlot = items.indexOfFirst { it.getIntent().getIntExtra("menu_id", 0) == R.id.editFunction }
        // Asks with FLAG_NO_CREATE, the slot's request code (index + 1) and the same intents. The
        // result is therefore the PendingIntent the notification made, or null if none matches.
        val slot = PendingIntent.getActivities(app, editorSlot + 1, arrayOf(Intent(app, LNPendingActivity::class.java), items[editorSlot].getIntent()),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        // The slot holds two intents: the trampoline, which finishes itself at once, and the
        // main-screen intent whose menu id opens the editor's pick screen.
        val (pending, target) = shadowOf(slot).savedIntents
        val trampoline = Robolectric.buildActivity(LNPendingActivity::class.java, pending).setup().get()
        assertTrue(trampoline.isFinishing)
        launch(target)
        assertEquals(PickActivityName, startedClass())
    }

    private companion object {
        val HOME_TITLES = intArrayOf(R.string.home_dialog_photo_editor_title_1, R.string.home_dialog_photo_editor_title_2, R.string.home_dialog_photo_editor_title_3)
        const val PickImageActivityName = "com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PickImageActivity"
        const val PickActivityName = "com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PickActivity"
    }
}
