package utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

object CompanionHolder {
    inline fun <reified T : Parcelable> getParcelableCompat(bundle: Bundle, key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(key, T::class.java)
        else @Suppress("DEPRECATION") bundle.getParcelable(key)
}
