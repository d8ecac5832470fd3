/*
 * Persists a single optional comment message under one key in a private SharedPreferences file,
 * read and written through this class.
 */
package app.ui.tile

import android.content.Context
import android.content.SharedPreferences

class CommentStore(context: Context) {
    private val storage: SharedPreferences

    companion object {
        private const val STORAGE_ID = "subscription_module"
        private const val COMMENT_MESSAGE = "comment_message"
    }

    init {
        storage = context.getSharedPreferences(STORAGE_ID, Context.MODE_PRIVATE)
    }

    fun getCommentMessage(): String? {
        // Returns an empty string, not null, when nothing has been stored yet.
        return storage.getString(COMMENT_MESSAGE, "")
    }

    fun setCommentMessage(commentMessage: String?) {
        val editor = storage.edit()
        editor.putString(COMMENT_MESSAGE, commentMessage)
        editor.apply()
    }
}
