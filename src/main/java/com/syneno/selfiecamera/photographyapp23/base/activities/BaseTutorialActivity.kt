/*
 * Base onboarding screen that picks one of two layouts from a remote flag, binds its views,
 * optionally asks for notification permission, and then sets up a tutorial interstitial.
 * Navigation becomes enabled through whichever comes first: the ad being shown, all adapters
 * finishing initialisation, or a fallback timer. Without an ad config it is enabled at once. The
 * back button steps the pager backwards. In debug mode, repeated resumes open the mediation
 * debugger.
 */
package com.syneno.selfiecamera.photographyapp23.base.activities

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.syneno.selfiecamera.photographyapp23.base.R
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import ads2.DoubleCallback
import ads2.InterstitialBuilder
import ads2.InterstitialHelper
import ads2.TutorialAdConfig
import app.analytics.ActivityState
import app.media.AnalyticsTracker
import app.media.EventLogger
import app.media.PermissionHelper
import app.remoteconfig.RemoteConfigHelper
import tracking.enableImmersiveMode
import tutorial.TutorialDesign

abstract class BaseTutorialActivity : AppCompatActivity() {

    var pageContainer: LinearLayout? = null
    lateinit var viewPager2: ViewPager2
    var tutorialPageConstraintLayout: ConstraintLayout? = null
    var backgroundImage: ImageView? = null
    lateinit var button: TextView
    var buttonLayout: LinearLayout? = null
    var buttonContainer: FrameLayout? = null
    var warningText: TextView? = null
    var loading: LoadingFady? = null
    var dotsIndicator: DotsIndicator? = null
    var lottieView: LottieAnimationView? = null
    var nativeWrapper: LinearLayout? = null
    var rootLayout: LinearLayout? = null
    var backLayout: LinearLayout? = null
    var backImageView: ImageView? = null
    var progressIndicators = ArrayList<LinearProgressIndicator>()
    /**
     * With the defaults (pageCount 0, currentPage 1), the last-page check in onNavigationEnabled
     * fails until a subclass sets both values.
     */
    var pageCount: Int = 0
    var currentPage: Int = 1
    /**
     * Stays null until the first onPause, so the debug counter ignores the initial resume.
     */
    var pausedFlag: Boolean? = null
    private var interstitialHelper: InterstitialHelper? = null
    /**
     * Set to true by the ad callbacks, by the fallback timer, or directly when no ad config
     * exists.
     */
    var navigationEnabled = false
    var mainActivityClass: Class<*>? = null
    private var resumeCount = 0

    lateinit var configs: RemoteConfigHelper.RemoteConfigValues

    private lateinit var design: TutorialDesign

    /**
     * The guard stops at the last page. With pageCount 3 and currentItem 2, the sum 3 >= 3
     * returns. Moving from item 0 logs "tutorial_view_1_click".
     */
    fun goToNextPage() {
        if (viewPager2.currentItem + 1 >= pageCount) {
            return
        }
        AnalyticsTracker.logEvent(this, "tutorial_view_${viewPager2.currentItem + 1}_click")
        viewPager2.setCurrentItem(viewPager2.currentItem + 1, isSmoothScroll())
    }

    abstract fun getAdConfig(): TutorialAdConfig?
    abstract fun isSmoothScroll(): Boolean
    abstract fun getDoubleCallback(): DoubleCallback?
    abstract fun getDesign(): TutorialDesign

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableImmersiveMode()
        // The layout must be set before bindViews, because every view field is read from it. Both
        // layouts need the pager and the button.
        if (RemoteConfigHelper.configs().getBoolean("tutorial_without_native"))
            setContentView(R.layout.activity_base_tutorial_without_native)
        else
            setContentView(R.layout.activity_base_tutorial)

        EventLogger.logEvent(this,"tutorial_started")

        configs = RemoteConfigHelper.configs()

        bindViews()

        val notifPermission = RemoteConfigHelper.configs().getString2("notif_permission")

        // A missing or empty value, or "onboarding", asks for permission and starts the ad only
        // from the result callback, whether or not permission was granted. Any other value starts
        // the ad at once.
        if (notifPermission.isNullOrEmpty() || notifPermission == "onboarding")
            PermissionHelper.requestNotificationPermission(this, object : PermissionHelper.PermissionCallback {
                override fun onResult(granted: Boolean) {
                    startTutorialAd()
                }
            },false)
        else startTutorialAd()


