/*
 * Holds the paywall settings for the process in one instance created by init, and getInstance
 * returns null until init runs. isStickerAvailable picks the remote-config key for a sticker type
 * and requires that flag to be true. Only then does it consult shouldShowPaywall, which counts
 * clicks per type against a remote threshold. The counters live in the companion, so they are
 * shared by every instance and keep their values when init is called again.
 */
package app.subscription

import android.app.Application

import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PhotoEditorActivity.StickerType

import app.remoteconfig.RemoteConfigHelper

class PaywallConfig(
    var application: Application,
    var paywallEnabled: Boolean,
    val subscriptionEnableKeyBodyEditor: String,
    val subscriptionEnableKeyMakeUp: String,
    val subscriptionEnableKeyAnimeEyes: String,
    val clickCountShowPaywallKey: String,
    val stickerProjectId: String
) {
    companion object {
        private var instance: PaywallConfig? = null

        @JvmStatic
        fun getInstance(): PaywallConfig? = instance
        /**
         * These counters are public and mutable and are never reset by this class. They keep
         * rising for as long as the process lives.
         */
        var bodyEditorCount = 0
        var makeUpCount = 0
        var animeEyesCount = 0
        fun init(
            application: Application,
            paywallEnabled: Boolean,
            subscriptionEnableKeyBodyEditor: String,
            subscriptionEnableKeyMakeUp: String,
            subscriptionEnableKeyAnimeEyes: String, clickCountShowPaywallKey: String, stickerProjectId: String
        ) {
            // A second call replaces the instance but leaves the click counters untouched.
            instance = PaywallConfig(
                application,
                paywallEnabled,
                subscriptionEnableKeyBodyEditor,
                subscriptionEnableKeyMakeUp,
                subscriptionEnableKeyAnimeEyes, clickCountShowPaywallKey, stickerProjectId
            )
        }
    }

    fun isStickerAvailable(stickerType: StickerType): Boolean {
        val key = when (stickerType) {
            StickerType.BODY_EDITOR -> {
                subscriptionEnableKeyBodyEditor
            }
            StickerType.MAKEUP -> {
                subscriptionEnableKeyMakeUp
            }
            StickerType.ANIME_EYES -> {
                subscriptionEnableKeyAnimeEyes
            }
        }
        // Because && short-circuits, a false remote flag skips shouldShowPaywall, and that click
        // is not counted.
        return RemoteConfigHelper.getInstance().getBoolean(key) && shouldShowPaywall(stickerType)
    }

    // Counts clicks per sticker type; true only when the count equals the remote threshold.
    fun shouldShowPaywall(stickerType: StickerType): Boolean {
        // The counter is incremented before it is read, so the first click compares 1 against the
        // threshold.
        val clickCount = when (stickerType) {
            StickerType.BODY_EDITOR -> {
                bodyEditorCount++
                bodyEditorCount
            }
            StickerType.MAKEUP -> {
                makeUpCount++
                makeUpCount
            }
            StickerType.ANIME_EYES -> {
                animeEyesCount++
                animeEyesCount
            }
        }
        // The threshold comes from the singleton instance rather than from this object, and the
        // remote number is truncated by toInt. Without init it is null and the result is false.
        val prevChoice =
            instance?.clickCountShowPaywallKey?.let { RemoteConfigHelper.getInstance().getNumber(it).toInt() }
        // With a threshold of 3, clicks 1 and 2 return false, click 3 returns true, and click 4
        // and later return false because the test is equality.
        return prevChoice != null && prevChoice == clickCount
    }
}
