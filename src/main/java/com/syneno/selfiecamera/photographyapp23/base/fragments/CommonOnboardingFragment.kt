/*
 * Shows one onboarding page, built from an OnboardingPage and an optional layout id passed as
 * arguments, and styled by the OnboardingDesign the host activity creates. newInstance packs the
 * arguments, onCreateView unpacks them and inflates the layout, and onViewCreated binds the views,
 * fills the content and wires the button to goToNextPage. The button and loading view follow the
 * host's navigation state through refreshNavigationState and updateNavigationState. Both methods
 * do nothing once the activity is destroyed or is not a BaseOnboardingActivity.
 */
package com.syneno.selfiecamera.photographyapp23.base.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.airbnb.lottie.LottieAnimationView
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.base.activities.BaseOnboardingActivity
import com.syneno.selfiecamera.photographyapp23.base.configurations.OnboardingPage
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import design.OnboardingDesign
import drawables.GradientBackground
import tracking.setClickListener
import app.analytics.ActivityState

open class CommonOnboardingFragment : BaseOnboardingFragment() {

    private var page: OnboardingPage? = null
    private var layout: Int? = null

    private var pageContainer: View? = null
    private var text1: TextView? = null
    private var text2: TextView? = null
    private var text3: TextView? = null
    private var button: TextView? = null
    private var loadingView: LoadingFady? = null
    private var dotsIndicator: DotsIndicator? = null
    private var lottieView: LottieAnimationView? = null
    private var image: ImageView? = null
    /**
     * Assigned in onViewCreated from the host, so reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var designOnboarding: OnboardingDesign

    override fun updateNavigationState(isLastPage: Boolean, isNavigationEnabled: Boolean) {
        Log.d("OnboardTut", "isLastPage=$isLastPage, navigationEnabled=$isNavigationEnabled")

        // isLastPage is only logged, and only navigation decides visibility; while navigation is
        // disabled the loading view shows and the button turns INVISIBLE, so it keeps its space.
        if (!ActivityState.isDestroyed(activity) && activity is BaseOnboardingActivity) {
            loadingView?.visibility = if (isNavigationEnabled) View.GONE else View.VISIBLE
            button?.visibility = if (isNavigationEnabled) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (arguments != null) {
            val args = requireArguments()
            // The typed BundleCompat lookup is used from API 33; older versions use a safe cast,
            // which gives null on a type mismatch.
            page = if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(args, ONBOARDING_PAGE_KEY, OnboardingPage::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(ONBOARDING_PAGE_KEY) as? OnboardingPage
            }
            // Bundle.getInt returns 0 for a missing key, so newInstance(page, null) ends up with 0
            // here, and the check below replaces it with fragment_base_onboarding.
            layout = requireArguments().getInt(LAYOUT_KEY)
        }

        if (layout == null || layout == 0) {
            layout = R.layout.fragment_base_onboarding
        }

        return inflater.inflate(layout!!, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views must be bound before anything below touches them, and the design config must exist
        // before its flags are read.
        bindViews(view)
        designOnboarding = (activity as BaseOnboardingActivity).createDesignConfig()

        designOnboarding.run {
            // In both branches the click goes to goToNextPage; the flag only picks the tracking
            // setClickListener or the plain listener. Because the button consumes the click, the
            // root-view tap that calls skipOnboarding does not fire.
            if (shouldTrackClicks()) {
                button?.setClickListener { goToNextPage() }
            } else {
                button?.setOnClickListener { goToNextPage() }
            }
        }

        // The gradient replaces the button background only when the design supplies colors;
        // otherwise the layout's background stays.
        designOnboarding.gradientColors?.let {
            val gradientBackground = GradientBackground()
            button?.background = gradientBackground
            gradientBackground.setColors(it)
            gradientBackground.applyGradient()
        }

        // A null page or a resource id of 0 leaves the text null, and the lines below hide that
        // view with GONE.
        text1?.text = page?.text1Res?.takeIf { it != 0 }?.let { getString(it) }
        text2?.text = page?.text2Res?.takeIf { it != 0 }?.let { getString(it) }
        text3?.text = page?.text3Res?.takeIf { it != 0 }?.let { getString(it) }

        text1?.visibility = if (page?.text1Res == null || page?.text1Res == 0) View.GONE else View.VISIBLE
        text2?.visibility = if (page?.text2Res == null || page?.text2Res == 0) View.GONE else View.VISIBLE
        text3?.visibility = if (page?.text3Res == null || page?.text3Res == 0) View.GONE else View.VISIBLE

        if (!designOnboarding.isImageHidden) {
            page?.imageRes?.let { image?.setImageResource(it) };
        }

        page?.backgroundRes?.let {
            pageContainer?.setBackgroundResource(it);
        }
        button?.text = page?.buttonTextRes?.let { getString(it) }
        refreshNavigationState()
        dotsIndicator?.setViewPager2((activity as BaseOnboardingActivity).viewPager2)

        // Only a positive id is loaded, so 0 or a negative value leaves the animation view
        // untouched.
        page?.lottieRes?.let {
            if (it > 0) {
                lottieView?.setAnimation(it);
            }
        }
    }

    fun refreshNavigationState() {
        if (!ActivityState.isDestroyed(activity) && activity is BaseOnboardingActivity) {
            updateNavigationState(
                (activity as BaseOnboardingActivity).isLastPage(),
                (activity as BaseOnboardingActivity).isNavigationAllowed()
            )
        }
    }

    fun bindViews(view: View) {
        pageContainer = view.findViewById(R.id.tutorial_page_container)
        image = view.findViewById(R.id.tutorial_image)
        text1 = view.findViewById(R.id.tutorial_text_1)
        text2 = view.findViewById(R.id.tutorial_text_2)
        text3 = view.findViewById(R.id.tutorial_text_3)
        button = view.findViewById(R.id.tutorial_button)
        loadingView = view.findViewById(R.id.tutorial_loading)
        dotsIndicator = view.findViewById(R.id.tutorial_dots_indicator)
        lottieView = view.findViewById(R.id.tutorial_lottie_view)
    }

    companion object {

        private const val ONBOARDING_PAGE_KEY = "onboardingPage"
        private const val LAYOUT_KEY = "layout"

        /**
         * A null layout stores no key, which onCreateView maps to the default layout; a null page
         * is stored as null and leaves every text hidden.
         */
        fun newInstance(page: OnboardingPage?, layout: Int?): CommonOnboardingFragment {
            val fragment = CommonOnboardingFragment()
            val args = Bundle()
            args.putParcelable(ONBOARDING_PAGE_KEY, page)

            if (layout != null) {
                args.putInt(LAYOUT_KEY, layout)
            }

            fragment.arguments = args

            return fragment
        }


    }
}
