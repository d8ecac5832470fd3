/*
 * Runs a paged onboarding flow in a ViewPager2, with subclasses supplying the pages, visual
 * design, pager settings and interstitial ad adapter. onCreate calls bindViews to build the pager,
 * then, after an optional notification permission request, calls startAdFlow to set up the
 * interstitial helper. Each page change comes back through the pager callback into showPage, which
 * updates the native-ad area, the back button, the story progress indicators and the navigation
 * state of the shown fragment. The last page stays locked until enableNavigation runs;
 * finishTutorial then shows an interstitial or opens the main activity class passed in the intent.
 * Remote config values set the page count, the skipped pages and the pages without the native ad.
 */
package com.syneno.selfiecamera.photographyapp23.base.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.base.fragments.BaseOnboardingFragment
import app.analytics.ActivityState
import app.adapters2.OnboardingPagerAdapter
import design.DesignType
import design.OnboardingDesign
import progress.ProgressIndicatorFactory
import app.remoteconfig.RemoteConfigHelper
import app.media.EventLogger
import app.media.PermissionHelper
import ads2.DoubleCallback
import ads.InterstitialAdapter
import ads2.InterstitialBuilder
import ads2.InterstitialHelper
import tracking.enableImmersiveMode
import tracking.scrollWithDuration
import tracking.setTrackedClickListener

/**
 * Subclasses must implement the abstract hooks below; bindViews must run before any page method,
 * because viewPager2, design and nativeWrapper are lateinit and are only assigned there.
 */
abstract class BaseOnboardingActivity : AppCompatActivity() {
    private var remoteConfig: RemoteConfigHelper.RemoteConfigValues? = null
    private var mainActivityClass: Class<*>? = null
    private var pageContainer: LinearLayout? = null
    lateinit var viewPager2: ViewPager2
    private var backgroundImage: ImageView? = null
    open lateinit var nativeContainer: LinearLayout
    private lateinit var nativeWrapper: LinearLayout
    private lateinit var root: LinearLayout
    /**
     * Number of pages treated as the flow, which can be smaller than the fragment list; the page
     * at this 1-based number is the last page.
     */
    private var pageCount = 0
    private var backImage: ImageView? = null
    private lateinit var fragments: List<BaseOnboardingFragment>
    private var noAdPages: List<Int>? = null
    private var interstitialManager: InterstitialHelper? = null
    open var pagerAdapter: OnboardingPagerAdapter? = null
    private var noShowPages: List<Int>? = null
    private var resumeCount = 0
    /**
     * Set in onPause and cleared in onResume, so a resume is counted only when a pause came before
     * it.
     */
    private var wasPaused: Boolean? = null
    private var backLayout: LinearLayout? = null
    private var progressTimer: CountDownTimer? = null
    private var progressContainer: LinearLayout? = null
    private var rootLayout: ConstraintLayout? = null

    abstract fun shouldSmoothScroll(): Boolean
    /**
     * 1-based page number, unlike viewPager2.currentItem, which is 0-based; page 1 is item 0.
     */
    private var currentPage = 1

    /**
     * Gates only the last page: while false, that page's fragment is told navigation is off.
     */
    private var navigationEnabled = false

    private lateinit var design: OnboardingDesign
    /**
     * Scroll duration from the design; a value above zero makes goToPage use the timed scroll
     * instead of setCurrentItem.
     */
    private var progressDuration: Long = 0

    companion object {
        /**
         * When set, these fragments replace createFragments() and the tutorial_pages_no_show
         * filter.
         */
        @JvmField
        var preloadedFragments: List<BaseOnboardingFragment>? = null

        /**
         * A non-blank prefix is added to every tracked event, skips remote config and permission
         * setup in onCreate, and makes finishTutorial just close the screen.
         */
        @JvmField
        var eventPrefix: String? = null
    }

    /**
     * Called last in setupPager, after the adapter and page callback are in place.
     */
    abstract fun configurePager(viewpager: ViewPager2?)

    abstract fun createDesignConfig(): OnboardingDesign

