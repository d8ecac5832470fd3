/*
 * Shows a full-screen exit confirmation over an activity, or ends the activity's task at once when
 * a remote-config flag says to skip it. onCreate wires tracked listeners on yes, no and cancel,
 * paints gradient buttons, then lets an optional DialogConfig override icons, colours and
 * backgrounds; onStart restyles the window the same way. show() passes a popup step and the base
 * show to BackgroundRunner, and that popup is dismissed with the dialog only when the config names
 * a popupResId.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.dialog.config.DialogConfig
import app.media.BackgroundRunner
import app.media.ColorResolver
import app.media.DrawableFactory
import app.media.PopupHelper
import app.remoteconfig.RemoteConfigHelper
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.utils.R as UtilsR
import tracking.PagerUtils
import tracking.WindowStyler
import tracking.setTrackedClickListener

class ExitDialog(val activity: Activity, content: DialogConfig?) :
    Dialog(activity, UtilsR.style.FullScreenDialogStyle) {
    val content: DialogConfig?


    init {
        this.content = content
    }

    @SuppressLint("MissingInflatedId")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // When exit_without_dialog is true the activity finishes and its task is removed before
        // any layout is set, so none of the view lookups below run.
        if (RemoteConfigHelper.getInstance().getBoolean("exit_without_dialog")
        ) {
            this.finishTask()
            return
        }

        setContentView(R.layout.dialog_base_exit)

        this.setOnDismissListener { dialogInterface: DialogInterface? ->
            this.onDismissed(
                dialogInterface
            )
        }

        val yesBtn = findViewById<TextView>(R.id.dialog_exit_yes)
        val noBtn = findViewById<TextView>(R.id.dialog_exit_no)
        val cancelBtn = findViewById<View>(R.id.dialog_exit_cancel)

        // Each button is null-checked because findViewById returns null when the layout lacks that
        // id; a missing button is simply left unwired.
        if (null != yesBtn) {
            yesBtn.setTrackedClickListener(
                "exit_dialog_yes"
            ) { onYesClicked(it) }
        }


        if (null != noBtn) {
            noBtn.setTrackedClickListener(
                "exit_dialog_no"
            ) { onNoClicked(it) }
        }


        if (null != cancelBtn) {
            cancelBtn.setTrackedClickListener(
                "exit_dialog_cancel"
            ) { onCancelClicked(it) }
        }


        // These default gradients are set first, so any background given in the config below
        // replaces them.
        if (null != yesBtn) yesBtn.setBackground(
            DrawableFactory.createGradientWithOrientation(
                activity,
                100f,
                GradientDrawable.Orientation.TR_BL,
                R.color.design_aw_exit_yes_button_color
            )
        )


        if (null != noBtn) noBtn.setBackground(
            DrawableFactory.createGradientWithOrientation(
                activity,
                100f,
                GradientDrawable.Orientation.TR_BL,
                R.color.design_aw_exit_no_button_color_1,
                R.color.design_aw_exit_no_button_color_2
            )
        )


        // All overrides are skipped when content is null, leaving the default layout and gradients
        // in place.
        content?.let {
            if (null != it.mainIcon) {
                val icon =
                    findViewById<ImageView>(R.id.dialog_exit_main_icon)
                icon.setImageDrawable(it.mainIcon)
            }

            // The cancel control is passed to PagerUtils.show and given the configured icon only
            // when cancelIcon is set; otherwise it goes to PagerUtils.hide.
            val cancelBtnIcon = findViewById<ImageView>(R.id.dialog_exit_cancel)
            if (null != it.cancelIcon) {
                if (null != cancelBtnIcon) {
                    PagerUtils.show(cancelBtnIcon)
                }
                if (null != cancelBtnIcon) {
                    cancelBtnIcon.setImageDrawable(it.cancelIcon)
                }
            } else {
                if (null != cancelBtnIcon) {
                    PagerUtils.hide(cancelBtnIcon)
                }
            }

            if (null != it.textColor) {
                val message =
                    findViewById<TextView>(R.id.dialog_exit_text)
                message.setTextColor(it.textColor!!)
            }

            if (null != it.yesButtonBackground && null != yesBtn) {
                yesBtn.setBackground(it.yesButtonBackground)
            }
            // Runs after the drawable branch, so when both are set the background resource is what
            // remains on the button.
            if (null != it.yesButtonBackgroundRes && null != yesBtn) {
                yesBtn.setBackgroundResource(
                    it.yesButtonBackgroundRes!!
                )
            }
            if (null != it.yesButtonTextColor && null != yesBtn) {
                yesBtn.setTextColor(it.yesButtonTextColor!!)
            }
            if (null != it.noButtonBackground && null != noBtn) {
                noBtn.setBackground(it.noButtonBackground)
            }
            if (null != it.noButtonBackgroundRes && null != noBtn) {
                noBtn.setBackgroundResource(
                    it.noButtonBackgroundRes!!
                )
            }
            if (null != it.noButtonTextColor && null != noBtn) {
                noBtn.setTextColor(it.noButtonTextColor!!)
            }
        }
    }

    /**
     * The transparent background is applied first and the config's values after it;
     * windowBackgroundColor is set last, so it wins over windowBackground when both are present.
     */
    public override fun onStart() {
        super.onStart()

        val window = window

        if (null != window) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            WindowStyler.styleWindow(window)


            this.content?.let {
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
     * The dialog only appears once BackgroundRunner.runAsync calls the second callback; the first
     * may show the config's popup.
     */
    public override fun show() {
        BackgroundRunner.runAsync(
            this::showAdContent,
            { super.show() }
        )
    }

    /**
     * Used by both the yes button and the remote-config skip; finishAndRemoveTask also drops the
     * task from the recent tasks list.
     */
    fun finishTask() {
        activity.finishAndRemoveTask()
    }

    /**
     * Mirrors the condition in showAdContent, so a popup is dismissed only in the case where one
     * could have been shown.
     */
    private fun onDismissed(dialogInterface: DialogInterface?) {
        if (null != content && null != content.popupResId) {
            PopupHelper.dismissPopup(activity)
        }
    }

    private fun onYesClicked(view: View?) {
        this.finishTask()
    }

    /**
     * No and cancel both just dismiss, which in turn runs onDismissed through the listener set in
     * onCreate.
     */
    private fun onNoClicked(view: View?) {
        this.dismiss()
    }

    private fun onCancelClicked(view: View?) {
        this.dismiss()
    }

    private fun showAdContent() {
        if (null != content && null != content.popupResId)
            PopupHelper.showPopup(
                activity,
                content.popupResId,
                content.popupStyle
            )

    }
}
