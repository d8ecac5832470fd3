/*
 * Offers to open another app by package name, or to send the user to a store or link when it is
 * not installed. onCreate checks installation and picks the message and main image from that
 * result, then lets an optional DialogBuilder override icons, colours and images; onClick repeats
 * the check on the yes tap so the action matches the device state at that moment. show() runs a
 * popup step and a guarded show through BackgroundRunner, and dismissing closes that popup when
 * popupResId is set.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.analytics.ActivityState
import app.dialog.config.DialogBuilder
import app.media.BackgroundRunner
import app.media.ColorResolver
import app.media.DrawableFactory
import app.media.PopupHelper
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.utils.R as UtilsR
import tracking.WindowStyler
import tracking.setClickListener
import tracking.setTrackedAnimatedListener

class OpenAppDialog(
    val activity: Activity,
    val packageName: String,
    val content: DialogBuilder?,
    val openStore: String?
) :
    Dialog(activity, UtilsR.style.FullScreenDialogStyle), View.OnClickListener {
    /**
     * Starts true and is refreshed in onCreate and on every yes tap; it drives both the message
     * text and the main image.
     */
    var appInstalled = true


    /**
     * getPackageInfo throws NameNotFoundException for a package not on the device, which is turned
     * into false.
     */
    fun isAppInstalled(packageName: String?): Boolean {
        val packageManager = activity.packageManager
        try {
            packageManager.getPackageInfo(packageName!!, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * If the app is present its launch intent is started; otherwise openStore, when given, is
     * opened as a link and the method returns without dismissing, while a null openStore falls
     * back to the store page for packageName and the dialog closes.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.dialog_open_app_yes) {
            appInstalled = isAppInstalled(this.packageName)
            if (appInstalled) {
                val intent = activity.packageManager.getLaunchIntentForPackage(
                    packageName
                )
                // getLaunchIntentForPackage returns null for a package with no launcher entry;
                // then nothing starts but the dialog still dismisses.
                if (null != intent) activity.startActivity(intent)
            } else {
                if (null != openStore) {
                    ActivityState.openLink(activity, openStore)
                    return
                } else {
                    ActivityState.openStorePage(
                        activity,
                        this.packageName
                    )
                }
            }

            this.dismiss()
        } else if (view.id == R.id.dialog_open_app_cancel) {
            this.dismiss()
        }
    }


    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_base_open_app)


        // Must run before the text and image below are chosen, since both read it.
        appInstalled = isAppInstalled(this.packageName)
        this.setOnDismissListener { dialogInterface: DialogInterface? ->
            this.onDialogDismissed(
                dialogInterface
            )
        }


        var appOpenImageId = R.drawable.design_app_open_img
        var appRedirectImageId = R.drawable.design_redirect_store_img

        val message = findViewById<TextView>(R.id.dialog_open_app_text)
        message.setText(
            if (appInstalled) R.string.design_open_app_text
            else R.string.design_open_app_store_text
        )


        // Sets the default main image; the builder branch below may replace it.
        if (appOpenImageId > 0 && appRedirectImageId > 0) {
            val mainIcon =
                findViewById<ImageView>(R.id.dialog_open_app_main_icon)
            mainIcon.setImageResource(if (!appInstalled) appRedirectImageId else appOpenImageId)
        }

        val cancelBtn = findViewById<View>(R.id.dialog_open_app_cancel)
        // The dialog itself is the click target for both buttons, so onClick tells them apart by
        // view id.
        cancelBtn.setTrackedAnimatedListener("open_app_cancel_click", null, this)

        val yesBtn = findViewById<TextView>(R.id.dialog_open_app_yes)
        yesBtn.setTrackedAnimatedListener("open_app_yes_click", null, this)


        yesBtn.setBackground(DrawableFactory.createGradientWithOrientation(activity, 100f, GradientDrawable.Orientation.TR_BL,
            R.color.design_aw_open_app_yes_button_color))

        content?.let {
            if (null != it.mainIcon) {
                val imageView =
                    findViewById<ImageView>(R.id.dialog_open_app_main_icon)
                imageView.setImageDrawable(it.mainIcon)
            }
            if (null != it.cancelIcon) {
                val cancel_btn =
                    findViewById<ImageView>(R.id.dialog_open_app_cancel)
                cancel_btn.setImageDrawable(it.cancelIcon)
            }
            if (null != it.textColor) {
                val textView =
                    findViewById<TextView>(R.id.dialog_open_app_text)
                textView.setTextColor(it.textColor!!)
            }
            if (null != it.yesButtonBackground) {
                yesBtn.setBackground(it.yesButtonBackground)
            }
            if (null != it.yesButtonTextColor) {
                yesBtn.setTextColor(it.yesButtonTextColor!!)
            }
            // A null image in the builder falls back to the same default drawable. This runs after
            // the mainIcon branch, so when both ids are positive the resource image replaces any
            // mainIcon drawable.
            val appOpenImage = it.appOpenImage ?: R.drawable.design_app_open_img
            val appRedirectStoreImg = it.storeRedirectImage ?: R.drawable.design_redirect_store_img

            if (appOpenImage > 0 && appRedirectStoreImg > 0) {
                val mainIcon =
                    findViewById<ImageView>(R.id.dialog_open_app_main_icon)
                mainIcon.setImageResource(if (!appInstalled) appRedirectStoreImg else appOpenImage)
            }
        }
    }

    public override fun onStart() {
        super.onStart()

        val window = window


        if (null != window) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            WindowStyler.styleWindow(window)

            // With a popupResId, a click on the window's root view cancels the dialog;
            // windowBackgroundColor is applied after windowBackground, so it wins when both are
            // set.
            content?.let {
                if (null != it.popupResId) window.decorView
                    ?.rootView?.let { view ->
                        view.setClickListener { view ->
                            this.onCancelClicked(
                                view
                            )
                        }
                    }

                if (null != it.windowBackground) {
                    window.setBackgroundDrawable(it.windowBackground!!)
                }
                val colorValue = it.windowBackgroundColor
                if (null != colorValue) {
                    window.setBackgroundDrawable(
                        ColorResolver.getColorDrawable(
                            activity,
                            colorValue
                        )
                    )
                }
            }
        }
    }

    /**
     * The show callback checks isFinishing and isDestroyed, because adding a dialog window to a
     * dead activity throws a BadTokenException.
     */
    public override fun show() {
        BackgroundRunner.runAsync(
            this::showAd,
            { if (!activity.isFinishing && !activity.isDestroyed) super.show() }
        )
    }


    /**
     * Same popupResId condition as showAd, so only a popup that may have been shown is dismissed.
     */
    private fun onDialogDismissed(dialogInterface: DialogInterface?) {
        if (null != content && null != content.popupResId) {
            PopupHelper.dismissPopup(activity)
        }
    }

    private fun onCancelClicked(view: View?) {
        this.dismiss()
    }

    private fun showAd() {
        if (null != content && null != content.popupResId)
            PopupHelper.showPopup(
                activity,
                content.popupResId,
                content.popupStyle
            )

    }
}
