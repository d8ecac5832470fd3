package photo.editor

import android.content.Context

class StickerPrefs private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("pe_sticker_prefs", Context.MODE_PRIVATE)

    fun isScrollableIndicated(): Boolean = prefs.getBoolean(KEY, false)
    fun markScrollableIndicated() = prefs.edit().putBoolean(KEY, true).apply()

    companion object {
        private const val KEY = "sticker_scrollable_indicated"
        fun getInstance(context: Context) = StickerPrefs(context.applicationContext)
    }
}
