/*
 * start() puts the chosen mode's enum name into the "stickerType" extra, and getStickerType turns
 * it back into a StickerType. The other helpers gate an action. showAdThen and runAfterAd run a
 * block after the base class's interstitial. showAdForTypeThen shows the revenue SDK's paywall
 * first when the paywall config allows it for that type.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.editor.binding.ActivityPhotoEditorBinding
import app.subscription.PaywallConfig
import com.syneno.selfiecamera.photographyapp23.MyApplication
import com.syneno.selfiecamera.photographyapp23.photoeditor.R
import com.syneno.selfiecamera.photographyapp23.photoeditor.base.PeBaseActivity

/** Body editor, makeup and anime eyes: hosts the photo_editor_navigation graph (home, editor, result). */
class PhotoEditorActivity : PeBaseActivity() {

    enum class StickerType {
        BODY_EDITOR, MAKEUP, ANIME_EYES;

        /**
         * The when is exhaustive, so a new constant will not compile without a title.
         */
        fun titleRes(): Int = when (this) {
            BODY_EDITOR -> R.string.pe_body_editor
            MAKEUP -> R.string.pe_makeup
            ANIME_EYES -> R.string.pe_anime_eyes
        }
    }

    /** The main screen's name for the StickerType constants. */
    object EditorMode {
        /**
         * JvmField makes these plain static fields for callers written in Java.
         */
        @JvmField val BODY_EDITOR = StickerType.BODY_EDITOR
        @JvmField val MAKEUP = StickerType.MAKEUP
        @JvmField val ANIME_EYES = StickerType.ANIME_EYES
    }

    companion object {
        fun start(activity: Activity, mode: StickerType) {
            activity.startActivity(Intent(activity, PhotoEditorActivity::class.java).putExtra("stickerType", mode.name))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPhotoEditorBinding.inflate(layoutInflater).root)
    }

    /**
     * Returns null when the activity was started without the extra; a name that matches no
     * constant makes valueOf throw IllegalArgumentException.
     */
    fun getStickerType(): StickerType? = intent.getStringExtra("stickerType")?.let { StickerType.valueOf(it) }

    fun prepareEditor() = preloadAds()

    /** The module interstitial, then the block (at once when the interstitial is off). */
    fun showAdThen(block: () -> Unit) = showInterstitialAd { block() }

    fun runAfterAd(block: () -> Unit) = showInterstitialAd { block() }

    /** The paywall when the type's click count reaches the remote threshold, the block once it closes. */
    fun showAdForTypeThen(type: StickerType, block: () -> Unit) {
        val paywall = MyApplication.getInstance()?.getRevenueSdk()
        // The paywall needs both the config's yes for this type and the revenue SDK. Its placement
        // name is the lower-case constant name, such as body_editor, and the block runs from its
        // close callback; otherwise the block runs at once.
        if (PaywallConfig.getInstance()?.isStickerAvailable(type) == true && paywall != null) {
            paywall.showDialog(this, type.name.lowercase(), null, null) { block() }
        } else {
            block()
        }
    }
}
