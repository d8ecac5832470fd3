/*
 * Scrolls the activity's thumbnail strip fully to the right, and does nothing while scrollView is
 * null.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.activities

import android.view.View

class ScrollToEndTask(private val activity: PickImageActivity) : Runnable {
    override fun run() {
        activity.scrollView?.fullScroll(View.FOCUS_RIGHT)
    }
}
