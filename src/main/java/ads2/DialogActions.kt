/*
 * Declares the dialog and panel operations a host can implement. Each takes the Activity to show
 * on, plus nullable text, flags and up to three LinearLayout views. dismissDialog takes a tag
 * string along with the Activity.
 */
package ads2

import android.app.Activity
import android.content.DialogInterface
import android.widget.LinearLayout

interface DialogActions {
    fun showMessage(message: String?, activity: Activity?)
    fun showDismissableDialog(
        title: String?, activity: Activity?, message: String?, buttonText: String?,
        dismissable: Boolean?, dismissListener: DialogInterface.OnDismissListener?
    )

    fun showTopPanel(
        title: String?, activity: Activity?, subTitle: String?,
        customView1: LinearLayout?, customView2: LinearLayout?, customView3: LinearLayout?
    )

    fun showBottomPanel(
        title: String?, activity: Activity?, message: String?,
        customView1: LinearLayout?, customView2: LinearLayout?, customView3: LinearLayout?
    )

    fun showActionDialog(
        title: String?, activity: Activity?, message: String?, cancelable: Boolean?, buttonText: String?,
        action: Runnable?
    )

    fun dismissDialog(dialogtag: String?, activity: Activity?)
}
