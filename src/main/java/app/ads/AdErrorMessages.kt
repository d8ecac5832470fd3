/*
 * Turns numeric ad error codes into readable names for logging or display; a code not in the table
 * comes back as a message with the raw number appended.
 */
package app.ads

object AdErrorMessages {
    fun describeError(error: Int): String {
        return when (error) {
            -5603 -> "AD_ERROR_INVALID_AD_UNIT_ID"
            -5602 -> "AD_ERROR_DONT_KEEP_ACTIVITIES_ENABLED"
            -5001 -> "AD_ERROR_AD_LOAD_FAILED"
            -1009 -> "AD_ERROR_NO_NETWORK"
            -1 -> "AD_ERROR_UNSPECIFIED"
            // This is the only positive code in the table.
            204 -> "AD_ERROR_NO_FILL"
            -1001 -> "AD_ERROR_NETWORK_TIMEOUT"
            -1000 -> "AD_ERROR_NETWORK_ERROR"
            -24 -> "AD_ERROR_FULLSCREEN_AD_NOT_READY"
            -23 -> "AD_ERROR_FULLSCREEN_AD_ALREADY_SHOWING"
            else -> "Unknown error code:$error"
        }
    }
}