    /**
     * Invoked again on each displayed interstitial, and its callback gets the expected loss
     * reported for that display.
     */
    abstract fun createAdListener(): DoubleCallback?

    abstract fun createFragments(): List<BaseOnboardingFragment>

    /**
     * Returning null skips the interstitial helper entirely and unlocks navigation at once.
     */
    abstract fun createAdapterConfig(): InterstitialAdapter?

    fun isLastPage(): Boolean = currentPage == pageCount

    open fun onContinueClicked() {
        // The number is 1-based, so a click on item 1 logs onboarding_continue_button_2_click.
        trackEvent("onboarding_continue_button_${viewPager2.currentItem + 1}_click")
        // The last page is decided by pageCount, not by the adapter size, so extra fragments
        // beyond pageCount are never reached by this button.
        if (viewPager2.currentItem + 1 >= pageCount) {
            finishTutorial()
            trackEvent("onboarding_last_page_button_clicked")
        } else {
            goToPage(viewPager2.currentItem + 1)
        }
    }

    open fun onPageTapped() {
        // Taps on the last page do nothing; leaving it goes only through the continue button.
        if (viewPager2.currentItem + 1 >= pageCount) return
        trackEvent("onboarding_view_${viewPager2.currentItem + 1}_click")
        goToPage(viewPager2.currentItem + 1)
    }

    fun trackEvent(event: String) {
        // With prefix "x", "tutorial_started" is logged as "x_tutorial_started".
        val prefix = eventPrefix
        EventLogger.logEvent(
            this,
            if (prefix.isNullOrBlank()) event else "${eventPrefix}_$event"
        )
    }

    fun showPage(pageNum: Int) {
        // The running story timer is cancelled before the range check, so even an out-of-range
        // call stops it.
        progressTimer?.cancel()
        if (pageNum < 1 || pageNum > pageCount) return
        trackEvent("onboarding_page_${pageNum}_seen")
        currentPage = pageNum
        nativeWrapper.visibility =
            if (noAdPages?.contains(currentPage) == true) View.GONE else View.VISIBLE
        // A non-empty hidden page list from the design overrides the remote-config result just set
        // above.
        if (design.hiddenPages() != null && design.hiddenPages()!!.isNotEmpty()) {
            nativeWrapper.visibility =
                if (design.hiddenPages()?.contains(currentPage) == true) View.GONE else View.VISIBLE
        }
        // The adapter index is 0-based, hence pageNum - 1.
        val pager1 = pagerAdapter?.getCreatedFragment(pageNum - 1)
        if (currentPage == pageCount) {
            // Only the last page receives the real navigationEnabled flag; every other page is
            // always allowed to move on.
            pager1?.updateNavigationState(true, navigationEnabled)
        } else {
            pager1?.updateNavigationState(false, true)
        }
        if (design.type() == DesignType.STORY) {
            startProgressTimer()
        }
        if (currentPage > 1) {
            backLayout?.visibility = View.VISIBLE
        } else {
            backLayout?.visibility = View.GONE
        }
    }

    fun goToPage(page: Int) {
        // The page argument is a 0-based pager item, not the 1-based page number used by showPage.
        if (progressDuration > 0) {
            scrollWithDuration(viewPager2, page, progressDuration)
            return
        }
        viewPager2.setCurrentItem(page, shouldSmoothScroll())
    }

    fun startProgressTimer() {
        // Indicators repeat in groups: with 3 indicators, page 5 maps to index 1, so index 0 is
        // filled to 100 and indices 1 and 2 are reset to 0 before index 1 starts filling.
        val page = (currentPage - 1) % design.indicatorCount()
        val progressIndicator =
            progressContainer?.getChildAt(page) as LinearProgressIndicator
        for (i in 0 until design.indicatorCount()) {
            val pi = progressContainer?.getChildAt(i) as LinearProgressIndicator
            pi.progress = if (page > i) 100 else 0
        }
        val state: ProgressTimer = ProgressTimer(progressIndicator, this)
        // Kept so showPage can cancel it when the page changes.
        progressTimer = state.start()
    }

