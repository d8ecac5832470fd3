/*
 * A process-wide settings object. Every style getter returns null and the back event is a fixed
 * name, so only test mode and the context vary.
 */
package com.syneno.selfiecamera.photographyapp23.base.othersapps

import android.content.Context
import android.graphics.drawable.Drawable
import app.startup.ContextInstaller

/** Settings of the "our apps" screen; nothing sets a style, so the layouts' own colours apply. */
object MymOurAppsManager {
    private var testMode = false

    fun enableTestMode() {
        // No call here turns test mode off again, so once enabled it lasts for the process.
        testMode = true
    }

    fun isTestMode() = testMode
    fun getContext(): Context? = ContextInstaller.getContext()
    fun getBackEventName() = "our_apps_back_click"
    fun getBackgroundDrawable(): Drawable? = null
    fun getToolbarTitle(): CharSequence? = null
    fun getToolbarColor(): Int? = null
    fun getDescriptionColor(): Int? = null
    fun getDescriptionBackground(): Int? = null
    fun getAppNameColor(): Int? = null
    fun getDownloadCardColor(): Int? = null
}
