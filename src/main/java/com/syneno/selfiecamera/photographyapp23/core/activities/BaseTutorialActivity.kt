/*
 * Runs a paged tutorial screen whose last step leads into the main activity, with leaving held
 * back until an interstitial ad flow settles. onCreate picks a layout from remote config and may
 * ask for notification permission first. Only then does it call initViews and loadAdsAndNative, in
 * that order, because the second uses views and the configs field set up before it.
 * loadAdsAndNative shows a native ad passed in the intent, reads the target activity class, and
 * builds an AdManager2 whose callbacks and a fallback timer all call enableNavigation. Until
 * navigationEnabled is set, the last page shows a loader instead of the continue button and
 * onNextClick refuses to leave.
 */
package com.syneno.selfiecamera.photographyapp23.core.activities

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
import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.syneno.selfiecamera.photographyapp23.base.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import ui.TutorialDesign
import utils.ClickTracker
import utils.EdgeToEdgeHelper
import config.RemoteConfig
import ads.ActivityUtils
import ads.AdCallback
import ads.AdConfig
import ads.AdManager
import ads.AdManager2
import ads.AdManager2Builder
import helpers.Analytics
import helpers.PermissionRequester
import helpers.Tracker

/**
 * Subclasses supply the ad config, the revenue callback and the design through the three abstract
 * methods, while this class owns the page, ad and navigation flow.
 */
abstract class BaseTutorialActivity : AppCompatActivity() {
    private lateinit var configs: RemoteConfig.Configs
    private var mainActivityClass: Class<*>? = null

    private var constraintLayout: ConstraintLayout? = null

    private lateinit var buttonLayout: LinearLayout
    private var warningText: TextView? = null
    private lateinit var button: TextView
    private lateinit var buttonContainer: FrameLayout
    private var loadingIndicator: LinearDotsLoader? = null


    private val logTag = "MYM_Base_Tutorial"

    private lateinit var viewPager: ViewPager2

    private var pageCount = 0

    private lateinit var pageContainer: LinearLayout

    private var backgroundImage: ImageView? = null

    private var adManager: AdManager2? = null
    private var nativeAd: AdManager? = null
    lateinit var nativeContainer: LinearLayout

    /**
     * Set by enableNavigation once the ad flow finishes or the timeout fires, or at once when
     * there is no ad config; nothing here clears it again.
     */
    private var navigationEnabled = false

    private var dotsIndicator: DotsIndicator? = null

    private val navigationDelay = 3L

    private val progressIndicators = ArrayList<LinearProgressIndicator>()
    private var currentPage = 1

    private lateinit var nativeWrapper: LinearLayout

    private lateinit var rootLayout: LinearLayout

    abstract fun getAdapter(): AdConfig?

    abstract fun getAdCallback(): AdCallback?

    abstract fun getTutorialDesign(): TutorialDesign

