/*
 * Drives a rating prompt. It uses a per-tag counter and remote config to decide when to open
 * RatingDialog, reacts to that dialog's star, submit and dismiss events through
 * RateDialogListener, and reports each outcome to a RateResultListener. A rating at or above
 * showThreshold may lead to RateToStoreDialog, and a store visit is reported through
 * lifecycleCallbacks when an activity next resumes. isPositive is set by showRatingDialog and
 * chooses which stored pref (positive or negative) canShowRateDialog and saveRatingState use, so
 * showRatingDialog has to run before them.
 */
package rating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import app.config.RateConfig
import app.media.AnalyticsTracker
import app.media.BackgroundRunner
import app.media.PopupHelper
import app.prefs.RatePrefs
import app.remoteconfig.RemoteConfigHelper
import app.rating.listeners.RateDialogListener
import app.rating.listeners.RateResultListener
import com.syneno.selfiecamera.photographyapp23.popuprate.R
import com.willy.ratingbar.BaseRatingBar

class RateController(activity: Activity, listener: RateResultListener?) : RateDialogListener {

    private val logTag = "MYM_RateDialog"

    /**
     * Holds the last star value from onRated and is read by onRatingSubmitted and the resume
     * callback; toInt() truncates it when reported, so 4.5 reports 4.
     */
    private var rating = 0f
    private var prefs: RatePrefs? = null
    /**
     * Read once in init from the remote key rate_enable; while it is false, canShowRateDialog
     * always returns false.
     */
    private var remoteEnabled = false
    private var showThreshold = 0
    /**
     * Set only by showRatingDialog, so it is false before that call and earlier checks use the
     * negative pref.
     */
    private var isPositive = false
    private var dialog: RatingDialog? = null
    private var application: Application? = null

    private var activity: Activity? = null
    private var listener: RateResultListener? = null

    // Registered when the user is sent to the store; reports the result on return
    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            // Runs on the first activity resume after RateToStoreDialog registers this object,
            // which follows the store page. It reports and unregisters only while the rating still
            // meets showThreshold.
            override fun onActivityResumed(activity: Activity) {
                if (rating >= showThreshold) {
                    this@RateController.listener?.apply {
                        if (canShowRateDialog()) {
                            onRateResult(true, false, rating.toInt())
                            // The store visit counts as rated on the path isPositive selects.
                            saveRatingState(true)
                        } else {
                            onRateResult(false, false, rating.toInt())
                        }
                    } ?: Log.d(
                        logTag,
                        "onActivityResumed: if you pass listener as null, you can't use some functions properly"
                    )

                    // Unregistering keeps this to one report; otherwise every later resume would
                    // report again.
                    application?.unregisterActivityLifecycleCallbacks(this)
                }
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        }

    init {
        init(activity, listener)
    }

    /**
     * Reports with the second flag true and rating 0, then closes the dialog; RatingDialog's No
     * and Close buttons both lead here.
     */
    override fun onRateDismiss() {
        listener?.onRateResult(false, true, 0)
        dialog?.dismiss()
    }

    override fun onRateSubmit() {
        onRatingSubmitted()
    }

    /**
     * Only stores the value; nothing is reported until the user submits.
     */
    override fun onRated(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean, view: View?) {

        if (listener == null) {
            Log.d(
                logTag, "if you pass listener as null, you can't use some functions properly"
            )
        }
        this.rating = rating

        Log.d(
            logTag, "onRated: $rating"
        )
    }

    /**
     * Builds a new RatingDialog on each call. The remote switch and the threshold are read only
     * here, so later config changes need another init call.
     */
    fun init(activity: Activity, listener: RateResultListener?) {
        this.activity = activity
        this.listener = listener
        dialog = RatingDialog(activity, this)
        remoteEnabled = RemoteConfigHelper.getConfigs()
            .getBoolean("rate_enable")
        showThreshold = RateConfig.showThreshold
        RateConfig.getInstance()?.let {
            application = it.application
        }
        prefs = RatePrefs.getInstance(activity.baseContext)
    }

    /**
     * The remote switch and the pref chosen by isPositive must both allow it; a null prefs counts
     * as not allowed.
     */
    fun canShowRateDialog(): Boolean {
        val result =
            if (isPositive) prefs?.canShowPositive() else prefs?.canShowNegative()
        return remoteEnabled && result == true
    }

