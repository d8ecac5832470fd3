/*
 * A Runnable for a background thread that hands a ScrollToEndTask for the given activity to the
 * handler's looper.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.activities

import android.os.Handler

class ScrollPostTask(private val handler: Handler, private val activity: PickImageActivity) : Runnable {
    override fun run() {
        handler.post(ScrollToEndTask(activity))
    }
}
