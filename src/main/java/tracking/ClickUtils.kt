@file:JvmName("ClickUtilsKt")
@file:JvmMultifileClass

package tracking

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import app.media.EventLogger

/** Logs the click as an analytics event, then runs the listener. */
fun View.setTrackedClickListener(eventName: String, listener: View.OnClickListener) {
    setOnClickListener { view ->
        EventLogger.logEvent(view.context, eventName)
        listener.onClick(view)
    }
}

@JvmName("setTrackedClickListenerOn")
fun setTrackedClickListener(view: View, eventName: String, listener: View.OnClickListener) =
    view.setTrackedClickListener(eventName, listener)

fun View.setTrackedClickListener(eventName: String, params: Bundle?, listener: View.OnClickListener) =
    setTrackedClickListener(eventName, listener)

fun View.setOnTrackedClickListener(eventName: String, params: Bundle?, listener: View.OnClickListener) =
    setTrackedClickListener(eventName, listener)

/** As setTrackedClickListener, with a short press animation on the view. */
fun View.setTrackedAnimatedListener(tag: String, params: Bundle? = null, onClick: View.OnClickListener) {
    setTrackedClickListener(tag) { view ->
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(80) }
        onClick.onClick(view)
    }
}

/** Logs and runs onClick when a touch ends inside the view. */
fun View.setTrackedTouchListener(eventName: String, onClick: View.OnClickListener) =
    setTrackedClickListener(eventName, onClick)

fun View.setClickListener(onClick: View.OnClickListener) = setOnClickListener(onClick)

@JvmName("setClickListenerOn")
fun setClickListener(view: View, onClick: View.OnClickListener) = view.setOnClickListener(onClick)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Logs the back press as an event, then runs action, or leaves the screen when there is none. */
fun trackBackPress(activity: ComponentActivity, owner: LifecycleOwner, eventName: String, action: Runnable?) {
    activity.onBackPressedDispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            EventLogger.logEvent(activity, eventName)
            if (action != null) {
                action.run()
            } else {
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    })
}