    private fun initViews() {
        pageContainer = findViewById(R.id.tutorial_page_container)
        constraintLayout = findViewById(R.id.tutorial_page_constraintlayout)
        viewPager = findViewById(R.id.tutorial_page_view_pager)
        backgroundImage = findViewById(R.id.tutorial_page_background)
        button = findViewById(R.id.tutorial_button)
        buttonLayout = findViewById(R.id.tutorial_button_layout)
        buttonContainer = findViewById(R.id.tutorial_button_container)
        warningText = findViewById(R.id.tutorial_warning)
        loadingIndicator = findViewById(R.id.tutorial_loading)
        dotsIndicator = findViewById(R.id.tutorial_dots_indicator)
        nativeContainer = findViewById(R.id.tutorial_native_container)
        nativeWrapper = findViewById(R.id.tutorial_native_wrapper)
        rootLayout = findViewById(R.id.tutorial_root)

        ClickTracker.setTrackedClickListener(button, "tutorial_continue_button_${viewPager.currentItem + 1}_click") { onNextClick(it) }
        // Once navigation is enabled, each page selection runs enableNavigation again, so reaching
        // the last page later still hides the loader and shows the button.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (navigationEnabled) enableNavigation()
            }
        })
        getTutorialDesign()
    }


    private fun onNextClick(view: View) {
        // With no adapter the count is 0, so the first page already counts as the last. With 3
        // pages and currentItem 1, 1 + 1 = 2 is below 3 and the pager advances to item 2; on item
        // 2, 3 >= 3 takes the last-page branch.
        pageCount = viewPager.adapter?.itemCount ?: 0
        // On the last page leaving waits for the ad flow or its timeout. Then the button is
        // disabled first, so a second tap cannot finish the tutorial twice.
        if (viewPager.currentItem + 1 >= pageCount) {
            if (!navigationEnabled) return
            button.isEnabled = false
            onTutorialFinished()
            Tracker.track(this, "tutorial_last_page_button_clicked", null)
            return
        }
        viewPager.setCurrentItem(viewPager.currentItem + 1)
    }

    /**
     * Reached from the ad callbacks, the timer and page changes, possibly several times. Each call
     * sets the flag and swaps the loader for the button only when the current page is the last:
     * with 3 pages and currentItem 2, currentPage 3 equals pageCount 3.
     */
    private fun enableNavigation() {
        Log.d(logTag, "navigationEnabled")
        navigationEnabled = true
        currentPage = viewPager.currentItem + 1
        pageCount = viewPager.adapter?.itemCount ?: 0
        if (currentPage == pageCount) {
            loadingIndicator?.visibility = View.GONE
            button.visibility = View.VISIBLE
        }
    }

    /**
     * If an ad manager exists and returns the inters_tut placement, that placement is shown and
     * the next step is left to the intent given to the builder. apply returns the placement
     * itself, so the run branch starts the main activity directly only when adManager is null or
     * forPlacement returns null.
     */
    open fun onTutorialFinished() {
        Analytics.logEvent(this, "tutorial_finished")
        if (mainActivityClass == null) {
            Log.e(logTag, "main activity not found")
        }
        adManager?.forPlacement("inters_tut")?.apply {
            show()
        } ?: run {
            startActivity(ActivityUtils.createIntent(this, mainActivityClass))
            finish()
        }
    }

    private fun loadAdsAndNative() {
        // From API 33 the typed getSerializableExtra overload is used; older versions cast with
        // as?, so an extra of another type gives null instead of an exception.
        nativeAd = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("tutorial_native", AdManager::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("tutorial_native") as? AdManager
            }
        }
        nativeAd?.show(this@BaseTutorialActivity, nativeContainer)
            ?: Log.d(logTag, "native not found")

        mainActivityClass = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("main_activity", Class::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("main_activity") as? Class<*>
            }
        }


        // A remote value of 0 falls back to 15000 ms; any other value is taken as seconds, so 5
        // gives 5000 ms. The same value bounds the ad load and the navigation timer below.
        val timeout = configs.getLong("s2_timeout")
            .let { if(it == 0L) 15000L else it * 1000L }

        // With an ad config, navigation opens on whichever comes first: the ad finishing, the show
        // order completing or the timer; without one it is allowed at once.
        getAdapter()?.let { adapter ->
            adManager = AdManager2Builder(this)
                .setAdConfig(adapter.withTimeout(timeout.toInt()))
                .setNextIntent(ActivityUtils.createIntent(this, mainActivityClass))
                .setLoadListener(object : AdManager2.AdLoadListener {
                    override fun onAdRevenue(code: Int, adClass: Class<out AdConfig>, dump: String, revenue: Double?) {
                        getAdCallback()?.onRevenue(revenue)
                    }
                })
                .setEventListener(object : AdManager2.AdEventListener(){
                    override fun onAdFinished(activity: Activity?, code: Int, adClass: Class<out AdConfig>, isAvail: Boolean, isLoadError: Boolean) {
                        super.onAdFinished(activity, code, adClass, isAvail, isLoadError)
                        enableNavigation()
                        Analytics.logEvent(this@BaseTutorialActivity, "home_started")
                    }

                    override fun onShowOrderCompleted(showOrderList: List<Boolean>) {
                        super.onShowOrderCompleted(showOrderList)
                        enableNavigation()
                    }
                })
                .build()

            // navigation disabled before ad loaded but enabled after timout
            Handler(Looper.getMainLooper()).postDelayed({
                enableNavigation()
            }, timeout)
        } ?: run {
            Log.d(logTag, "adapter not found")
            // The flag is set without calling enableNavigation, so the loader on the last page is
            // only swapped out when a page selection triggers the callback registered in
            // initViews.
            navigationEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        setContentView(
            if (RemoteConfig.getConfigs().getBoolean("tutorial_without_native")) {
                R.layout.activity_base_tutorial_without_native
            } else R.layout.activity_base_tutorial
        )
        Analytics.logEvent(this, "tutorial_started")

        configs = RemoteConfig.getConfigs()

        // With before_tut, views and ads are set up only after the permission result, whether
        // granted or not, so viewPager and the other lateinit views are uninitialized until then.
        if (RemoteConfig.getConfigs().getString("notif_permission") == "before_tut"){
            PermissionRequester.requestNotificationPermission(this, object : PermissionRequester.PermissionCallback {
                override fun onResult(isGranted: Boolean) {
                    initViews()
                    loadAdsAndNative()
                }

            }, false)
        } else {
            initViews()
            loadAdsAndNative()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the first page the press is consumed and ignored, so back does not close the
                // tutorial; on any other page it steps back one page.
                if (viewPager.currentItem == 0) return
                viewPager.setCurrentItem(viewPager.currentItem - 1)
                Tracker.track(this@BaseTutorialActivity, "tutorial_back_click", null)
            }

        })

    }
}