        // On the first page back is consumed and does nothing, so the screen is not closed. On any
        // other page it moves back one page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewPager2.currentItem == 0) {
                    return
                }
                viewPager2.setCurrentItem(
                    viewPager2.currentItem - 1,
                    isSmoothScroll()
                )
                AnalyticsTracker.logEvent(this@BaseTutorialActivity, "tutorial_back_click", null)
            }
        })
    }

    private fun startTutorialAd() {


        // API 33 and above use the typed getter. Older versions cast the untyped result and get
        // null when it is not a Class.
        mainActivityClass = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getSerializableExtra("main_activity", Class::class.java)
            else it.getSerializableExtra("main_activity") as? Class<*>
        }
        // The config value is in seconds. A value of 8 gives 8000 ms, and 0, used also when the
        // key is unset, falls back to 15000 ms.
        var s2Timeout = configs.getLong("s2_timeout") * 1000
        if (s2Timeout == 0L) s2Timeout = 15000


        val adapter = getAdConfig()
        if (adapter != null) {
            // The same timeout is given to the adapter and to the fallback timer below.
            interstitialHelper = InterstitialBuilder(this)
                .addAdapter(
                    adapter.setTimeout(s2Timeout.toInt())
                )
                .setNextIntent(ActivityState.createNextIntent(this, mainActivityClass))
                .setDisplayListener(object : InterstitialHelper.DisplayListener {
                    override fun onDisplayed(
                        priority: Int,
                        clazz: Class<out TutorialAdConfig>?,
                        placementId: String?,
                        revenue: Double?
                    ) {
                        // Ad revenue from the display event goes to the subclass callback, if it
                        // supplies one.
                        getDoubleCallback()?.onValue(
                            revenue
                        )
                    }

                }).
                setListener(object : InterstitialHelper.AdapterListenerAdapter() {
                    override fun onAdapterShown(
                        activity: Activity?,
                        priority: Int,
                        clazz: Class<out TutorialAdConfig>?,
                        viaCache: Boolean,
                        backfill: Boolean,
                    ) {
                        super.onAdapterShown(activity, priority, clazz, viaCache, backfill)
                        // onNavigationEnabled can run more than once: here, after initialisation
                        // and from the timer. Each run only sets the flag again and repeats the
                        // same view switch.
                        onNavigationEnabled()
                        EventLogger.logEvent(this@BaseTutorialActivity,"home_started")
                    }

                    override fun onAllInitialized(success: MutableList<Boolean>?) {
                        super.onAllInitialized(success)
                        onNavigationEnabled()
                    }
                })
                .build()
            // Navigation is enabled after the timeout even if no ad callback arrives.
            Handler(Looper.getMainLooper()).postDelayed(
                { onNavigationEnabled() },
                s2Timeout
            )
        } else {
            Log.d("MYM_Base_Tutorial",  "adapter not found")
            // Only the flag is set here, so the loading view and the button are not switched.
            navigationEnabled = true
        }
    }

    override fun onPause() {
        super.onPause()
        pausedFlag = true
    }

    override fun onResume() {
        super.onResume()
        // Only resumes that follow a pause are counted, and only in debug mode.
        if (ActivityState.isDebugEnabled(this) && pausedFlag == true) {
            pausedFlag = false
            Log.d("MYM_Base_Tutorial", "numberOfOnResume=${++resumeCount}")
            // The counter is incremented before the check, so the 4th, 8th and 12th counted
            // resumes open the debugger.
            if (resumeCount > 3 && resumeCount % 4 == 0) {
                AppLovinSdk.getInstance(this).showMediationDebugger()
            }
        }
    }

    private fun bindViews() {
        pageContainer = (findViewById<LinearLayout>(R.id.tutorial_page_container))
        tutorialPageConstraintLayout =
            findViewById<ConstraintLayout>(R.id.tutorial_page_constraintlayout)
        viewPager2 = findViewById<ViewPager2>(R.id.tutorial_page_view_pager)
        backgroundImage = (findViewById<ImageView>(R.id.tutorial_page_background))

        button = findViewById<TextView>(R.id.tutorial_button)
        buttonLayout = findViewById<LinearLayout>(R.id.tutorial_button_layout)
        buttonContainer = (findViewById<FrameLayout>(R.id.tutorial_button_container))

        warningText = findViewById<TextView>(R.id.tutorial_warning)

        loading = findViewById<LoadingFady>(R.id.tutorial_loading)

        dotsIndicator = (findViewById<DotsIndicator>(R.id.tutorial_dots_indicator))
        lottieView = (findViewById<LottieAnimationView>(R.id.tutorial_lottie_view))
        nativeWrapper = findViewById<LinearLayout>(R.id.tutorial_native_wrapper)

        rootLayout = findViewById<LinearLayout>(R.id.tutorial_root)
        backLayout = (findViewById<LinearLayout>(R.id.tutorial_back_layout))
        backImageView = (findViewById<ImageView?>(R.id.tutorial_back_imageview))
        design = getDesign()
        // design is taken from the subclass before it is read
        design

    }

    companion object

    /**
     * The loading view is swapped for the button only when the current page equals the page count.
     * For example, with pageCount 3 only currentPage 3 qualifies; on earlier pages only the flag
     * changes.
     */
    private fun onNavigationEnabled() {
        Log.d("MYM_Base_Tutorial",  "navigationEnabled")
        navigationEnabled = true
        if (currentPage == pageCount) {
            loading?.visibility = View.GONE
            button.visibility = View.VISIBLE
        }
    }


}
