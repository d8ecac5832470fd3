/*
 * Runs a paged onboarding flow in a ViewPager2. A subclass supplies the fragments, look and ad
 * settings through abstract factory methods, and remote config sets the page count and which pages
 * are hidden or have no ad. onCreate sets up back handling, then initViews builds the design,
 * fragment list and pager, and setupAds attaches the native ad passed in the intent and builds the
 * ad manager. Every page change goes through selectPage, which logs the page, toggles the native
 * ad area, updates the fragment's navigation state and, for story designs, restarts a progress
 * timer that can auto-advance. The last counted page stays locked until enableNavigation runs
 * after ads load, close or time out.
 */
package com.syneno.selfiecamera.photographyapp23.core.activities

import ad.DesignType
import ad.OnboardingDesign
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.core.fragments.BaseOnboardingFragment
import pd.EdgeToEdgeHelper
import pd.ViewPagerHelper
import vc.RemoteConfig
import wc.ActivityUtils
import wc.AdCallback
import wc.AdConfig
import wc.AdManager
import wc.AdManager2
import wc.AdManagerBuilder
import xf.Analytics
import xf.PermissionRequester
import yc.OnboardingPagerAdapter
import zc.IndicatorFactory

abstract class BaseOnboardingActivity : AppCompatActivity() {
    private val logTag = "MYM_Base_Onboarding"

    lateinit var viewPager: ViewPager2
    private var pagerAdapter: OnboardingPagerAdapter? = null
    private lateinit var fragments: List<BaseOnboardingFragment>
    private lateinit var pageContainer: LinearLayout
    private var indicatorContainer: LinearLayout? = null
    private var pageLayout: ConstraintLayout? = null
    lateinit var nativeContainer: LinearLayout
    private lateinit var nativeWrapper: LinearLayout
    private lateinit var root: LinearLayout
    private var background: ImageView? = null
    /**
     * 1-based number of the shown page, compared with pageCount and with the 1-based entries in
     * noAdPages and design.nativeHiddenPages.
     */
    private var currentPage = 1
    /**
     * Only matters on the last page: isNavigationAllowed and that page's navigation update read
     * it, and enableNavigation or a missing ad config sets it true.
     */
    private var navigationEnabled = false
    private var adManager: AdManager2? = null
    private var nativeAd: AdManager? = null
    /**
     * Number of pages that count toward finishing, at most fragments.size; set in initViews.
     */
    private var pageCount = 0
    private var pageTransitionDuration = 0L
    private var noAdPages: List<Int>? = null
    private var noShowPages: List<Int>? = null
    /**
     * Loaded only on the first-run path in onCreate and stays null when analyticsPrefix is set, so
     * every config-driven value falls back to its default.
     */
    private var config: RemoteConfig.Configs? = null
    private var timer: CountDownTimer? = null
    /**
     * Each story page lasts this many seconds, and ProgressTimer also divides by it to scale
     * progress.
     */
    private val pageDurationSeconds = 3L
    private lateinit var design: OnboardingDesign
    private var mainActivityClass: Class<*>? = null

    companion object {
        /**
         * Shared by all instances: a non-blank value prefixes every event name, unlocks navigation
         * at once and makes finishOnboarding only close the activity.
         */
        var analyticsPrefix: String? = null
        /**
         * When set, getFragments uses this list as is, skipping createFragments and the no-show
         * filter.
         */
        var preloadedFragments: List<BaseOnboardingFragment>? = null
    }

