/*
 * Reads and bumps one integer in a private preferences file.
 */
package homedialog

import android.content.Context

/** How many times the main screen has asked for the home dialog, kept across launches (1-based after the first increment). */
class HomeDialogCounter(context: Context) {
    private val prefs = context.getSharedPreferences("home_dialog", Context.MODE_PRIVATE)

    val counter: Int get() = prefs.getInt(KEY, 0)

    fun increment() {
        // Read-modify-write: a stored 2 becomes 3, and with no value yet 0 becomes 1.
        prefs.edit().putInt(KEY, counter + 1).apply()
    }

    private companion object {
        const val KEY = "home_dialog_counter"
    }
}
