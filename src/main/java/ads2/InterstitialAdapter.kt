/*
 * Defines one interstitial source driven by an InterstitialHelper. load calls the subclass's
 * request, and the subclass answers through loaded, displayed and closed, which forward to the
 * helper under this source's index. A per-load counter and a reported flag let an optional timeout
 * fail a load that got no answer. They also ensure each load is reported only once.
 */
package ads2

import android.os.Handler
import android.os.Looper
import android.util.Log

typealias Interstitial = InterstitialAdapter
typealias TutorialAdConfig = InterstitialAdapter

/**
 * One interstitial source of an InterstitialHelper, enabled by the remote flag [key]. Subclasses
 * load and show; they report back with [loaded], [displayed] and [closed].
 */
abstract class InterstitialAdapter(val key: String?) {
    var helper: InterstitialHelper? = null
    private var index = 0
    private var timeoutMs = 0
    private var reported = false
    private var loads = 0

    abstract val isLoaded: Boolean
    val isReady: Boolean get() = isLoaded
    open val name: String get() = javaClass.simpleName

    protected abstract fun request()
    abstract fun show(placement: String?)
    open fun release() {}
    open fun onCreated() {}
    open fun onPaused() {}
    open fun onResumed() {}
    open fun getFrequency(key: String?): Int = 0
    fun resetRequested() {}
    fun getConfigKey(): String? = key
    fun setIndex(index: Int) { this.index = index }
    fun withTimeout(ms: Int): InterstitialAdapter = apply { timeoutMs = ms }
    fun setTimeout(ms: Int): InterstitialAdapter = withTimeout(ms)
    fun toAdapter(ms: Int): InterstitialAdapter = withTimeout(ms)
    fun log(message: String) { Log.d("MYM_Inters", "$name: $message") }
    fun logError(message: String) { Log.e("MYM_Inters", "$name: $message") }

    /** Loads; with a timeout set, a load not answered in time counts as failed. */
    fun load() {
        reported = false
        val attempt = ++loads
        // For example, with a 5000 ms timeout, an answer at 3 s reports success, and the timer
        // later finds reported already set. If a new load starts at 4 s, it bumps loads, so the
        // old timer does nothing.
        if (timeoutMs > 0) Handler(Looper.getMainLooper()).postDelayed({ if (attempt == loads) loaded(false) }, timeoutMs.toLong())
        request()
    }

    /** Marks this adapter done without an ad. */
    fun skip(message: String) {
        log(message)
        reported = true
        // Reports failure to the helper but, unlike loaded, does not ask it to show anything.
        helper?.onAdapterLoaded(index, false)
    }

    protected fun loaded(success: Boolean) {
        // Drops a second report for the same load, such as a timeout arriving after a real answer.
        if (reported) return
        reported = true
        helper?.onAdapterLoaded(index, success)
        helper?.tryShow()
    }

    protected fun displayed(network: String, revenue: Double?) {
        helper?.onAdapterDisplayed(index, network, null, revenue)
    }

    protected fun closed() {
        // Moves the helper past this source, then lets it try to show the next one.
        helper?.skipAdapter(index)
        helper?.tryShowInternal(true)
    }
}