    /**
     * Example with showThreshold 4: a rating of 5 opens the store prompt if canShowRateDialog
     * allows it, and otherwise reports (false, false, 5). A rating of 2 marks the pref as rated,
     * reports (false, false, 2), shows a thanks toast and closes.
     */
    private fun onRatingSubmitted() {
        activity?.baseContext?.run {
            AnalyticsTracker.logEvent(this, "rated_rating=$rating", null)
        }
        if (rating >= showThreshold) {
            if (canShowRateDialog()) {
                activity?.apply {
                    // RatingDialog stays open under the store prompt and is passed along so that
                    // only the Yes button closes it.
                    RateToStoreDialog(activity!!, rating).showRateDialog(
                        this@RateController.application,
                        dialog, lifecycleCallbacks
                    )
                }
            } else {
                listener?.onRateResult(false, false, rating.toInt())
                dialog?.dismiss()
            }
        } else {
            saveRatingState(true)
            listener?.onRateResult(false, false, rating.toInt())
            showThanksToast()
            dialog?.dismiss()
        }
    }

    /**
     * The argument is the value written; isPositive, not the argument, chooses the pref.
     */
    private fun saveRatingState(setPositive: Boolean) {
        if (isPositive) {
            prefs?.setPositiveRating(setPositive)
        } else {
            prefs?.setNegativeRating(setPositive)
        }
    }

    /**
     * The first block shows the configured popup layout, if any, and the second sets isPositive
     * and decides. A positive request needs only the remote switch, a negative one also needs the
     * stored pref, and any other case reports -1.
     */
    fun showRatingDialog(positive: Boolean) {
        BackgroundRunner.runAsync(
            {
                activity?.apply {
                    RateConfig.getInstance()?.apply {
                        if (this.popupLayout != null) {
                            PopupHelper.showPopup(
                                activity!!,
                                popupLayout,
                                popupStyle
                            )
                        }
                    }
                }
            }, {
                isPositive = positive
                when {
                    isPositive && remoteEnabled -> dialog?.show()
                    canShowRateDialog() -> dialog?.show()
                    else -> {
                        dialog?.dismiss()
                        listener?.onRateResult(false, false, -1)
                    }
                }

            }
        )
    }

    /**
     * Counts calls per tag and opens the dialog on the initialVal-th call, then every freq calls
     * after that. Example with initialVal 3 and freq 2: counters 3, 5 and 7 show the dialog, while
     * 1, 2, 4 and 6 report -1.
     */
    fun showRateDialogIfNeeded(tag: String, initialValue: Int, frequency: Int) {
        val key = "rate_initial_show_by_tag_$tag"
        prefs?.incrementCounter(key)
        // Null when prefs is null, and that case reports -1.
        val counter = prefs?.getCounter(key)

        // Positive remote values override the values passed by the caller
        val configs = RemoteConfigHelper.getConfigs()
        val remoteInitialValue = configs.getLong("rate_initial_value")
        val remoteFrequency = configs.getLong("rate_frequency")

        val initialVal = when {
            remoteInitialValue > 0 -> remoteInitialValue.toInt()
            else -> initialValue
        }

        val freq = when {
            remoteFrequency > 0 -> remoteFrequency.toInt()
            else -> frequency
        }

        when {
            counter == null -> {
                listener?.onRateResult(false, false, -1)
                return
            }

            counter == initialVal -> {
                showRatingDialog(false)
                return
            }

            // A zero freq falls through to no dialog, since a remainder by zero throws.
            counter > initialVal && freq != 0 -> when ((counter - initialVal) % freq) {
                0 -> showRatingDialog(false)
                else -> {
                    listener?.onRateResult(false, false, -1)
                    return
                }
            }

            else -> {
                listener?.onRateResult(false, false, -1)
                return
            }
        }
    }

    private fun showThanksToast() {
        Toast.makeText(
            activity?.applicationContext, activity?.applicationContext?.resources?.getString(
                R.string.mym_popup_rate_thanks
            ), Toast.LENGTH_SHORT
        ).show()
    }
}
