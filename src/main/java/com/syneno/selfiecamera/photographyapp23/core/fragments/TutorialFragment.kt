/*
 * Shows one tutorial page from a TutorialPage passed in the arguments, and a remote config flag
 * picks the layout. onViewCreated binds the views and asks the host BaseTutorialActivity for its
 * design. It may reorder the image and text based on a remote button-location setting, then fills
 * up to four texts and the image. When a fourth text is present, it is passed to the design's
 * bindTryNowButton.
 */
package com.syneno.selfiecamera.photographyapp23.core.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.core.activities.BaseTutorialActivity
import com.syneno.selfiecamera.photographyapp23.core.configurations.TutorialPage
import tc.FragmentArguments.Companion.parcelable
import vc.RemoteConfig

class TutorialFragment : Fragment() {


    private lateinit var pageRootLayout: LinearLayout
    private lateinit var textLayout: LinearLayout

    private var page: TutorialPage? = null
    private var text1: TextView? = null
    private var text2: TextView? = null
    private var text3: TextView? = null
    private var text4: TextView? = null
    private lateinit var image: ImageView

    companion object

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing "tutorialPage" entry leaves page null, which hides all four texts and skips
        // the image.
        arguments?.let { args ->
            page = requireArguments().parcelable("tutorialPage")
        }

        // Both layouts must provide the ids read in bindViews, because several of those fields are
        // lateinit.
        return if (RemoteConfig.instance().isEnabled("tutorial_without_native")) {
            inflater.inflate(R.layout.fragment_base_tutorial_without_native, container, false)
        } else {
            inflater.inflate(R.layout.fragment_base_tutorial, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        // The host is cast without a check, so a host other than BaseTutorialActivity throws here.
        val designTutorial = (activity as BaseTutorialActivity).getTutorialDesign()

        // Must follow bindViews, because it uses the lateinit image and layout fields.
        applyButtonLocation()

        text1?.text = page?.text1Res?.takeIf { it != 0 }?.let { getString(it) }
        text2?.text = page?.text2Res?.takeIf { it != 0 }?.let { getString(it) }
        text3?.text = page?.text3Res?.takeIf { it != 0 }?.let { getString(it) }
        text4?.text = page?.text4Res?.takeIf { it != 0 }?.let { getString(it) }

        text1?.visibility = if (page?.text1Res == null || page?.text1Res == 0) View.GONE else View.VISIBLE
        text2?.visibility = if (page?.text2Res == null || page?.text2Res == 0) View.GONE else View.VISIBLE
        text3?.visibility = if (page?.text3Res == null || page?.text3Res == 0) View.GONE else View.VISIBLE


        // Only a visible fourth text is wired as a try-now button; with no text4Res it stays GONE
        // and is not bound.
        if (page?.text4Res == null || page?.text4Res == 0) {
            text4?.visibility = View.GONE
        } else {
            text4?.visibility = View.VISIBLE
            designTutorial.bindTryNowButton(text4!!)
        }

        if (!designTutorial.isImageHidden()){
            page?.imageRes?.let { image.setImageResource(it) }
        }

    }

    private fun bindViews(view: View) {
        pageRootLayout = view.findViewById(R.id.tutorial_page_container)
        textLayout = view.findViewById(R.id.tutorial_text_layout)
        image = view.findViewById(R.id.tutorial_image)
        text1 = view.findViewById(R.id.tutorial_text_1)
        text2 = view.findViewById(R.id.tutorial_text_2)
        text3 = view.findViewById(R.id.tutorial_text_3)
        text4 = view.findViewById(R.id.tutorial_text_4)
    }

    // With the button at the top, the image goes first and the text right after it
    @SuppressLint("RtlHardcoded")
    fun applyButtonLocation() {
        // Any other value, including none, keeps the order from the XML layout.
        when (RemoteConfig.instance().getString("tutorial_button_location")) {
            "top_right", "top_left" -> {
                // Each view is removed before addView, because adding a view that still has a
                // parent throws IllegalStateException; indexes 0 and then 1 put the image first
                // and the text block second.
                pageRootLayout.removeView(image)
                pageRootLayout.addView(image, 0)
                pageRootLayout.removeView(textLayout)
                pageRootLayout.addView(textLayout, 1)
            }
        }
    }
}
