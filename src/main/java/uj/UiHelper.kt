package uj

import android.view.View
import android.widget.Toast
import java.util.Locale

object UiHelper {
    /** Seconds the dashboard waits for its paywall view. */
    fun timeoutSeconds(): Int = 10

    fun locale(): String = Locale.getDefault().language

    fun showMessage(view: View?, message: String) {
        view?.let { Toast.makeText(it.context, message, Toast.LENGTH_LONG).show() }
    }
}
