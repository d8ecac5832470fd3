/*
 * Maps integer error codes reported by the PrineRel ad SDK to readable names, as used in the
 * initializer's logs; a code matching no branch yields a message containing the code itself.
 */
package prinerel

import ad.cache.PrineRel

object PrineRelErrors {
    // @formatter:off
    fun errorMessage(errorCode: Int): String {
        // For example, 400 matches the first branch and returns AD_ERROR_NO_FILL, while a code
        // matching no branch, such as 999 if no PrineRel constant equals it, reaches else and
        // gives Unknown error code:999.
        return when(errorCode){
            400 -> "AD_ERROR_NO_FILL"
            401 -> "AD_ERROR_WATERFALL_EMPTY"
            500 -> "AD_ERROR_CONNECTION"
            // Branches are checked top to bottom, so if a PrineRel constant equals a code listed above,
            // the earlier name wins.
            PrineRel.ERROR_APP_ID_NULL -> "AD_ERROR_INVALID_APP_ID"
            402 -> "AD_ERROR_INCOMPATIBLE_APP_ZONE_ID"
            307 -> "AD_ERROR_INITIALIZATION"
            501 -> "AD_ERROR_TOO_MANY_REQUEST"
            300 -> "AD_ERROR_FREQ_CAP"
            301 -> "AD_ERROR_FREQ_CAP_ON_SHOWN"
            302 -> "AD_ERROR_TAG_PASSIVE"
            303 -> "AD_ERROR_ZONE_PASSIVE"
            304 -> "AD_ERROR_ZONE_TIMEOUT"
            // These constant branches work whether or not the PrineRel values are compile-time
            // constants, since when compares each by equality.
            PrineRel.ERROR_CONFIG_NULL -> "AD_ERROR_NULL_CONFIGURATION"
            PrineRel.ERROR_ACTIVITY_NULL -> "AD_ERROR_INVALID_LAUNCHER_ACTIVITY"
            PrineRel.ERROR_UNUSED -> "AD_ERROR_INAPPROPRIATE_SDK_VERSION"
            PrineRel.ERROR_CONTEXT_NULL -> "AD_ERROR_NULL_CONTEXT"
            305 -> "AD_ERROR_FAILED_TO_SHOW"
            306 -> "AD_ERROR_DEVICE_SCORE_IS_TOO_LOW"
            308 -> "AD_ERROR_BLOCKED_AD"
            1 -> "AD_STATUS_CHANGE_FREQ_CAP_ENDED"
            else -> "Unknown error code:" + errorCode
        }
        // @formatter:on
    }
}
