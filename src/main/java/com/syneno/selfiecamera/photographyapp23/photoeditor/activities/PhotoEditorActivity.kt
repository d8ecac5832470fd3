package com.syneno.selfiecamera.photographyapp23.photoeditor.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.R

/** Body editor, makeup and anime eyes: hosts the photo_editor_navigation graph. */
class PhotoEditorActivity : AppCompatActivity() {

    enum class StickerType {
        BODY_EDITOR, MAKEUP, ANIME_EYES;

        fun titleRes(): Int = when (this) {
            BODY_EDITOR -> R.string.pe_body_editor
            MAKEUP -> R.string.pe_makeup
            ANIME_EYES -> R.string.pe_anime_eyes
        }
    }

    /** The main screen's name for the StickerType constants. */
    object EditorMode {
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
        setContentView(R.layout.pe_activity_photo_editor)
    }

    fun getStickerType(): StickerType? = intent.getStringExtra("stickerType")?.let { StickerType.valueOf(it) }

    fun prepareEditor() {}

    fun showAdThen(block: () -> Unit) = block()

    fun runAfterAd(block: () -> Unit) = block()

    fun showAdForTypeThen(type: StickerType, block: () -> Unit) = block()
}
