@file:JvmName("ClickUtilsKt")
@file:JvmMultifileClass

package tracking

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2

/** Hides the status and navigation bars; a swipe shows them for a moment. */
fun enableImmersiveMode(activity: Activity) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

@JvmName("enableImmersiveModeOn")
fun Activity.enableImmersiveMode() = enableImmersiveMode(this)

@Suppress("DEPRECATION")
fun setStatusBarColor(activity: Activity, color: Int, lightIcons: Boolean) {
    activity.window.statusBarColor = color
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = !lightIcons
}

@Suppress("DEPRECATION")
fun setNavigationBarColor(activity: Activity, color: Int, lightIcons: Boolean) {
    activity.window.navigationBarColor = color
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightNavigationBars = !lightIcons
}

/** Both system bars in the colour resource colorRes, with dark icons. */
fun Activity.setSystemBarColor(colorRes: Int) {
    val color = ContextCompat.getColor(this, colorRes)
    setStatusBarColor(this, color, false)
    setNavigationBarColor(this, color, false)
}

/** Draws the content behind the system bars. */
fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

/** Moves the pager to item with a fake drag lasting durationMs. */
fun scrollWithDuration(pager: ViewPager2, item: Int, durationMs: Long) {
    val pages = item - pager.currentItem
    if (pages == 0 || pager.isFakeDragging) return
    val width = pager.width.takeIf { it > 0 } ?: run { pager.setCurrentItem(item, false); return }
    val distance = (width * pages).toFloat()
    val animator = android.animation.ValueAnimator.ofFloat(0f, distance).setDuration(durationMs)
    var dragged = 0f
    animator.addUpdateListener {
        val value = it.animatedValue as Float
        pager.fakeDragBy(-(value - dragged))
        dragged = value
    }
    animator.addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationStart(a: android.animation.Animator) { pager.beginFakeDrag() }
        override fun onAnimationEnd(a: android.animation.Animator) { pager.endFakeDrag() }
    })
    animator.start()
}

/** Full-screen window styling shared by the dialogs: no title, transparent, system bars hidden. */
object WindowStyler {
    @JvmStatic
    fun applyStyle(window: Window) {
        window.setBackgroundDrawableResource(android.R.color.transparent)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    @JvmStatic
    fun applyStyle(window: Window, activity: Activity) {
        applyStyle(window)
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @JvmStatic
    fun styleWindow(window: Window) = applyStyle(window)

    @JvmStatic
    fun style(window: Window?, activity: Activity) {
        window?.let { applyStyle(it, activity) }
    }
}

object PagerUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
