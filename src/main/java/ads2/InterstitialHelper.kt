/*
 * Runs an ordered chain of interstitial adapters for one activity. addAdapter registers each
 * adapter together with a set of parallel flag lists. build() then decides, for each adapter,
 * whether to skip it, mark it finished or load it, using remote config and ad-disabled state.
 * Adapter callbacks come back through onAdapterLoaded, notifyShown and onAdapterDisplayed.
 * tryShowInternal walks the chain, shows the first loaded adapter that is ready and skips the
 * others; when every turn is done it reports, reloads or unregisters, and starts nextIntent.
 * showWithFrequency gates a display on a per-key counter, remote flags and subscription or premium
 * state. Lifecycle callbacks registered in init forward pause, resume and destroy events to the
 * adapters.
 */
package ads2

import app.media.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import billing.AdsDisabledState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min
import premium.PremiumState
import app.remoteconfig.RemoteConfigHelper
import app.analytics.ActivityState

class InterstitialHelper(activity: Activity) {
    /**
     * Set by notifyPaused. Cleared by notifyResumed or by tryShowInternal(true). While it is set,
     * tryShowInternal refuses to display.
     */
    private var paused = false
    /**
     * Set by displayInternal and by skipAdapter for plain display() calls. Cleared after an ad is
     * shown, so one pass shows at most one ad.
     */
    private var showEnable = false
    private var listener: InterstitialCallback? = null
    private var displayListener: DisplayListener? = null
    /**
     * True when the display came through showWithFrequency. reloadIfNeeded then rebuilds every
     * adapter instead of unregistering, and onAllFinished is not reported.
     */
    private var reloadAds = false
    private var nextIntent: Intent? = null
    private var timeCapMillis: Long = 0
    private var lastDisplayTime: Long = 0
    private var pendingRunnable: Runnable? = null
    private var frequencyKey: String? = null
    private var inProgress = false
    private var placement: String? = null
    /**
     * These four lists run parallel to adapters and are indexed by adapter position; addAdapter
     * appends to all of them together. initializedFlags means loaded or settled, shownFlags means
     * the adapter's turn is done, and loadingFlags means notifyShown already reported that index.
     */
    private val initializedFlags = CopyOnWriteArrayList<Boolean>()
    private val shownFlags = CopyOnWriteArrayList<Boolean>()
    private val adapterKeys = CopyOnWriteArrayList<String?>()
    private val loadingFlags = CopyOnWriteArrayList<Boolean>()
    private val adapters = ArrayList<InterstitialAdapter>()
    private var enabled = true
    /**
     * Create, pause and destroy events are filtered by activity class name, so any instance of the
     * same class matches. Resume is filtered only by PremiumState.isExcluded, so any activity that
     * is not excluded triggers notifyResumed.
     */
    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                if (isSameActivityClass(activity)) notifyCreated()
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                if (!PremiumState.isExcluded(activity)) notifyResumed()
            }

            override fun onActivityPaused(activity: Activity) {
                if (isSameActivityClass(activity)) notifyPaused()
            }

            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
            // Releases the adapters, then unregisters at most once; reloadIfNeeded clears
            // registered the same way.
            override fun onActivityDestroyed(activity: Activity) {
                if (isSameActivityClass(activity)) {
                    releaseAdapters()
                    if (registered) {
                        Log.d(tag, "IntersHelper onActivityDestroyed unregisterActivityLifecycleCallbacks")
                        activity.application.unregisterActivityLifecycleCallbacks(this)
                        registered = false
                    }
                }
            }
        }
    private var activity: Activity
    private var tag: String
    private var registered = false

    /**
     * Runs the caller's runnable at most once. It is cleared afterwards, so a later post finds
     * nothing to run.
     */
    private fun runPendingNow() {
        if (pendingRunnable != null) {
            pendingRunnable!!.run()
            Log.d(tag, "runnable.run() called.................")
            pendingRunnable = null
        }
    }

    /**
     * Same as runPendingNow; it is reached through the 100 ms post.
     */
    private fun runPendingDelayed() {
        if (pendingRunnable != null) {
            pendingRunnable!!.run()
            Log.d(tag, "runnable.run() called with delay.................")
            pendingRunnable = null
        }
    }

    private fun tryShowDelayed() {
        // While the activity is finishing, nothing is posted and the pending runnable stays set.
        if (ActivityState.isActivityFinishing(activity)) return
        postPendingRunnableDelayed()
    }

    val isPausedAndEnabled: Boolean
        get() = paused && enabled

    /**
     * Returns false for any adapter, so each isRewarded check in this class evaluates to false.
     */
    fun isRewardedAdapter(adapter: InterstitialAdapter): Boolean {
        return false
    }

    fun notifyCreated() {
        Log.d(tag, "IntersHelper activity onCreated called.")
        for (adapter in adapters) {
            adapter.onCreated()
        }
    }

    fun notifyPaused() {
        Log.d(tag, "IntersHelper activity onPause called.")
        paused = true
        for (adapter in adapters) {
            adapter.onPaused()
        }
    }

    /**
     * When the activity comes back from a pause while a display is requested, every adapter whose
     * turn is still open is skipped before tryShow runs. That way an ad that was pending during
     * the pause is not shown late.
     */
    fun notifyResumed() {
        Log.d(tag, "IntersHelper activity onResume called.")
        for (adapter in adapters) {
            adapter.onResumed()
        }
        if (isPausedAndEnabled) {
            paused = false
            if (showEnable) {
                for (i in shownFlags.indices) {
                    if (!shownFlags[i]) {
                        adapters[i].log("Skipping inters because of onResume calling!")
                        skipAdapter(i)
                    }
                }
                tryShow()
            }
        }
    }

    /**
     * Acts only once every shownFlag is true. In reload mode it releases and rebuilds with the
     * same listeners; releasing sets all flags true and build resets them to false. It then leaves
     * showEnable false until the next display.
     */
    fun reloadIfNeeded() {
        if (!ActivityState.hasFalse(shownFlags)) {
            if (reloadAds) {
                Log.d(tag, "IntersHelper reloading ads...")
                releaseAdapters()
                build(listener, null, displayListener)
                showEnable = false
            } else if (registered) {
                Log.d(tag, "IntersHelper unregisterActivityLifecycleCallbacks in reload.")
                activity.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                registered = false
            }
        }
    }

    private fun postPendingRunnable() {
        Handler(Looper.getMainLooper()).post { runPendingNow() }
    }

    private fun postPendingRunnableDelayed() {
        // The 100 ms delay lets the skip or display settle before the caller's runnable runs.
        Handler(Looper.getMainLooper()).postDelayed({ runPendingDelayed() }, 100L)
    }

    val currentActivity: Activity
        get() = activity

    val currentPlacement: String?
        get() = placement

    fun setActivity(activity: Activity): InterstitialHelper {
        this.activity = activity
        return this
    }

    /**
     * Treats adapter i as finished without showing it. Stamping lastDisplayTime makes the time cap
     * count a skip like a display. The report goes through notifyShown as both forced and skipped.
     */
    fun skipAdapter(i: Int) {
        markInitialized(i)
        if (!reloadAds) showEnable = true
        lastDisplayTime = System.currentTimeMillis()
        notifyShown(i, forced = true, skipped = true)
    }

    fun setNextIntent(nextIntent: Intent?) {
        this.nextIntent = nextIntent
    }

    /**
     * Called for each adapter index when its load completes; a load that is not forced also marks
     * that turn as done. Once every adapter is initialized, the listener receives the inverse of
     * shownFlags. Example: shownFlags [true, false] is reported as [false, true].
     */
    fun onAdapterLoaded(index: Int, forced: Boolean) {
        initializedFlags[index] = true
        if (!forced) markInitialized(index)
        if (listener is AdapterListener) {
            (listener as AdapterListener).onAdapterReady(
                index, adapters[index].javaClass, forced
            )
        }
        if (ActivityState.allTrue(initializedFlags)) {
            Log.d(tag, "IntersHelper initialized all.")
            if (listener != null) {
                val allInitialized: MutableList<Boolean> = ArrayList()
                for (b in shownFlags) {
                    allInitialized.add(!b)
                }
                listener!!.onAllInitialized(allInitialized)
            }
        }
    }

    fun markInitialized(index: Int) {
        shownFlags[index] = true
    }

    fun setPlacement(placement: String?): InterstitialHelper {
        this.placement = placement
        return this
    }

    fun display() {
        displayInternal(false)
    }

    /**
     * Throws IllegalStateException when no adapter was added. With reloadAds true, tryShowInternal
     * clears showEnable before it shows, which makes the pass one-shot.
     */
    fun displayInternal(reloadAds: Boolean) {
        this.reloadAds = reloadAds
        check(!adapters.isEmpty()) { "No adapter added!" }
        showEnable = true
        tryShow()
    }

    fun resetRequested() {
        inProgress = false
    }

    fun showWithCallback(runnable: Runnable?) {
        showForKey(null, runnable)
    }

    /**
     * Uses frequency slot 0 under the shared key inters_frequency_key, without forcing.
     */
    fun showForKey(extraEnableKey: String?, runnable: Runnable?) {
        showWithFrequency(0, "inters_frequency_key", extraEnableKey, runnable, false)
    }

    fun showWithFrequency(
        index: Int,
        key: String?,
        extraEnableKey: String?,
        runnable: Runnable?,
        force: Boolean
    ) {
        // The local key is nulled for rewarded adapters, while the field keeps the original key
        // for decrementFrequency.
        var frequencyKey = key
        this.frequencyKey = key
        val adapter = adapters[0]
        val isRewarded = isRewardedAdapter(adapter)
        if (isRewarded) {
            AnalyticsTracker.logEvent(activity, "rewarded_click", null)
            frequencyKey = null
        } else {
            AnalyticsTracker.logEvent(activity, "menu_inters_click", null)
        }
        // The frequency is 1 for rewarded adapters. Otherwise it is the remote long for the key,
        // replaced by adapter 0's frequency when that is positive; 0 falls back to 3. A null key
        // keeps 3.
        var defaultFrequency = 3L
        if (InterstitialStats.frequencyMap == null) {
            InterstitialStats.frequencyMap = HashMap()
        }
        if (isRewarded) defaultFrequency = 1L
        else {
            if (frequencyKey != null) {
                defaultFrequency =
                    RemoteConfigHelper.configs.getLong(frequencyKey)
                if (!adapters.isEmpty()) {
                    val frequency =
                        adapters[0].getFrequency(frequencyKey)
                    if (frequency > 0) defaultFrequency = frequency.toLong()
                }
                if (defaultFrequency == 0L) defaultFrequency = 3L
            }
        }
        // The stored value is the count modulo the frequency, so it cycles. Example with frequency
        // 3 and slot 0: a first call stores 1 and 1 % 3 != 0, so it is skipped. A call that finds
        // 2 stored gets showCount 3, and 3 % 3 == 0, so it is allowed.
        var showCount = InterstitialStats.frequencyMap!![frequencyKey]
        if (showCount == null) showCount = 0
        if (!force) {
            showCount = showCount + 1
            InterstitialStats.frequencyMap!![frequencyKey] = (showCount % defaultFrequency).toInt()
        }
        // Stored before gating, so both the skip path and the display path can run it.
        pendingRunnable = runnable
        // A null or empty extraEnableKey never disables; any other key needs its remote boolean to
        // be true.
        val disabledByConfig =
            !extraEnableKey.isNullOrEmpty() && !RemoteConfigHelper.configs.getBoolean(
                extraEnableKey
            )
        val disabledBySubscription = AdsDisabledState.isSubscribed()
        val disabledByPremium = !isRewarded && PremiumState.isAdsDisabled()
        // force bypasses the frequency slot, and it also left the counter unchanged above.
        val allowedByFrequency = force || showCount % defaultFrequency == index.toLong()
        if ((disabledByConfig || disabledBySubscription || disabledByPremium || !allowedByFrequency)) {
            if (disabledByConfig) {
                Log.d(
                    tag, String.format(
                        "IntersHelper skipping ads for ExtraEnableKey: %s %s", extraEnableKey,
                        RemoteConfigHelper.configs.getBoolean(extraEnableKey!!)
                    )
                )
            } else if (disabledBySubscription) {
                Log.d(tag, "IntersHelper skipping ads due to subscription!")
            } else if (disabledByPremium) {
                Log.d(tag, "IntersHelper skipping ads due to ads disabled!")
            } else Log.d(
                tag, String.format(
                    "IntersHelper skipping ads for frequencyKey: %s %d/%d",
                    frequencyKey, showCount - index, defaultFrequency
                )
            )
            // The skip path touches no adapter; the runnable runs on the next main-loop turn.
            postPendingRunnable()
            return
        }
        // Reload mode: once this pass finishes, reloadIfNeeded rebuilds the adapters for the next
        // call.
        displayInternal(true)
    }

    fun markRequested(key: String?) {
        inProgress = true
    }

    /**
     * Starts nextIntent as a new task that clears the current one, then finishes this activity.
     * The intent is dropped afterwards, so it launches at most once. addFlags changes the same
     * Intent object that setNextIntent received.
     */
    fun startNextActivity() {
        if (nextIntent != null) {
            Log.d(tag, "IntersHelper starting next Activity. Current activity finished.")
            nextIntent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(nextIntent)
            activity.finish()
            nextIntent = null
        }
    }

    fun notifyShown(index: Int, forced: Boolean, skipped: Boolean) {
        // Each adapter reports once; the pending runnable runs after a short delay
        if (!loadingFlags[index] && !ActivityState.isActivityFinishing(activity)) {
            // tryShowDelayed adds a further 100 ms before the pending runnable runs.
            Handler(Looper.getMainLooper()).post { tryShowDelayed() }
            // If the activity is finishing, nothing is reported and this flag stays false, so a
            // later call can still report the index.
            loadingFlags[index] = true
            if (listener is AdapterListener) {
                (listener as AdapterListener).onAdapterShown(
                    activity, index, adapters[index].javaClass, forced, skipped
                )
            }
        }
    }

    /**
     * The index equals the current list size, which keeps the adapter, key and flag positions
     * aligned. helper gives the adapter a back-reference for its callbacks.
     */
    fun addAdapter(adapter: InterstitialAdapter): InterstitialHelper {
        adapter.setIndex(adapterKeys.size)
        adapter.helper = this
        adapterKeys.add(adapter.key)
        initializedFlags.add(false)
        shownFlags.add(false)
        loadingFlags.add(false)
        adapters.add(adapter)
        return this
    }

    fun build(
        listener: InterstitialCallback?,
        options: InterstitialOptions?,
        displayListener: DisplayListener?
    ): InterstitialHelper {
        Log.d(tag, "IntersHelper initializing with build...")
        this.listener = listener
        this.displayListener = displayListener
        // Guards the alignment of the parallel lists that addAdapter sets up.
        if (adapterKeys.size != initializedFlags.size || initializedFlags.size != shownFlags.size) {
            throw IllegalStateException("WRONG INITIALIZED ADS")
        }
        // Every build starts from a clean state, so a rebuild after releaseAdapters loads the
        // chain again.
        for (i in initializedFlags.indices) {
            initializedFlags[i] = false
            shownFlags[i] = false
            loadingFlags[i] = false
        }
        for (i in adapters.indices) {
            val adapter = adapters[i]
            var needsInit = false
            var isEnabled = false
            val key = adapter.key
            if (key != null) {
                val config =
                    RemoteConfigHelper.configs.getValueInfo(key)
                // A remote disable is honored only when the value info reports a remote source.
                // Otherwise a false flag does not skip the adapter.
                needsInit = config != null && config.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE
            }
            val key1 = adapter.key
            if (key1 != null) isEnabled = RemoteConfigHelper.configs.getBoolean(key1)
            val disabled = !isRewardedAdapter(adapter) && PremiumState.isAdsDisabled()
            // A remote value of 0 means unset and falls back to a cap of 99.
            var requestCap = RemoteConfigHelper.configs.getLong("total_inters_count")
            if (requestCap == 0L) requestCap = 99L
            // Checks run in order: remote disable, then subscription, then premium, then the
            // display cap, then load.
            if (needsInit && !isEnabled) {
                adapter.skip("inters not enabled, remotely disabled")
            } else if (AdsDisabledState.isSubscribed()) {
                adapter.skip("inters not enabled, subscribed")
            } else if (disabled) {
                adapter.skip("inters not enabled, code disabled")
            } else if (InterstitialStats.displayedCount > requestCap && !isRewardedAdapter(adapter)) {
                initializedFlags[i] = true
                markInitialized(i)
            } else {
                adapter.load()
                adapter.resetRequested()
            }
        }
        return this
    }

    /**
     * With a positive cap, the first check only records the time and blocks. Later checks block
     * until timeCapMillis has passed since lastDisplayTime. Example: cap 30000 with 12000 ms
     * elapsed blocks and logs a 18000 ms wait.
     */
    val isTimeCapped: Boolean
        get() {
            if (timeCapMillis > 0 && lastDisplayTime == 0L) {
                lastDisplayTime = System.currentTimeMillis()
                Log.d(
                    tag,
                    "IntersHelper: Ad will not be displayed for first call due to the time cap set."
                )
                return true
            }
            val deltaTime = System.currentTimeMillis() - lastDisplayTime
            if (timeCapMillis > 0 && deltaTime < timeCapMillis) {
                Log.w(
                    tag, "IntersHelper: Not enough time passed after last display. "
                            + "You should wait " + (timeCapMillis - deltaTime) + "ms to show."
                )
                return true
            }
            return false
        }

    fun onAdapterError(index: Int, adapterName: String, message: String?) {
    }

    /**
     * Steps back the counter that showWithFrequency advanced, so a call that showed nothing lands
     * on the allowed slot again. Example: frequency 3, stored 0, decremented to -1; the next call
     * gives 0 % 3 == 0 and is allowed.
     */
    fun decrementFrequency() {
        if (!TextUtils.isEmpty(frequencyKey)) {
            var showCount = InterstitialStats.frequencyMap!![frequencyKey]
            if (showCount != null) {
                showCount -= 1
                InterstitialStats.frequencyMap!![frequencyKey] = showCount
            }
        }
    }

    /**
     * Marks every adapter as both initialized and shown, so tryShowInternal treats the chain as
     * finished. nextIntent is dropped first, so no activity is launched afterwards.
     */
    fun releaseAdapters() {
        Log.d(tag, "IntersHelper activity destroy called.")
        nextIntent = null
        for (i in shownFlags.indices) {
            initializedFlags[i] = true
            shownFlags[i] = true
        }
        for (adapter in adapters) {
            adapter.release()
        }
    }

    /**
     * Both entry points lock on the helper instance, so adapter callbacks run one pass at a time.
     */
    @Synchronized
    fun tryShow() {
        tryShowInternal(false)
    }

    @Synchronized
    fun tryShowInternal(reloadFirst: Boolean) {
        // Nothing shows until every adapter has loaded or been settled. In reload mode the
        // caller's runnable is released now instead of waiting.
        if (ActivityState.hasFalse(initializedFlags)) {
            if (reloadAds) {
                showEnable = false
                postPendingRunnable()
            }
            decrementFrequency()
            return
        }
        // With reloadFirst, a finished chain is rebuilt or unregistered before showEnable is
        // checked, and any pause is cleared.
        if (reloadFirst) {
            reloadIfNeeded()
            paused = false
        }
        if (!showEnable) {
            Log.w(tag, "IntersHelper display return.(showEnable = false)")
            return
        }
        if (isPausedAndEnabled) {
            Log.w(tag, "IntersHelper display return.(paused = true)")
            decrementFrequency()
            return
        }
        if (isTimeCapped) {
            decrementFrequency()
            return
        }
        if (reloadAds) showEnable = false
        inProgress = false
        // Walks the adapters in order. Finished ones are reported again, and notifyShown ignores
        // repeats. The first adapter that is ready and loaded is shown and ends the pass; the
        // others are skipped.
        for (i in initializedFlags.indices) {
            if (shownFlags[i]) {
                // Decrements only when the last adapter is already done.
                if (i == initializedFlags.size - 1) decrementFrequency()
                notifyShown(i, false, false)
                continue
            }
            val adapter = adapters[i]
            if (isAdapterReady(i)) {
                var requestCap = RemoteConfigHelper.configs.getLong("total_inters_count")
                if (requestCap == 0L) requestCap = 99L
                // Rewarded adapters ignore the display cap; the others show only while
                // displayedCount is at most the cap.
                if (adapter.isLoaded && (isRewardedAdapter(adapter) || InterstitialStats.displayedCount <= requestCap)) {
                    adapter.log("inters displaying...")
                    Log.d(tag, "inters isRewarded = " + isRewardedAdapter(adapters[i]))
                    adapter.show(placement)
                    lastDisplayTime = System.currentTimeMillis()
                    showEnable = false
                    break
                } else {
                    decrementFrequency()
                    skipAdapter(i)
                    if (!adapter.isReady) adapter.logError("inters not loaded!")
                }
            } else {
                // A disabled adapter is marked done without skipAdapter, so showEnable and
                // lastDisplayTime are untouched. In reload mode the pass stops here.
                val name = adapter.name
                Log.d(tag, "IntersHelper $name not enabled!")
                decrementFrequency()
                shownFlags[i] = true
                notifyShown(i, false, true)
                if (reloadAds) break
                continue
            }
        }
        // Returns while any turn is still open; completion runs only when every shownFlag is true.
        if (ActivityState.hasFalse(shownFlags)) return
        // onAllFinished fires only for display() passes, not in reload mode.
        if (listener != null && !reloadAds) {
            Log.d(tag, "IntersHelper finished all.")
            listener!!.onAllFinished()
        }
        reloadIfNeeded()
        // Runs after reloadIfNeeded, so the adapters are already released or rebuilt when the next
        // activity starts.
        startNextActivity()
    }

    /**
     * Counts non-rewarded displays toward the total_inters_count cap that build and
     * tryShowInternal use. The adapter is then reported with aux appended after an underscore; for
     * example, pkg "net" with aux "b" gives "net_b".
     */
    fun onAdapterDisplayed(
        index: Int, pkg: String, aux: String?,
        totalEcpm: Double?
    ) {
        val adapter = adapters[index]
        if (!isRewardedAdapter(adapter)) {
            Log.d(tag, "IntersHelper displayed " + InterstitialStats.displayedCount + " inters")
            InterstitialStats.displayedCount++
        }
        if (displayListener == null) {
            return
        }
        val extra = if (aux != null) "_$aux" else ""
        displayListener!!.onDisplayed(
            index, adapters[index].javaClass, pkg + extra, totalEcpm
        )
    }

    fun isSameActivityClass(activity: Activity?): Boolean {
        // Compares class names, so any instance of the same activity class matches.
        return activity != null && activity.javaClass.name == this.activity.javaClass.name
    }


    init {
        RemoteConfigHelper.initInternal(activity)
        this.activity = activity
        val className = activity.javaClass.simpleName
        val instanceCount = InterstitialStats.instanceCount
        InterstitialStats.instanceCount = instanceCount + 1
        // Example: number 1 and class MainActivity give MYM_1_MainActivity, 18 characters, so
        // nothing is cut.
        tag = "MYM_" + instanceCount + "_" + className
        // Log tags are limited to 23 characters
        tag = tag.substring(0, min(23.0, tag.length.toDouble()).toInt())
        Log.d(tag, "IntersHelper init registerActivityLifecycleCallbacks")
        registered = true
        activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // Clears the shared frequency counters and the display count each time a helper is
        // created.
        InterstitialStats.reset()
    }

    /**
     * Ready means the adapter has a config key whose remote boolean is true, and neither
     * subscription nor premium disables ads.
     */
    fun isAdapterReady(index: Int): Boolean {
        val key = adapterKeys[index]
        val keyEnabled = key != null
        val adapter = adapters[index]
        val premiumByCodeEnabled = !isRewardedAdapter(adapter) && PremiumState.isAdsDisabled()
        val premiumBySubscriptionEnabled = AdsDisabledState.isSubscribed()
        val keyRemoteEnabled = RemoteConfigHelper.configs.getBoolean(key!!)
        return keyEnabled && keyRemoteEnabled && !premiumBySubscriptionEnabled && !premiumByCodeEnabled
    }

    /**
     * Process-wide state shared by every helper: per-key frequency counters, a display count that
     * starts at 1 and is compared against total_inters_count, and an instance counter used in log
     * tags.
     */
    object InterstitialStats {
        var frequencyMap: HashMap<String?, Int?>? = HashMap<String?, Int?>()

        var instanceCount: Int = 1

        var displayedCount: Int = 1

        fun reset() {
            instanceCount = 1
            displayedCount = 1
            frequencyMap = HashMap<String?, Int?>()
        }
    }

    /**
     * Empty implementations, so a subclass overrides only the callbacks it needs.
     */
    abstract class AdapterListenerAdapter : AdapterListener {
        override fun onAdapterReady(
            index: Int,
            adapterClass: Class<out InterstitialAdapter>?,
            forced: Boolean
        ) {
        }

        override fun onAdapterShown(
            activity: Activity?, index: Int,
            adapterClass: Class<out InterstitialAdapter>?, forced: Boolean,
            skipped: Boolean
        ) {
        }

        override fun onAllInitialized(allInitialized: MutableList<Boolean>?) {}
        override fun onAllFinished() {}
    }

    /**
     * onAllInitialized receives, for each adapter, whether its turn was still open when loading
     * finished. onAllFinished fires when a display() pass completes the whole chain.
     */
    interface InterstitialCallback {
        fun onAllInitialized(allInitialized: MutableList<Boolean>?)
        fun onAllFinished()
    }

    /**
     * price is the totalEcpm passed to onAdapterDisplayed, and adapter is pkg with the optional
     * aux suffix.
     */
    interface DisplayListener {
        fun onDisplayed(
            index: Int, clazz: Class<out InterstitialAdapter>?, adapter: String?,
            price: Double?
        )
    }

    /**
     * The helper detects this with an is-check on the callback, so implementing it opts into
     * per-adapter ready and shown events.
     */
    interface AdapterListener : InterstitialCallback {
        fun onAdapterReady(
            index: Int,
            interstitialAdapterClass: Class<out InterstitialAdapter>?, forced: Boolean
        )

        fun onAdapterShown(
            activity: Activity?, index: Int,
            clazz: Class<out InterstitialAdapter>?, forced: Boolean, skipped: Boolean
        )
    }

    interface InterstitialOptions {
    }

    companion object
}
