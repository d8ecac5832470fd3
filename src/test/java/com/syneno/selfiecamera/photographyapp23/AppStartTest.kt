package com.syneno.selfiecamera.photographyapp23

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.applovin.stub.StandInAdActivity
import com.syneno.selfiecamera.photographyapp23.toonify.services.ObrFMService
import contentserver.ContentServerStandIn
import prinerelserver.PrineRelServerStandIn
import splash.SplashState
import toonifyserver.ToonifyServerStandIn
import com.syneno.selfiecamera.photographyapp23.activities.MainActivity
import com.syneno.selfiecamera.photographyapp23.activities.OnboardingActivity
import com.syneno.selfiecamera.photographyapp23.activities.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start job: the manifest's launcher through the real Application, splash and onboarding to the
 * main screen's home page. Also the README's start command: it writes a PNG of each screen to
 * target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
class AppStartTest {
    /**
     * The type argument casts the application context, so this fails if the manifest names a
     * different application class.
     */
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() = startServers()

    @Test
    fun launcherReachesTheHomePageThroughSplashAndOnboarding() {
        // The permission is granted before launch, so every activity starts with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // This proves the run begins where the launcher would begin it.
        assertEquals(StartActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        snapshot(splash, "1-splash")
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        // This is 64 slices of looper time, long enough to show that the splash does not move on
        // by timeout while the dialog is open.
        idle(16_000)
        assertTrue("the splash waits for the consent form", consent.isShowing && shadowOf(splash).peekNextStartedActivity() == null)
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val onboarding = next(splash, OnboardingActivity::class.java)
        snapshot(onboarding, "2-onboarding")
        // There are three rounds of wait then click, and each click goes to the first shown,
        // clickable, labelled TextView found depth-first.
        repeat(3) {
            idle(16_000)
            val button = visibleButton(onboarding.window.decorView)
            button.performClick()
        }
        val main = next(onboarding, MainActivity::class.java)
        idle(4_000)
        snapshot(main, "3-home")
        // Each tile must be shown and must hold its label somewhere among its descendant
        // TextViews.
        val tiles = mapOf(R.id.photoEditTools to R.string.photo_edit_tools, R.id.beautyTools to R.string.beauty_tools,
            R.id.cartoonTools to R.string.cartoon_tools, R.id.photoEnhancer to R.string.photo_enhancer)
        for ((id, label) in tiles) {
            val tile = main.findViewById<ViewGroup>(id)
            assertTrue(tile.isShown)
            assertTrue(texts(tile).contains(app.getString(label)))
        }
    }

    @Test
    fun aSplashRecreatedBeforeTheConsentIsAnsweredStillWaitsForIt() {
        // Resetting the shared SplashState makes this test behave the same whatever ran before it.
        SplashState.setInitiated(false)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(StartActivity::class.java, launch).setup()
        idle(1_000)
        // The activity is recreated one second in, while the consent is still unanswered, and the
        // dialog is read again only afterwards.
        val splash = controller.recreate().get()
        idle(16_000)
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("the recreated splash waits for the consent form", consent.isShowing && shadowOf(splash).peekNextStartedActivity() == null)
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        next(splash, OnboardingActivity::class.java)
    }

    /**
     * The loop runs ceil(ms / 250) slices. For example, 1000 gives 4 slices, while 300 gives 2
     * slices and so 500 ms.
     */
    private fun idle(ms: Long) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            left -= 250
        }
    }

    /** Follows started activities (closing stand-in ads) until one of the wanted class starts. */
    private fun <T : Activity> next(from: Activity, wanted: Class<T>): T {
        // The list only ever holds from. Its queue is read first, then the application's queue,
        // and any other started class is consumed and ignored.
        val watched = mutableListOf(from)
        // 400 rounds of 250 ms allow up to 100 seconds of looper time before failing.
        repeat(400) {
            idle(250)
            val intent = watched.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity
            when (intent?.component?.className) {
                wanted.name -> return Robolectric.buildActivity(wanted, intent).setup().get()
                StandInAdActivity::class.java.name -> {
                    // The ad's first labelled button is clicked, then the ad is torn down so the
                    // flow can resume.
                    val ad = Robolectric.buildActivity(StandInAdActivity::class.java, intent).setup()
                    visibleButton(ad.get().window.decorView).performClick()
                    ad.pause().stop().destroy()
                }
            }
        }
        throw AssertionError("${wanted.simpleName} was not started")
    }

    /**
     * This collects text depth-first from every TextView, whether or not it is shown.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun visibleButton(view: View): View {
        fun find(v: View): View? {
            // A matching parent wins over its children, because it is checked before they are
            // searched.
            if (v.isShown && v.isClickable && v is TextView && v.text.isNotEmpty()) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(view) ?: throw AssertionError("no button shown")
    }

    private fun snapshot(activity: Activity, name: String) {
        idle(500)
        val root = activity.window.decorView
        // The idle above lets layout size the decor view, and createBitmap throws if the width or
        // height is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and a rerun overwrites files with the
        // same name.
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /**
         * The push service's part: the server's data message reaches the app's messaging service on
         * the main thread, a moment later, so after the run's reply has reached the app.
         */
        private val push = ToonifyServerStandIn.PushSender { _, _, data ->
            val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            // Each data entry becomes one string extra on the messaging intent.
            data.forEach { (k, v) -> intent.putExtra(k, v) }
            // The one-second delay lets the run's reply arrive first, and each message builds a
            // new service instance with start id 1.
            Handler(Looper.getMainLooper()).postDelayed({ Robolectric.buildService(ObrFMService::class.java, intent).create().startCommand(0, 1) }, 1000)
        }

        /** The start command runs the app's servers on this machine, as the app expects them. */
        fun startServers() {
            ContentServerStandIn.start(0)
            PrineRelServerStandIn.start(0)
            ToonifyServerStandIn.start(0, push)
        }
    }
}
