/*
 * Holds the rating dialog styling as mutable fields in one shared instance. init creates that
 * instance and getInstance reads it back, returning null before init. showThreshold is read from
 * remote config on every access.
 */
package app.config

import android.app.Application
import android.graphics.drawable.Drawable
import app.remoteconfig.RemoteConfigHelper

/**
 * Look of the rating dialogs, set up once by the Application (0 or null = the layout's own). The
 * store threshold is the remote value min_rate_limit_to_go_store.
 */
class RateConfig private constructor(val application: Application) {
    var popupLayout: Int? = null
    var popupStyle = 100
    var titleRes = 0
    var titleColor = 0
    var dialogRootBackgroundRes = 0
    var emptyDrawableRes = 0
    var filledDrawableRes = 0
    var ratingImageRes = 0
    var ratingIcons: IntArray? = null
    var submitBackground: Drawable? = null
    var submitBackgroundRes = 0
    var submitTextColor = 0
    var noButtonBackground: Drawable? = null
    var noButtonBackgroundRes = 0
    var noButtonTextColor = 0
    var backgroundDrawableRes: Int? = null
    var backgroundColor: Int? = null

    companion object {
        private var instance: RateConfig? = null

        @JvmStatic
        fun getInstance(): RateConfig? = instance

        /**
         * Each call builds a fresh instance and replaces the shared one, dropping any earlier
         * settings.
         */
        @JvmStatic
        fun init(application: Application): RateConfig = RateConfig(application).also { instance = it }

        /**
         * The remote long is narrowed with toInt on every read, so a newly fetched value applies
         * at once.
         */
        @JvmStatic
        val showThreshold: Int
            get() = RemoteConfigHelper.getConfigs().getLong("min_rate_limit_to_go_store").toInt()
    }
}
