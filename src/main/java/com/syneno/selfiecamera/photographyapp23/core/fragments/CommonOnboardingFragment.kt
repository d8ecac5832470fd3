/*
 * Shows one onboarding page, built from an OnboardingPage and a layout id that newInstance packs
 * into the arguments. onCreateView reads the arguments and inflates the layout. onViewCreated then
 * binds the views, gets the design from the host, fills the texts, image, background and button,
 * and syncs navigation. The host must be a BaseOnboardingActivity, because several calls cast to
 * it without a check. refreshNavigation reads the host's last-page and navigation flags and passes
 * them to updateNavigation, which switches between the loader and the button.
 */
package com.syneno.selfiecamera.photographyapp23.core.fragments

import ad.OnboardingDesign
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.core.activities.BaseOnboardingActivity
import com.syneno.selfiecamera.photographyapp23.core.configurations.OnboardingPage
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import tc.FragmentArguments.Companion.parcelable
import wc.ActivityUtils

open class CommonOnboardingFragment : BaseOnboardingFragment() {


    protected var page: OnboardingPage? = null
    /**
     * When the fragment has no arguments, a value set before onCreateView is kept; otherwise
     * onCreateView overwrites it from the arguments.
     */
    var layoutRes: Int? = null

    private var pageContainer: LinearLayout? = null
    private var text1: TextView? = null
    private var text2: TextView? = null
    private var text3: TextView? = null
    private var button: Button? = null
    private var loader: LinearDotsLoader? = null
    private var dotsIndicator: DotsIndicator? = null
    private var image: ImageView? = null

    lateinit var designOnboarding:OnboardingDesign

    companion object {

        /**
         * The keys "onboardingPage" and "layout" must match the ones that onCreateView reads.
         */
        fun newInstance(page: OnboardingPage, layoutRes: Int): CommonOnboardingFragment {
            val args = Bundle().apply {
                putParcelable("onboardingPage", page)
                putInt("layout", layoutRes)
            }
            return CommonOnboardingFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let { args ->
            page = requireArguments().parcelable("onboardingPage")
            layoutRes = requireArguments().getInt("layout")
        }
        // getInt returns 0 for a missing "layout" key, so this default applies only when the
        // fragment has no arguments at all.
        if (layoutRes == null) {
            layoutRes = R.layout.fragment_base_onboarding
        }
        return inflater.inflate(layoutRes!!, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Must be assigned before the isImageHidden check below, because reading this lateinit
        // field earlier throws.
        designOnboarding = (activity as BaseOnboardingActivity).createDesign()

        button?.setOnClickListener { nextPage() }
        // A resource id of 0 is skipped before getString and the text is left null; the visibility
        // lines below set such views to GONE.
        text1?.text = page?.text1Res?.takeIf { it != 0 }?.let { getString(it) }
        text2?.text = page?.text2Res?.takeIf { it != 0 }?.let { getString(it) }
        text3?.text = page?.text3Res?.takeIf { it != 0 }?.let { getString(it) }

        text1?.visibility = if (page?.text1Res == null || page?.text1Res == 0) View.GONE else View.VISIBLE
        text2?.visibility = if (page?.text2Res == null || page?.text2Res == 0) View.GONE else View.VISIBLE
        text3?.visibility = if (page?.text3Res == null || page?.text3Res == 0) View.GONE else View.VISIBLE


        // When the design hides images, the ImageView keeps whatever image the layout XML gave it.
        if (!designOnboarding.isImageHidden){
            page?.imageRes?.let { image?.setImageResource(it) }
        }

        page?.backgroundRes?.let { pageContainer?.setBackgroundResource(it) }

        button?.text = page?.buttonTextRes?.let { getString(it) }

        // Runs after bindViews, so the loader and button already exist when their visibility is
        // set.
        refreshNavigation()

        dotsIndicator?.f((activity as BaseOnboardingActivity).viewPager)
    }

    fun refreshNavigation() {
        // The update is skipped when the host is destroyed or is not an onboarding activity, so a
        // late call does nothing.
        if (!ActivityUtils.isActivityDestroyed(activity) && activity is BaseOnboardingActivity) {
            (activity as? BaseOnboardingActivity)?.let { activity ->
                updateNavigation(activity.isLastPage(), activity.isNavigationAllowed())
            }
        }
    }

    override fun updateNavigation(isLastPage: Boolean, navigationEnabled: Boolean) {
        Log.d("OnboardTut", "isLastPage=" + isLastPage + ", navigationEnabled=" + navigationEnabled)
        if (!ActivityUtils.isActivityDestroyed(activity)) {
            if (activity is BaseOnboardingActivity) {
                // When navigation is disabled, the loader is shown and the button becomes
                // INVISIBLE, which keeps its layout space; for example, navigationEnabled=false
                // gives loader VISIBLE and button INVISIBLE.
                loader?.visibility = if (navigationEnabled) View.GONE else View.VISIBLE
                button?.visibility = if (navigationEnabled) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * An id missing from the inflated layout leaves its field null, and every later use of these
     * fields goes through a null-checked ?. call.
     */
    fun bindViews(view: View) {
        pageContainer = view.findViewById(R.id.tutorial_page_container)
        image = view.findViewById(R.id.tutorial_image)
        text1 = view.findViewById(R.id.tutorial_text_1)
        text2 = view.findViewById(R.id.tutorial_text_2)
        text3 = view.findViewById(R.id.tutorial_text_3)
        button = view.findViewById(R.id.tutorial_button)
        loader = view.findViewById(R.id.tutorial_loading)
        dotsIndicator = view.findViewById(R.id.tutorial_dots_indicator)
    }
}
