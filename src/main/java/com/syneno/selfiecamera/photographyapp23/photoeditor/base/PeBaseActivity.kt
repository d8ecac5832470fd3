/*
 * Gives the photo editor activities a shared base with a full-screen helper and four hooks into
 * ModuleRouter. Each hook passes the "photo_editor" key, and most also pass a flag name and the
 * top, bottom and native container views. onResume refreshes the native and banner slots every
 * time the activity returns to the front.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.base

import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import ads2.ModuleRouter
import com.syneno.selfiecamera.photographyapp23.base.R

open class PeBaseActivity : AppCompatActivity() {
    fun setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * The containers are looked up in the current layout, so each one is null if that layout has
     * no view with the id.
     */
    open fun loadBanner(){
        ModuleRouter.instance.showModuleWithLayouts("photo_editor",this,
            "photo_editor_banner_enabled", findViewById(R.id.top_container) , findViewById(R.id.bottom_container), findViewById(R.id.native_container))
    }
    open fun showInterstitialAd(runnable: Runnable){
        ModuleRouter.instance.runModule("photo_editor",this, "photo_editor_inters_enabled", null, null, runnable)
    }
    open fun loadNativeAd(){
        ModuleRouter.instance.refreshModule("photo_editor",this,"photo_editor_native_enabled", findViewById(R.id.top_container) , findViewById(R.id.bottom_container), findViewById(R.id.native_container))
    }
    open fun preloadAds(){
        ModuleRouter.instance.resumeModule("photo_editor",this)
    }

    public override fun onResume() {
        super.onResume()
        loadNativeAd()
        loadBanner()
    }
}
