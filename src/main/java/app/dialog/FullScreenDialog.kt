/*
 * Base for full-screen dialogs that can show a popup alongside themselves: showWithAd hands a
 * popup step and a guarded show to BackgroundRunner, and dismiss always closes the activity's
 * popup before the dialog itself.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import app.analytics.ActivityState
import app.media.BackgroundRunner
import app.media.PopupHelper
import com.syneno.selfiecamera.photographyapp23.utils.R

abstract class FullScreenDialog(val activity: Activity) : Dialog(activity, R.style.FullScreenDialogStyle) {
    fun showWithAd(popupResId: Int?, popupStyle: Int) {
        BackgroundRunner.runAsync({ showAdInternal(popupResId, popupStyle) }, { showDialogIfAllowed() })
    }

    override fun dismiss() {
        PopupHelper.dismissPopup(activity)
        super.dismiss()
    }

    public override fun onStart() {
        super.onStart()
        // Re-enables cancelling with the back key every time the dialog starts, whatever was set
        // before.
        setCancelable(true)
        val window = window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setGravity(Gravity.CENTER)
        }
        if (getWindow() != null) {
            getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun showAdInternal(popupResId: Int?, popupStyle: Int) {
        PopupHelper.showPopup(activity, popupResId, popupStyle)
    }

    /**
     * Skips super.show() while ActivityState reports the activity as finishing, since showing a
     * dialog on a finishing activity can fail.
     */
    private fun showDialogIfAllowed() {
        if (ActivityState.isFinishing(activity)) {
            return
        }
        super.show()
    }
}
