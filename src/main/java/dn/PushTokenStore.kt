/*
 * Keeps one token string in a private preferences file; a null context reads as no token and makes
 * saving do nothing.
 */
package dn

import android.content.Context

/** The push token of this install, saved when the messaging service hands it over. */
object PushTokenStore {
    private const val PREFS = "push_token"
    private const val KEY = "token"

    fun getSavedToken(context: Context?): String? =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(KEY, null)

    fun saveToken(context: Context?, token: String) {
        // apply writes to disk asynchronously, but a later read in this process already sees the
        // new token.
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putString(KEY, token)?.apply()
    }
}
