/*
 * Shows a single tutorial page whose texts come from a TutorialPage argument and whose layout and
 * element order come from remote config. onCreateView reads the page and picks one of two layouts.
 * onViewCreated binds the views, asks the host BaseTutorialActivity to prepareTutorial, reorders
 * the views and fills the texts. A tap anywhere on the page calls the host's finishTutorial.
 */
package com.syneno.selfiecamera.photographyapp23.base.fragments

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.base.activities.BaseTutorialActivity
import com.syneno.selfiecamera.photographyapp23.base.configurations.TutorialPage
import app.remoteconfig.RemoteConfigHelper

class TutorialFragment : Fragment() {

    /**
     * Stays null when there are no arguments, and then every text view is hidden.
     */
    private var page: TutorialPage? = null
    private lateinit var pageRootLayout: LinearLayout
    private lateinit var textLayout: LinearLayout
    private var text1: TextView? = null
    private var text2: TextView? = null
    private var text3: TextView? = null
    private var text4: TextView? = null
    private var lottieView: LottieAnimationView? = null
    private lateinit var image: ImageView
    private lateinit var designTutorial: Any

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (arguments != null) {
            val args = requireArguments()
            // The typed BundleCompat lookup is used from API 33; older versions use the deprecated
            // call with a safe cast, which gives null on a type mismatch.
            page = if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(args, TUTORIAL_PAGE_KEY, TutorialPage::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(TUTORIAL_PAGE_KEY) as? TutorialPage
            }
        }
        // The remote config flag selects the layout, and bindViews looks up the same ids in either
        // one.
        return if (RemoteConfigHelper.getInstance().getBoolean(TUTORIAL_WITHOUT_NATIVE)) {
            inflater.inflate(
                R.layout.fragment_base_tutorial_without_native, container, false
            )
        } else {
            inflater.inflate(
                R.layout.fragment_base_tutorial, container, false
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener {
            onContinueClick()
        }
        // Runs before applyButtonLocation, which uses the lateinit views and would throw if they
        // were unassigned.
        bindViews(view)
        (activity as BaseTutorialActivity).prepareTutorial()
        applyButtonLocation()
        // A missing page or an id of 0 gives null text and a GONE view.
        text1?.text = page?.text1Res?.takeIf { it != 0 }?.let { getString(it) }
        text2?.text = page?.text2Res?.takeIf { it != 0 }?.let { getString(it) }
        text3?.text = page?.text3Res?.takeIf { it != 0 }?.let { getString(it) }
        text4?.text = page?.text4Res?.takeIf { it != 0 }?.let { getString(it) }

        text1?.visibility = if (page?.text1Res == null || page?.text1Res == 0) View.GONE else View.VISIBLE
        text2?.visibility = if (page?.text2Res == null || page?.text2Res == 0) View.GONE else View.VISIBLE
        text3?.visibility = if (page?.text3Res == null || page?.text3Res == 0) View.GONE else View.VISIBLE

        // Same visibility rule as the three lines above, written as an if.
        if (page?.text4Res != null && page?.text4Res != 0) {
            text4?.visibility = View.VISIBLE
        } else {
            text4?.visibility = View.GONE
        }

        // designTutorial is read only once it has been assigned
        if (::designTutorial.isInitialized) designTutorial
    }

    private fun bindViews(view: View) {
        pageRootLayout = view.findViewById(R.id.tutorial_page_container)
        textLayout = view.findViewById(R.id.tutorial_text_layout)
        image = view.findViewById(R.id.tutorial_image)
        text1 = view.findViewById(R.id.tutorial_text_1)
        text2 = view.findViewById(R.id.tutorial_text_2)
        text3 = view.findViewById(R.id.tutorial_text_3)
        text4 = view.findViewById(R.id.tutorial_text_4)
        lottieView = view.findViewById(R.id.tutorial_lottie_view)
    }

    @SuppressLint("RtlHardcoded")
    fun applyButtonLocation() {
        val buttonLocation = RemoteConfigHelper.getInstance().getString(TUTORIAL_BUTTON_LOCATION_KEY)
        // Only top_right and top_left reorder the page: the image moves to index 0 and the text
        // block to index 1. For example, children [textLayout, image, X] become [image,
        // textLayout, X]. Any other value keeps the inflated order.
        if (buttonLocation == TUTORIAL_BUTTON_LOCATION_TOP_RIGHT || buttonLocation == TUTORIAL_BUTTON_LOCATION_TOP_LEFT) {
            // Each view is removed before it is re-added, because ViewGroup.addView rejects a
            // child that already has a parent.
            pageRootLayout.removeView(image)
            pageRootLayout.addView(image, 0)
            pageRootLayout.removeView(textLayout)
            pageRootLayout.addView(textLayout, 1)
        } else {
            return
        }
    }

    /**
     * Runs for any tap on the root view; the host must be a BaseTutorialActivity or the cast
     * throws.
     */
    fun onContinueClick() {
        (activity as BaseTutorialActivity).finishTutorial()
    }

    companion object {
        private const val TUTORIAL_PAGE_KEY = "tutorialPage"
        private const val TUTORIAL_WITHOUT_NATIVE = "tutorial_without_native"
        private const val TUTORIAL_BUTTON_LOCATION_KEY = "tutorial_button_location"
        private const val TUTORIAL_BUTTON_LOCATION_TOP_RIGHT = "top_right"
        private const val TUTORIAL_BUTTON_LOCATION_TOP_LEFT = "top_left"
    }

}
