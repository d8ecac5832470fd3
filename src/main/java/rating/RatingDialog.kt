/*
 * Star rating dialog. onCreate inflates the layout, binds the views and their click handlers, then
 * applies optional look settings from RateConfig. Each star change updates the face image and the
 * submit button and is passed to the RateDialogListener through onRated. The Yes, No and Close
 * buttons call onRateSubmit or onRateDismiss, and the listener decides what follows. Dismissing
 * the dialog hides the popup layout that RateController may have shown.
 */
package rating

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.config.RateConfig
import app.media.ColorResolver
import app.media.DimenConverter
import app.media.DrawableFactory
import app.media.PopupHelper
import app.color.ContextColorCompat
import app.prefs.RatingIcons
import app.rating.listeners.RateDialogListener
import com.syneno.selfiecamera.photographyapp23.popuprate.R
import com.syneno.selfiecamera.photographyapp23.utils.R.style
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar
import tracking.WindowStyler
import tracking.setTrackedClickListener

class RatingDialog(
    private val activity: Activity,
    private val listener: RateDialogListener?
) : AlertDialog(activity, style.FullScreenDialogStyle), BaseRatingBar.OnRatingChangeListener,
    Animation.AnimationListener {

    private var ratingBar: ScaleRatingBar? = null
    private var ratingImage: ImageView? = null
    private var dialogRoot: View? = null

    private var titleView: TextView? = null
    private var submitButton: TextView? = null
    private var feedbackButton: TextView? = null
    private var closeButton: ImageView? = null

    /**
     * Zero means the face follows the stars; applyStyleFromConfig sets it to a fixed image
     * resource, which stops the face from changing.
     */
    private var iconStyle = 0
    /**
     * Indexed by the whole rating, so it needs an entry for each whole value the bar can report;
     * index 5 is also the starting face.
     */
    private var ratingIcons: IntArray = RatingIcons.getIcons()

    /**
     * Example with showThreshold 4: a user rating of 3.5 picks icon 3 and shows the feedback text
     * at half alpha, while 4 shows the submit text fully opaque. Changes that do not come from the
     * user always get the feedback look.
     */
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        val ratingInt = rating.toInt()

        // The face image follows the stars only when no fixed image is configured
        if (iconStyle == 0) {
            ratingImage?.setImageResource(ratingIcons[ratingInt])
        }

        val textId: Int
        val alpha: Float

        if (!fromUser || rating < RateConfig.showThreshold) {
            textId = R.string.mym_popup_rate_feedback
            alpha = 0.5f
        } else {
            textId = R.string.mym_popup_rate_submit
            alpha = 1f
        }
        Log.i(
            "ADM_rate",
            "rate from remote ->${RateConfig.showThreshold}"
        )

        submitButton?.setText(textId)
        submitButton?.alpha = alpha

        // RateController stores the rating from this call; the submit button is passed as the view
        // argument.
        listener?.onRated(ratingBar, rating, fromUser, submitButton)
    }

    @SuppressLint("RestrictedApi")
    private fun applyStyleFromConfig() {
        val rateConfig = RateConfig.getInstance()
        if (rateConfig == null) {
            Log.e("MYM", "init Rate module in Application class")
            dismiss()
            return
        }

        val animation = AnimationUtils.loadAnimation(context, R.anim.mym_pop_rate_zoom_in)
        animation.setAnimationListener(this)
        // Zoom-in starts here and onAnimationEnd follows it with zoom-out, giving one pulse.
        ratingBar?.startAnimation(animation)

        rateConfig.apply {
            if (titleRes != 0) {
                titleView?.setText(titleRes)
            }

            if (dialogRootBackgroundRes != 0) {
                dialogRoot?.setBackgroundResource(dialogRootBackgroundRes)
            }

            if (emptyDrawableRes != 0) {
                ratingBar?.setEmptyDrawableRes(emptyDrawableRes)
            }

            if (filledDrawableRes != 0) {
                ratingBar?.setFilledDrawableRes(filledDrawableRes)
            }

            // A configured icon array replaces the default from RatingIcons.
            ratingIcons?.run {
                this@RatingDialog.ratingIcons = this
            }

            // Cached on the shared config, so RateToStoreDialog reuses it; a nonzero
            // submitBackgroundRes below overrides it.
            if (this.submitBackground == null) {
                this.submitBackground = DrawableFactory.createGradient(
                    context,
                    DimenConverter.getDimensionDp(context, R.dimen.popup_rate_button_corner_radius),
                    R.color.mym_popup_rate_dialog_submit_bg_color_1,
                    R.color.mym_popup_rate_dialog_submit_bg_color_2
                )
            }

            this.submitBackground?.apply {
                submitButton?.background = this
            }

            submitBackgroundRes.takeIf { it != 0 }?.apply {
                submitButton?.setBackgroundResource(this)
            }

            submitTextColor.takeIf { it != 0 }?.apply {
                submitButton?.setTextColor(ContextColorCompat.getColor(context, this))
            }

            noButtonBackground?.apply {
                feedbackButton?.background = this
            }

            noButtonBackgroundRes.takeIf { it != 0 }?.apply {
                feedbackButton?.setBackgroundResource(this)
            }

            noButtonTextColor.takeIf { it != 0 }?.apply {
                feedbackButton?.setTextColor(ContextColorCompat.getColor(context, this))
            }

            titleColor.takeIf { it != 0 }?.apply {
                titleView?.setTextColor(ContextColorCompat.getColor(context, this))
            }

            // A fixed image also sets iconStyle, which stops onRatingChange from swapping faces.
            ratingImageRes.takeIf { it != 0 }?.apply {
                iconStyle = ratingImageRes
                ratingImage?.setImageResource(ratingImageRes)
            }

            ratingImageRes.takeIf { it == 0 }?.apply {
                ratingImage?.setImageResource(this@RatingDialog.ratingIcons[5])
            }
        }
    }

    /**
     * No only reports the dismissal and leaves closing to the listener; Close also dismisses the
     * dialog directly.
     */
    private fun bindViews() {
        ratingImage = findViewById(R.id.rate_img)
        titleView = findViewById(R.id.rate_title)
        ratingBar = findViewById(R.id.rate_stars)
        submitButton = findViewById(R.id.rate_yes)
        feedbackButton = findViewById(R.id.rate_no)
        closeButton = findViewById(R.id.rate_close)
        dialogRoot = findViewById(R.id.rate_dialog)

        feedbackButton?.setTrackedClickListener("rate_no_click", View.OnClickListener {
            listener?.onRateDismiss()
        }
        )

        closeButton?.setTrackedClickListener("rate_close_click", View.OnClickListener {
            listener?.onRateDismiss()
            this@RatingDialog.dismiss()
        }
        )

        submitButton?.setTrackedClickListener("rate_yes_click", View.OnClickListener {
            listener?.onRateSubmit()
        }
        )
        ratingBar?.setOnRatingChangeListener(this)
    }

    /**
     * Without a config no layout is set, so the views stay null and applyStyleFromConfig then
     * dismisses.
     */
    private fun inflateContent() {
        RateConfig.getInstance()?.apply {
            setContentView(R.layout.dialog_popup_rate)
        }
    }

    override fun onAnimationStart(animation: Animation) {}

    /**
     * No listener is set on the zoom-out animation, so the sequence ends after it.
     */
    override fun onAnimationEnd(animation: Animation) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.mym_pop_rate_zoom_out)
        ratingBar?.startAnimation(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent()
        bindViews()
        applyStyleFromConfig()

        // Hides the popup that RateController.showRatingDialog shows when popupLayout is set.
        setOnDismissListener {
            RateConfig.getInstance()?.apply {
                if (this.popupLayout != null) {
                    PopupHelper.dismissPopup(activity)
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            WindowStyler.applyStyle(this)

            // Config backgrounds replace the transparent one; when both are set, backgroundColor
            // is applied last and wins.
            RateConfig.getInstance()?.apply {
                backgroundDrawableRes?.apply {
                    setBackgroundDrawable(DrawableFactory.getDrawable(activity, this))
                }

                backgroundColor?.apply {
                    setBackgroundDrawable(ColorResolver.getColorDrawable(activity, this))
                }
            }
        }
    }
}
