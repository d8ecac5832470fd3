package intents

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** Typed reads of intent extras; null when absent or of another type. */
object IntentExtras {
    @JvmStatic
    fun <T : Parcelable> getParcelableExtra(intent: Intent, key: String, type: Class<T>): T? =
        IntentCompat.getParcelableExtra(intent, key, type)

    @JvmStatic
    fun <T> getTypedExtra(intent: Intent, key: String, type: Class<T>): T? = getObjectExtra(intent, key, type)

    @JvmStatic
    fun <T> getObjectExtra(intent: Intent, key: String, type: Class<T>): T? =
        intent.extras?.let { @Suppress("DEPRECATION") it.get(key) }?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
}
