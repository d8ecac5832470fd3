/*
 * Every accessor wraps the context's editor_prefs file in a PreferenceStore and reads or writes
 * one key. This object holds no state of its own, so each call sees whatever that file holds at
 * the time.
 */
package app.content

import android.content.Context
import utils.PreferenceStore

/** The editors' stored settings: keyboard height and offset, the tools hint, the downloaded sticker content. */
object Prefs {
    /**
     * Built on every call. The platform returns the same SharedPreferences instance for the same
     * file name within a process, so this stays cheap.
     */
    private fun store(context: Context) = PreferenceStore(context.getSharedPreferences("editor_prefs", Context.MODE_PRIVATE))

    /**
     * Returns 0 until a height has been stored.
     */
    @JvmStatic fun getKeyboardHeight(context: Context) = store(context).getInt("keyboard_height", 0)
    @JvmStatic fun setKeyboardHeight(context: Context, height: Int) = store(context).putInt("keyboard_height", height)
    @JvmStatic fun setKeyboardOffset(context: Context, offset: Int) = store(context).putInt("keyboard_offset", offset)
    /**
     * Defaults to false, so the hint counts as not shown until setToolsHintShown(true).
     */
    @JvmStatic fun isToolsHintShown(context: Context) = store(context).getBoolean("tools_hint_shown", false)
    @JvmStatic fun setToolsHintShown(context: Context, shown: Boolean) = store(context).putBoolean("tools_hint_shown", shown)
    @JvmStatic fun isSampleDownloaded(context: Context) = store(context).getBoolean("sample_downloaded", false)
    @JvmStatic fun setSampleDownloaded(context: Context, done: Boolean) = store(context).putBoolean("sample_downloaded", done)
    @JvmStatic fun hasNotch(context: Context) = store(context).getBoolean("has_notch", false)
    /**
     * Defaults to true, so the instructions show until setShowBodyWarpInstructions(false) is
     * called.
     */
    @JvmStatic fun shouldShowBodyWarpInstructions(context: Context) = store(context).getBoolean("body_warp_instructions", true)
    @JvmStatic fun setShowBodyWarpInstructions(context: Context, show: Boolean) = store(context).putBoolean("body_warp_instructions", show)
}
