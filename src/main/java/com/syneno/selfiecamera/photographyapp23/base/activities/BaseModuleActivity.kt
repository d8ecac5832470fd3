package com.syneno.selfiecamera.photographyapp23.base.activities

import android.content.DialogInterface
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import ads2.ModuleRouter
import com.syneno.selfiecamera.photographyapp23.base.R

/**
 * Subclasses supply the tags, and every ModuleRouter call passes moduleName() and this activity.
 */
abstract class BaseModuleActivity : AppCompatActivity() {

    abstract fun layoutModuleTag(): String
    abstract fun actionModuleTag(): String
    abstract fun moduleName(): String
    abstract fun dialogModuleTag(): String
    abstract fun refreshModuleTag(): String

    fun showLayoutModule() {
        ModuleRouter.showModuleWithLayouts(
            moduleName(), this,
            layoutModuleTag(),
            findViewById(R.id.top_container),
            findViewById(R.id.bottom_container),
            findViewById(R.id.banner_container),

            )

    }

    fun runModuleAction(feedback: Boolean?, kindOfAlert: String?, alertHandler: Runnable?) {
        ModuleRouter.runModule(
            moduleName(),
            this,
            actionModuleTag(), feedback, kindOfAlert, alertHandler
        )

    }

    fun refreshLayoutModule() {
        ModuleRouter.refreshModule(
            moduleName(),
            this,
            refreshModuleTag(),
            findViewById(R.id.top_container),
            findViewById(R.id.bottom_container),
            findViewById(R.id.native_container)
        )
    }

    fun showDialogModule(
        tag: String,
        cancelable: Boolean?,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        ModuleRouter.showModuleDialog(
            moduleName(),
            this,
            dialogModuleTag(),
            tag,
            cancelable,
            onDismissListener
        )
    }

    fun pauseCurrentModule() {
        ModuleRouter.pauseModule(moduleName(), this)
    }

    /**
     * Runs on every resume, refresh before show. Between them they look up top, bottom, banner and
     * native containers, so subclass layouts are expected to define all four ids.
     */
    override fun onResume() {
        super.onResume()
        refreshLayoutModule()
        showLayoutModule()
    }

}