    // Fills the current story indicator over three seconds, then moves on within the same indicator group
    class ProgressTimer(
        private val indicator: LinearProgressIndicator,
        private val activity: BaseOnboardingActivity
    ) : CountDownTimer(3000, 30) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Progress is 100 minus the remaining ms divided by 30: 3000 ms left gives 0, 1500 ms
            // gives 50, 0 ms gives 100.
            indicator.progress = (100 - ((millisUntilFinished / 3) / 10)).toInt()
        }

        override fun onFinish() {
            // Stops at the end of a group: with 3 indicators, pages 3 and 6 do not auto-advance,
            // while pages 1 and 2 do.
            if (activity.currentPage % activity.design.indicatorCount() != 0) {
                // Also stops at the last counted page, even when the adapter holds more fragments.
                if (activity.viewPager2.currentItem + 1 < activity.pageCount) {
                    activity.goToPage(activity.viewPager2.currentItem + 1)
                }
            }
        }
    }

    fun buildProgressIndicators() {
        progressContainer = LinearLayout(this)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        progressContainer?.orientation = LinearLayout.HORIZONTAL
        progressContainer?.layoutParams = params
        progressContainer?.setPadding(
            ActivityState.dpToPx(this, 5f).toInt(),
            ActivityState.dpToPx(this, 5f).toInt(),
            ActivityState.dpToPx(this, 5f).toInt(),
            ActivityState.dpToPx(this, 5f).toInt()
        )
        // One indicator per design.indicatorCount(), added left to right in the order
        // startProgressTimer indexes them.
        for (i in 1..design.indicatorCount()) {
            (progressContainer as ViewGroup).addView(
                ProgressIndicatorFactory.create(this, design.indicatorStyleRes(), design.indicatorColorRes())
            )
        }
        val constraints = ConstraintSet()
        progressContainer?.id = View.generateViewId()
        // The container is added before the set is cloned, so the clone includes it and applyTo
        // does not drop it from the layout.
        rootLayout?.addView(progressContainer)
        rootLayout?.let { constraints.clone(it) }
        // Start, end and top are tied to the root with the design's margins, so the bar spans the
        // width at the top.
        rootLayout?.id?.let { rootId ->
            progressContainer?.id?.let { containerId ->
                constraints.connect(containerId, ConstraintSet.START,
                    rootId, ConstraintSet.START, design.margin()
                )
            }
        }
        rootLayout?.id?.let { rootId ->
            progressContainer?.id?.let { containerId ->
                constraints.connect(containerId, ConstraintSet.END,
                    rootId, ConstraintSet.END, design.margin()
                )
            }
        }
        rootLayout?.id?.let { rootId ->
            progressContainer?.id?.let { containerId ->
                constraints.connect(containerId, ConstraintSet.TOP,
                    rootId, ConstraintSet.TOP, design.topMargin()
                )
            }
        }
        rootLayout?.let { constraints.applyTo(it) }
    }

    /**
     * May run more than once (ad shown, all adapters initialized, fallback timeout); each call
     * just sets the same true state again.
     */
    fun enableNavigation() {
        Log.d("MYM_Base_Onboarding", "navigationEnabled")
        navigationEnabled = true
        // The last page's position comes from pageCount, which may be below the list size.
        val pager1 = pagerAdapter?.getCreatedFragment(pageCount - 1)
        pager1?.updateNavigationState(true, true)
    }

    open fun finishTutorial() {
        trackEvent("tutorial_finished")
        val prefix = eventPrefix
        // With a prefix, the screen only closes: no interstitial and no main-activity launch.
        if (!prefix.isNullOrBlank()) {
            finish()
            return
        }
        if (mainActivityClass == null) {
            Log.e("MYM_Base_Onboarding", "main activity not found")
        }
        // When an interstitial is displayed, the method returns here; the helper was given the
        // main-activity intent as its next intent in startAdFlow.
        if (interstitialManager?.setPlacement("inters_tut")?.display() != null) {
            return
        }


        mainActivityClass?.let {
            startActivity(ActivityState.createIntent(this, it))
        }
        finish()
    }

    /**
     * Only the last page depends on navigationEnabled; every earlier page always returns true.
     */
    fun isNavigationAllowed(): Boolean {
        return if (currentPage == pageCount) {
            navigationEnabled
        } else {
            true
        }
    }

    // Uses the preloaded fragments when set, otherwise keeps only the pages (1-based) not listed in noShowPages
    fun loadFragmentList(): MutableList<BaseOnboardingFragment> {
        val list: MutableList<BaseOnboardingFragment> = ArrayList()
        if (preloadedFragments != null) {
            list.addAll(preloadedFragments!!)
            return list
        }
        var counter = 0
        for (fragment in createFragments()) {
            counter++
            if (noShowPages != null && noShowPages?.contains(counter) == false) list.add(fragment)
        }
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_onboarding)
        enableImmersiveMode(this)
        // The callback stays enabled, so back on the first page is consumed and does not close the
        // activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewPager2.currentItem == 0) return
                    goToPage(viewPager2.currentItem - 1)
                    trackEvent("onboarding_back_click")
                }
            })
        val prefix = eventPrefix
        // In this mode the last page is unlocked before bindViews, so enableNavigation finds no
        // adapter yet; the flag alone carries the state.
        if (!prefix.isNullOrBlank()) {
            enableNavigation()
            bindViews()
            startAdFlow()
            return
        }
        trackEvent("tutorial_started")
        remoteConfig = RemoteConfigHelper.configs
        bindViews()
        val sequence = RemoteConfigHelper.configs.getString("notif_permission")
        // A non-empty value other than "onboarding" skips the permission prompt here; otherwise
        // the ad flow starts only after the permission result, whether granted or not.
        if (!sequence.isNullOrEmpty() && sequence != "onboarding") {
            startAdFlow()
            return
        }
        PermissionHelper.requestPermission(this, object : PermissionHelper.PermissionCallback {
            override fun onResult(granted: Boolean) {
                startAdFlow()
            }
        },false)
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (ActivityState.shouldShowAd(this) && wasPaused == true) {
            wasPaused = false
            resumeCount++
            Log.d("MYM_Base_Onboarding", "numberOfOnResume=$resumeCount")
            // Opens the mediation debugger on every fourth resume
            if (resumeCount > 3 && resumeCount % 4 == 0) {
                AppLovinSdk.getInstance(this).showMediationDebugger()
            }
        }
    }

    fun getNoShowPages(): MutableList<Int> {
        val array: MutableList<Int> = ArrayList()
        val pageNumbers = remoteConfig?.getString("tutorial_pages_no_show")
        if (pageNumbers.isNullOrBlank()) return array
        // A value such as "2_4_x" yields [2, 4]; parts rejected by ActivityState.isNumeric are
        // skipped.
        val numbers = pageNumbers.split("_")
        for (number in numbers) if (ActivityState.isNumeric(number)) array.add(number.toInt())
        return array
    }

    fun getNoAdPages(): MutableList<Int> {
        val array: MutableList<Int> = ArrayList()
        val pageNumbers = remoteConfig?.getString("tutorial_pages_no_ad")
        if (pageNumbers.isNullOrBlank()) return array
        val numbers = pageNumbers.split("_")
        for (number in numbers) if (ActivityState.isNumeric(number)) array.add(number.toInt())
        return array
    }

    fun setupPager() {
        pagerAdapter = OnboardingPagerAdapter(
            supportFragmentManager, lifecycle, fragments
        )
        // The adapter gets the full filtered fragment list even when pageCount is smaller.
        viewPager2.setAdapter(pagerAdapter)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The 0-based pager position is turned into the 1-based page number showPage
                // expects.
                showPage(position + 1)
            }
        })
        val pagerChild = viewPager2.getChildAt(0)
        // The pager's first child is its internal RecyclerView; turning off its overscroll removes
        // the edge glow.
        if (pagerChild is RecyclerView) pagerChild.overScrollMode = View.OVER_SCROLL_NEVER
        configurePager(viewPager2)
    }

    fun bindViews() {
        pageContainer = findViewById(R.id.tutorial_page_container)
        rootLayout = findViewById(R.id.tutorial_page_constraintlayout)
        viewPager2 = findViewById(R.id.tutorial_page_view_pager)
        backgroundImage = findViewById(R.id.tutorial_page_background)
        nativeContainer = findViewById(R.id.tutorial_native_container)
        nativeWrapper = findViewById(R.id.tutorial_native_wrapper)
        root = findViewById(R.id.tutorial_root)
        backLayout = findViewById(R.id.tutorial_back_layout)
        backImage = findViewById(R.id.tutorial_back_imageview)
        // The design must exist before the indicators, back icon and background are set up just
        // below.
        design = createDesignConfig()
        progressDuration = design.progressDuration()
        if (design.type() == DesignType.STORY) {
            buildProgressIndicators()
        }
        design.backIconRes()?.let {
            backImage?.setImageResource(it)
        }
        val isRtl = resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // The back icon is mirrored in right-to-left layouts.
        backImage?.scaleX = if (isRtl) -1f else 1f
        backLayout?.setTrackedClickListener("onboarding_back") {
            goToPage(viewPager2.currentItem - 1)
        }
        design.backgroundDrawable()?.let {
            root.background = it
        }
        // Must precede loadFragmentList, which filters on it.
        noShowPages = getNoShowPages()
        fragments = loadFragmentList()
        pageCount = remoteConfig?.getLong("tutorial_page_count")?.toInt() ?: 0
        // A missing, zero or too-large remote value falls back to the list size: with 5 fragments,
        // 3 stays 3 and 8 becomes 5.
        if (pageCount > fragments.size || pageCount == 0) pageCount = fragments.size
        noAdPages = getNoAdPages()
        setupPager()
    }

    private fun startAdFlow() {
        // API 33 and above use the typed getSerializableExtra; older versions use a cast that
        // yields null on a mismatch.
        mainActivityClass =
            if (Build.VERSION.SDK_INT >= 33) intent?.getSerializableExtra(
                "main_activity",
                Class::class.java
            ) else intent?.getSerializableExtra("main_activity") as? Class<*>
        // s2_timeout is in seconds; 8 becomes 8000 ms, and a missing or zero value falls back to
        // 15000 ms.
        var interstitialTimeout = (remoteConfig?.getLong("s2_timeout") ?: 0L) * 1000
        if (interstitialTimeout == 0L) interstitialTimeout = 15000
        val adapterConfig = createAdapterConfig()
        if (adapterConfig != null) {
            val builder: InterstitialBuilder = InterstitialBuilder(this)
                .addAdapter(adapterConfig.withTimeout(interstitialTimeout.toInt()))
                .setNextIntent(ActivityState.createIntent(this, mainActivityClass))
                .setDisplayListener(object : InterstitialHelper.DisplayListener {
                    override fun onDisplayed(
                        adapterIndex: Int,
                        adapterClass: Class<out InterstitialAdapter>?,
                        placementKey: String?,
                        expectedLoss: Double?
                    ) {
                        createAdListener()?.onValue(expectedLoss)
                    }
                })
                .setListener(object : InterstitialHelper.AdapterListenerAdapter() {
                    override fun onAdapterShown(
                        ctx: Activity?,
                        position: Int,
                        adapterClass: Class<out InterstitialAdapter>?,
                        fromCache: Boolean,
                        mediationProfit: Boolean
                    ) {
                        super.onAdapterShown(
                            ctx,
                            position,
                            adapterClass,
                            fromCache,
                            mediationProfit
                        )
                        enableNavigation()
                        trackEvent("home_started")
                    }

                    override fun onAllInitialized(initialized: MutableList<Boolean>?) {
                        super.onAllInitialized(initialized)
                        enableNavigation()
                    }
                })
            interstitialManager = builder.build()
            // Fallback unlock: after the timeout the last page opens even if no ad callback ever
            // arrives.
            Handler(Looper.getMainLooper()).postDelayed(
                { enableNavigation() }, interstitialTimeout
            )
        } else {
            Log.d("MYM_Base_Onboarding", "adapter not found")
            // Only the flag is set here; the last fragment's navigation state is updated the next
            // time showPage reaches it.
            navigationEnabled = true
        }
    }
}