    /**
     * Called once in initViews; the design's own pageCount is separate from the onboarding
     * pageCount and sets the size of each story indicator group.
     */
    abstract fun createDesign(): OnboardingDesign
    abstract fun createFragments(): List<BaseOnboardingFragment>
    /**
     * Returning null skips the ad manager and unlocks navigation directly.
     */
    abstract fun createAdConfig(): AdConfig?
    abstract fun createRevenueTracker(): AdCallback?
    abstract fun configureViewPager(viewPager: ViewPager2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_onboarding)
        EdgeToEdgeHelper.apply(this)

        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back on the first page is swallowed, so the activity stays open.
                if (viewPager.currentItem == 0) return
                scrollToPage(viewPager.currentItem - 1)
                trackEvent("onboarding_back_click")
            }
        })

        // A blank prefix marks the first-run tutorial: remote config is loaded and the
        // notification permission may be asked before any view is built.
        if (analyticsPrefix.isNullOrBlank()) {
            trackEvent("tutorial_started")
            config = RemoteConfig.config()
            // With before_tut, views and ads are set up only inside the permission callback,
            // whether or not it was granted.
            if (RemoteConfig.config().getString("notif_permission") == "before_tut") {
                PermissionRequester.request(this, object : PermissionRequester.PermissionCallback {
                    override fun onResult(granted: Boolean) {
                        initViews()
                        setupAds()
                    }
                }, false)
            } else {
                initViews()
                setupAds()
            }
        } else {
            // Runs before initViews, so pagerAdapter is still null and only the flag is set;
            // selectPage reads it once the last page is shown.
            enableNavigation()
            initViews()
            setupAds()
        }
    }

    private fun setupAds() {
        // The native ad passed in the intent is loaded into nativeContainer, which initViews must
        // already have bound.
        val tutorialNative = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("tutorial_native", AdManager::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("tutorial_native") as? AdManager
            }
        }
        nativeAd = tutorialNative

        if (tutorialNative != null) {
            tutorialNative.loadInto(this, nativeContainer)
        } else {
            Log.d(logTag, "native not found")
        }

        // Class of the activity opened after onboarding; it may be null, which finishOnboarding
        // only logs.
        mainActivityClass = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("main_activity", Class::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("main_activity") as? Class<*>
            }
        }

        // s2_timeout is in seconds, so 8 gives 8000 ms, and a missing or zero value falls back to
        // 15000 ms. The same value bounds the ad config and the delayed unlock below.
        var timeout = (config?.getLong("s2_timeout") ?: 0L) * 1000
        if (timeout == 0L) timeout = 15000

        val adConfig = createAdConfig()
        if (adConfig != null) {
            adManager = AdManagerBuilder(this)
                .config(adConfig.withTimeout(timeout.toInt()))
                .intent(ActivityUtils.createIntent(this, mainActivityClass))
                .loadListener(object : AdManager2.AdLoadListener {
                    override fun onRevenue(
                        type: Int,
                        adConfig: Class<out AdConfig?>,
                        networkName: String,
                        revenue: Double?
                    ) {
                        // Only the revenue value is passed on; type, config class and network name
                        // are dropped.
                        createRevenueTracker()?.onRevenue(revenue)
                    }
                })
                .eventListener(object : AdManager2.AdEventListener() {
                    override fun onAdClosed(
                        ownerAct: Activity,
                        type: Int,
                        con: Class<out AdConfig?>,
                        isCompleted: Boolean,
                        hasTimeOut: Boolean
                    ) {
                        super.onAdClosed(ownerAct, type, con, isCompleted, hasTimeOut)
                        // Closing an ad, whether completed or timed out, unlocks the last page and
                        // logs that home started.
                        enableNavigation()
                        trackEvent("home_started")
                    }

                    override fun onAdsLoaded(loadResults: List<Boolean>) {
                        super.onAdsLoaded(loadResults)
                        // Load completion unlocks navigation whatever the per-ad results are.
                        enableNavigation()
                    }
                })
                .build()

            // Unlock navigation once the ad timeout has passed
            Handler(Looper.getMainLooper()).postDelayed({
                enableNavigation()
            }, timeout)
        } else {
            Log.d(logTag, "adapter not found")
            // No ad can hold the flow back, so the flag is set directly and selectPage passes it
            // on when the last page is shown.
            navigationEnabled = true
        }
    }

    private fun initViews() {
        pageContainer = findViewById(R.id.tutorial_page_container)
        pageLayout = findViewById(R.id.tutorial_page_constraintlayout)
        viewPager = findViewById(R.id.tutorial_page_view_pager)
        background = findViewById(R.id.tutorial_page_background)
        nativeContainer = findViewById(R.id.tutorial_native_container)
        nativeWrapper = findViewById(R.id.tutorial_native_wrapper)
        root = findViewById(R.id.tutorial_root)

        // The design must exist before anything reads it; selectPage, ProgressTimer and
        // setupProgressIndicators all use it.
        design = createDesign()
        pageTransitionDuration = design.transitionDuration()
        // Only the story design gets progress bars; for other types indicatorContainer stays null.
        if (design.designType() == DesignType.STORY) setupProgressIndicators()
        design.backgroundDrawable()?.let {
            root.background = it
        }

        // noShowPages must be parsed first because getFragments filters against it.
        noShowPages = getNoShowPages()
        fragments = getFragments()

        // The config value is clamped: with 5 fragments, 7 or 0 gives 5, while 3 gives 3, leaving
        // pages 4 and 5 in the pager but past the finishing point.
        pageCount = (config?.getLong("tutorial_page_count")?.toInt() ?: 0)
        if (pageCount > fragments.size || pageCount == 0) {
            pageCount = fragments.size
        }

        noAdPages = getNoAdPages()
        setupViewPager()
    }

    /**
     * Splits a value such as 2_4 into [2, 4]. Parts that ActivityUtils.isNumeric rejects are
     * dropped, and a null config or blank value gives an empty list.
     */
    fun getNoShowPages(): List<Int> {
        val pageList: MutableList<Int> = mutableListOf()
        val pageIndexes = config?.getString("tutorial_pages_no_show")
        if (!pageIndexes.isNullOrBlank()) {
            val strIndexes = pageIndexes.split("_")
            for (i in strIndexes) {
                if (ActivityUtils.isNumeric(i)) {
                    pageList.add(i.toInt())
                }
            }
        }
        return pageList
    }

    /**
     * Parsed the same way as getNoShowPages; the numbers are matched against the 1-based
     * currentPage to hide the native ad area.
     */
    fun getNoAdPages(): List<Int> {
        val pageList: MutableList<Int> = mutableListOf()
        val pageIndexes = config?.getString("tutorial_pages_no_ad")
        if (!pageIndexes.isNullOrBlank()) {
            val strIndexes = pageIndexes.split("_")
            for (i in strIndexes) {
                if (ActivityUtils.isNumeric(i)) {
                    pageList.add(i.toInt())
                }
            }
        }
        return pageList
    }

    /**
     * Fragments from createFragments are numbered from 1 and dropped when their number is in
     * noShowPages; with no-show value 2, four fragments become the 1st, 3rd and 4th.
     */
    fun getFragments(): List<BaseOnboardingFragment> {
        val frags: MutableList<BaseOnboardingFragment> = mutableListOf()
        if (preloadedFragments != null) {
            frags.addAll(preloadedFragments!!)
        } else {
            var counter = 0
            for (f in createFragments()) {
                counter++
                if (noShowPages?.let { !it.contains(counter) } == true) {
                    frags.add(f)
                }
            }
        }
        return frags
    }

    fun setupViewPager() {
        pagerAdapter = OnboardingPagerAdapter(supportFragmentManager, lifecycle, fragments)
        viewPager.adapter = pagerAdapter

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // ViewPager2 positions are 0-based while selectPage works with 1-based page numbers.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectPage(position + 1)
            }
        })

        // ViewPager2's first child is its internal RecyclerView; turning off overscroll removes
        // the edge glow.
        val recyclerView = viewPager.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // The subclass hook runs after the adapter and page callback are in place.
        configureViewPager(viewPager)
    }

    fun selectPage(page: Int) {
        // Cancelling first stops the previous page's timer from auto-advancing after the page has
        // changed.
        timer?.cancel()
        // Pages beyond pageCount are ignored: no event, no ad toggle and no navigation update.
        if (page in 1..pageCount) {
            trackEvent("onboarding_page_${page}_seen")
            currentPage = page

            // noAdPages sets the default, and a non-empty design.nativeHiddenPages then overrides
            // it entirely, so with both set only the design list decides.
            nativeWrapper.visibility = (if (noAdPages?.contains(currentPage) == true) {
                View.GONE
            } else {
                View.VISIBLE
            })
            design.nativeHiddenPages()?.let {
                if (it.isNotEmpty()) {
                    nativeWrapper.visibility = (if (currentPage in it) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    })
                }
            }

            val fragment: BaseOnboardingFragment? = pagerAdapter?.getFragment(page - 1)
            // Only the last counted page receives the real navigationEnabled value; every earlier
            // page is told navigation is open.
            if (currentPage == pageCount) {
                fragment?.updateNavigation(true, navigationEnabled)
            } else {
                fragment?.updateNavigation(false, true)
            }

            if (design.designType() == DesignType.STORY) startProgressTimer()
        }
    }

    fun scrollToPage(page: Int) {
        // A positive transition duration uses the helper's timed scroll; zero falls back to the
        // pager's own jump.
        pageTransitionDuration.takeIf { it > 0 }?.apply {
            ViewPagerHelper.smoothScrollTo(viewPager, page, this)
        } ?: viewPager.setCurrentItem(page)
    }

    fun startProgressTimer() {
        // Indicators repeat every design.pageCount() pages, so with 4 bars page 6 maps to index 1.
        // Bars before the index are filled to 100 and the rest reset to 0.
        val index = (currentPage -1) % design.pageCount()
        val indicator = indicatorContainer?.getChildAt(index) as LinearProgressIndicator

        for (p in 0..<design.pageCount()) {
            (indicatorContainer?.getChildAt(p) as LinearProgressIndicator).progress = (
                    if (index > p) 100 else 0
                    )
        }

        // 3000 ms in total with a tick every 30 ms.
        timer = ProgressTimer(
            indicator,
            this,
            pageDurationSeconds * 1000,
            pageDurationSeconds * 10)
        timer?.start()
    }

    fun isLastPage(): Boolean = currentPage == pageCount

    open fun onContinueClicked() {
        trackEvent("onboarding_continue_button_${viewPager.currentItem + 1}_click")

        // With pageCount 3 the button on position 2 finishes instead of scrolling, even if more
        // fragments follow.
        if (viewPager.currentItem + 1 < pageCount) {
            scrollToPage(viewPager.currentItem + 1)
        } else {
            finishOnboarding()
            trackEvent("onboarding_last_page_button_clicked")
        }
    }

    fun trackEvent(name: String) {
        // A prefix of abc turns page_seen into abc_page_seen; a null or blank prefix leaves the
        // name unchanged.
        Analytics.logEvent(this, "${analyticsPrefix.takeIf { !it.isNullOrBlank() }?.let { "${it}_" } ?: ""}$name")
    }

    /**
     * Only the last counted page can be locked; any other page allows navigation.
     */
    fun isNavigationAllowed(): Boolean = currentPage != pageCount || navigationEnabled

    /**
     * Story-mode timer that fills one indicator over the page duration and then may advance the
     * pager.
     */
    class ProgressTimer(
        private val indicator: LinearProgressIndicator,
        private val activity: BaseOnboardingActivity,
        milliseconds: Long,
        interval: Long
    ) : CountDownTimer(milliseconds, interval) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Progress climbs from 0 to 100: with 3 s, 1500 ms left gives 100 - 1500 / 3 / 10 =
            // 50.
            indicator.progress = (100 - (millisUntilFinished / activity.pageDurationSeconds / 10)).toInt()
        }

        override fun onFinish() {
            // Auto-advance stops on the last bar of each indicator group, where currentPage is a
            // multiple of design.pageCount(), and on the last counted page.
            if (activity.currentPage % activity.design.pageCount() != 0 &&
                activity.viewPager.currentItem + 1 < activity.pageCount) {
                activity.scrollToPage(activity.viewPager.currentItem + 1)
            }
        }
    }

    open fun finishOnboarding() {
        trackEvent("tutorial_finished")

        // With a prefix the activity only closes, without ads or starting another activity.
        if (!analyticsPrefix.isNullOrBlank()) {
            finish()
        } else {
            if (mainActivityClass == null) {
                Log.e(logTag, "main activity not found")
            }

            // When an interstitial is available, this method only shows it and neither starts the
            // next activity nor calls finish.
            val interstitial = adManager?.getInterstitial("inters_tut")
            if (interstitial != null) {
                interstitial.show()
            } else {
                startActivity(ActivityUtils.createIntent(this, mainActivityClass))
                finish()
            }
        }
    }

    fun setupProgressIndicators() {
        // Built in code as a horizontal row with 5 dp padding, holding one indicator per design
        // page.
        indicatorContainer = LinearLayout(this)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        indicatorContainer?.orientation = LinearLayout.HORIZONTAL
        indicatorContainer?.layoutParams = layoutParams
        indicatorContainer?.let {
            val padding = ActivityUtils.dpToPx(this, 5f).toInt()
            it.setPadding(padding, padding, padding, padding)
        }

        for (i in 1..design.pageCount()) {
            indicatorContainer?.addView(
                IndicatorFactory.create(this, design.indicatorLayout(), design.indicatorStyle()))
        }

        val constraintSet = ConstraintSet()

        // ConstraintSet needs a real id, and the view must be added before clone so the cloned set
        // includes it.
        indicatorContainer?.id = View.generateViewId()
        pageLayout?.addView(indicatorContainer)

        pageLayout?.let { constraintSet.clone(it) }
        val indicatorView = indicatorContainer
        val parentView = pageLayout
        if (parentView != null && indicatorView != null) {
            constraintSet.connect(
                indicatorView.id, ConstraintSet.START,
                parentView.id, ConstraintSet.START,
                design.horizontalMargin())
            constraintSet.connect(
                indicatorView.id, ConstraintSet.END,
                parentView.id, ConstraintSet.END,
                design.horizontalMargin())
            constraintSet.connect(
                indicatorView.id, ConstraintSet.TOP,
                parentView.id, ConstraintSet.TOP,
                design.topMargin())
        }

        // Writes the start, end and top constraints, with the design margins, back to pageLayout.
        pageLayout?.let { constraintSet.applyTo(it) }
    }

    fun enableNavigation() {
        Log.d(logTag, "navigationEnabled")
        // The flag is what counts when no adapter exists yet: the update below is skipped and
        // selectPage uses the flag later.
        navigationEnabled = true

        // Targets the last counted page so its button shows the unlocked state.
        val lastPageFragment = pagerAdapter?.getFragment(pageCount - 1)
        lastPageFragment?.updateNavigation(true, true)
    }
}
