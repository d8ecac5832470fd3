/*
 * Second dialog, shown after a high rating, that repeats the chosen stars and asks the user to go
 * to the store. showRateDialog shows it and keeps the application, the RatingDialog and the
 * callbacks that onClick needs. Yes opens the store page, registers the callbacks so the result is
 * reported on return, and closes both dialogs, while No and Close close only this one.
 */
package rating

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.ActivityState
import app.config.RateConfig
import app.media.DrawableFactory
import com.syneno.selfiecamera.photographyapp23.popuprate.R
import com.syneno.selfiecamera.photographyapp23.utils.R.style
import com.willy.ratingbar.ScaleRatingBar
import tracking.WindowStyler
import tracking.setTrackedClickListener

class RateToStoreDialog(
    private val activity: Activity,
    private val rating: Float
) : Dialog(activity, style.FullScreenDialogStyle), View.OnClickListener {


    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    private var application: Application? = null
    private var ratingDialog: RatingDialog? = null

    fun showRateDialog(
        application: Application?,
        ratingDialog: RatingDialog?,
        lifecycleCallbacks: Application.ActivityLifecycleCallbacks?
    ) {
        // show() runs onCreate before these fields are set, which works because only onClick reads
        // them.
        super.show()
        this.application = application
        this.ratingDialog = ratingDialog
        this.lifecycleCallbacks = lifecycleCallbacks
    }

    private var yesButton: TextView? = null
    private var noButton: TextView? = null
    private var closeButton: ImageView? = null

    @SuppressLint("MissingInflatedId")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_popup_rate_to_store)

        yesButton = findViewById(R.id.rate_yes)
        noButton = findViewById(R.id.rate_no)
        closeButton = findViewById(R.id.rate_close)

        val rateStars: ScaleRatingBar? = findViewById(R.id.rate_stars)
        rateStars?.setRating(rating)

        yesButton?.setTrackedClickListener("popup_rate_go_to_store_yes_click", this)
        noButton?.setTrackedClickListener("popup_rate_go_to_store_no_click", this)
        closeButton?.setTrackedClickListener("popup_rate_go_to_store_close_click", this)

        // submitBackground is stored on the shared config, so a gradient made here or in
        // RatingDialog is reused by both; a nonzero submitBackgroundRes is applied afterwards and
        // wins.
        RateConfig.getInstance()?.apply {
            if (submitBackground == null) {
                submitBackground = DrawableFactory.createGradient(
                    context,
                    100f,
                    R.color.mym_popup_rate_dialog_submit_bg_color_1,
                    R.color.mym_popup_rate_dialog_submit_bg_color_2
                )
            }

            submitBackground?.apply {
                yesButton?.background = this
            }

            submitBackgroundRes.takeIf { it != 0 }?.apply {
                yesButton?.setBackgroundResource(this)
            }

            noButtonBackground?.apply {
                noButton?.background = this
            }

            noButtonBackgroundRes.takeIf { it != 0 }?.apply {
                noButton?.setBackgroundResource(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is cleared to transparent before WindowStyler styles it, as in RatingDialog.
        window?.apply {
           setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            WindowStyler.applyStyle(this)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.rate_yes) {
            ActivityState.openStorePage(context, context.packageName)
            // Reports the result once the user comes back from the store page
            application?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            ratingDialog?.dismiss()
        }
        this@RateToStoreDialog.dismiss()
    }
}
