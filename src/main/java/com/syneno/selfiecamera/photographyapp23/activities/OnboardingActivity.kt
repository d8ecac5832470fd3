/*
 * Supplies the values BaseOnboardingActivity asks for: smooth scrolling, a pager that keeps its
 * neighbours built, a background with a two-colour gradient, three page fragments, the
 * interstitial adapter, and an impression logger. One helper builds every page, so the pages
 * differ only in title, text, image, background colour and an optional lottie.
 */
package com.syneno.selfiecamera.photographyapp23.activities

import adconfig.AppLovinAdapterConfig
import ads.InterstitialAdapter
import ads2.DoubleCallback
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.media.EventLogger
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.base.activities.BaseOnboardingActivity
import com.syneno.selfiecamera.photographyapp23.base.configurations.OnboardingPage
import com.syneno.selfiecamera.photographyapp23.base.fragments.BaseOnboardingFragment
import com.syneno.selfiecamera.photographyapp23.base.fragments.CommonOnboardingFragment
import design.OnboardingDesign

/** Three onboarding pages, then the tutorial interstitial and the main screen. */
class OnboardingActivity : BaseOnboardingActivity() {

    override fun shouldSmoothScroll(): Boolean = true

    override fun configurePager(viewpager: ViewPager2?) {
        // ViewPager2 keeps one page on each side of the visible one attached, so a neighbour is
        // ready before it scrolls in.
        viewpager?.offscreenPageLimit = 1
    }

    override fun createDesignConfig() = OnboardingDesign(
        backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_onboarding),
        gradientColors = intArrayOf(
            ContextCompat.getColor(this, R.color.colorPrimary),
            ContextCompat.getColor(this, R.color.colorPrimaryDark)
        ),
    )

    /**
     * Each impression's value goes to EventLogger.logAdImpression with this activity as context.
     */
    override fun createAdListener(): DoubleCallback = DoubleCallback { EventLogger.logAdImpression(this, it) }

    /**
     * Pages show in list order; only the last one passes a lottie resource, and the others pass
     * null.
     */
    override fun createFragments(): List<BaseOnboardingFragment> = listOf(
        page(R.string.onboarding_title_1, R.string.onboarding_text_1, R.drawable.img_onb_1, R.color.onboarding_bg_color_1_2, null),
        page(R.string.onboarding_title_2, R.string.onboarding_text_2, R.drawable.img_onb_2, R.color.onboarding_bg_color_2_2, null),
        page(R.string.onboarding_title_3, R.string.onboarding_text_3, R.drawable.img_onb_3, R.color.onboarding_bg_color_3_2, R.raw.artboard),
    )

    /**
     * All pages share the mym_tutorial_next string and pass null both in the third slot and as the
     * second newInstance argument.
     */
    private fun page(title: Int, text: Int, image: Int, background: Int, lottie: Int?) =
        CommonOnboardingFragment.newInstance(
            OnboardingPage(title, text, null, image, background, R.string.mym_tutorial_next, lottie), null
        )

    /**
     * Makes a new adapter config on each call; the app-id key is the same one StartActivity uses.
     */
    override fun createAdapterConfig(): InterstitialAdapter =
        AppLovinAdapterConfig("PRINEREL_TUT_INTERS_ENABLED").withIds("applovin_app_id", "applovin_inters_zone_id")
}
