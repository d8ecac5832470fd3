/*
 * Attaches one exception to another as suppressed, using Throwable.addSuppressed when the SDK
 * level is KitKat or higher and the base strategy otherwise.
 */
package app.compat

import android.os.Build
import platform.BaseSuppressionStrategy

open class SuppressionStrategy : BaseSuppressionStrategy() {
    /**
     * An unknown SDK level counts as new enough, so a null sdkInt takes the native path; a level
     * of 18 is below KitKat's 19 and falls back.
     */
    private fun isAtLeastSdk(sdkInt: Int) = SdkVersion.sdkInt?.let { it >= sdkInt } ?: true

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(Build.VERSION_CODES.KITKAT))
            cause.addSuppressed(exception)
        else
            super.addSuppressed(cause, exception)
    }

    object SdkVersion {
        // SDK_INT read through reflection; null when unavailable or not positive
        val sdkInt = try {
            val version = Class.forName("android.os.Build\$VERSION")
            val field = version.getField("SDK_INT")
            val value = field.get(null)
            value as? Int
        } catch (throwable: Throwable) { null }.takeIf { it != null && it > 0 }
    }

}
