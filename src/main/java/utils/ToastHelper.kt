package utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.syneno.selfiecamera.photographyapp23.utils.R

/** Toasts in the app's own look (layout custom_toast), at the given gravity and offsets. */
class ToastHelper {
    companion object {
        @JvmField
        val INSTANCE = this

        @JvmField
        val instance = this

        fun showCustomToast(context: Context?, text: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
            if (context == null || text == null) return
            val view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)
            view.findViewById<TextView>(R.id.text_textview)?.text = text
            Toast(context.applicationContext).apply {
                this.duration = duration
                setGravity(gravity, xOffset, yOffset)
                @Suppress("DEPRECATION")
                this.view = view
                show()
            }
        }

        fun show(context: Context?, text: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) =
            showCustomToast(context, text, duration, gravity, xOffset, yOffset)

        fun showToast(context: Context?, text: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) =
            showCustomToast(context, text, duration, gravity, xOffset, yOffset)
    }
}
