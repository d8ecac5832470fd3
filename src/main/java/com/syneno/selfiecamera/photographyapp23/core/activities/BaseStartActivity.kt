/*
 * Runs the app's launch screen. onCreate styles the splash views from the subclass's StartConfig
 * and starts a timed progress bar. On first launch, init then runs the remote config fetch,
 * initPrineRel and the notification permission and consent step concurrently. When all three have
 * resumed, onInitComplete picks the tutorial or the main activity and, when needed, builds a
 * TutorialNative to pass along. It then shows the start interstitial through AdFlow with the
 * next-activity intent, or posts a delayed launch. nextActivityClass and tutorialNative are
 * written in onInitComplete before either launch path reads them.
 */
package com.syneno.selfiecamera.photographyapp23.core.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.syneno.selfiecamera.photographyapp23.base.R
import ad.StartConfig
import ad.TutorialNative
import pd.EdgeToEdgeHelper
import vc.RemoteConfig
import tc.Prefs
import wc.AdConfig
import wc.AdCallback
import wc.AdFlow
import wc.AdManager
import wc.AdRequest
import wc.ActivityUtils
import wc.ConsentManager
import wc.Subscription
import wc.TutorialAd
import xc.AppLaunchState
import xf.Analytics
import xf.ConsentChecker
import xf.NotificationSetup
import xf.PermissionRequester
import xf.Tracker
import yf.OnboardingState
import yf.SubscriptionListener
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

abstract class BaseStartActivity : AppCompatActivity() {

    /**
     * The fallback destination; it is also sent as the "main_activity" extra so a tutorial screen
     * can continue to it.
     */
    abstract val mainActivityClass: Class<*>
    /**
     * When this is null the tutorial is never chosen, whatever remote config says.
     */
    abstract val tutorialActivityClass: Class<*>?
    abstract val tutorialAd: TutorialAd<*>?
    abstract val interstitialAd: AdConfig?
    abstract val subscription: Subscription?
    abstract val revenueListener: AdCallback?
    abstract val config: StartConfig

    /**
     * Called at the start of every onInitComplete, after the three startup tasks when they run and
     * before the interstitial is set up.
     */
    abstract fun initAdsConfig()
    /**
     * Must run onDone exactly once. Without that call init never passes awaitAll, and a second
     * call makes the continuation's resume throw.
     */
    abstract fun initPrineRel(onDone: Runnable)
    /**
     * Receives the consent state that ConsentManager.show reports.
     */
    abstract fun onConsentChanged(hasConsent: Boolean)
    /**
     * Receives the tutorial ad, possibly null, after its listener is set and before its key is
     * read.
     */
    abstract fun prepareTutorialAd(ad: TutorialAd<*>?)

    private val tag = "MYM_Base_Start"
    private val asyncTag = "MYM_StartAsync"
    /**
     * Stays null until onInitComplete sets it, so no launch may happen before that.
     */
    private var nextActivityClass: Class<*>? = null
    /**
     * Stays null unless the tutorial is shown and the tutorial ad supplies a key.
     */
    private var tutorialNative: TutorialNative? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Percent from 0 to 100. The timer thread increments it, and a runnable posted to the main
     * thread reads it.
     */
    private var progress = 0
    /**
     * Runs its own background thread. At 100 ticks of 120 ms each, the bar takes about 12 seconds
     * to fill.
     */
    private val progressTimer = Timer()
    /**
     * Set in onCreate; onInitComplete subtracts it to report how long startup took.
     */
    private var startTime: Long = 0

    /**
     * Every view lookup is null-tolerant, so a layout without a given view just skips that
     * styling. A color or font of 0, or a size of 0 or less, keeps the layout default.
     */
    private fun setupViews() {
        val ivIcon = findViewById<ImageView>(R.id.start_app_icon)

        if (ivIcon != null) {
            val iconDrawable = config.iconDrawable
            if (iconDrawable != null) {
                ivIcon.setImageDrawable(iconDrawable)
            } else {
                ivIcon.setImageResource(this.applicationInfo.icon)
            }
            // Logo boyutu ayarla
            val iconSize = config.iconSize
            // The width and height get the same converted value, so the icon box is square, and
            // FIT_CENTER keeps the image's aspect ratio inside it.
            if (iconSize > 0) {
                val sizePx = ActivityUtils.dpToPx(this, iconSize).toInt()
                ivIcon.scaleType = ImageView.ScaleType.FIT_CENTER
                ivIcon.layoutParams.height = sizePx
                ivIcon.layoutParams.width = sizePx
            }
        }

        // A color of 0 means no override and leaves the bar as the layout and theme set it.
        if (config.statusBarColor != 0) EdgeToEdgeHelper.applyStatusBar(
            this,
            config.statusBarColor,
            config.statusBarStyle
        )
        if (config.navBarColor != 0) EdgeToEdgeHelper.applyNavigationBar(
            this,
            config.navBarColor,
            config.navBarStyle
        )

        val tvAppName = findViewById<TextView>(R.id.start_app_name)
        // A labelRes of 0 means the manifest label is a literal string, so nonLocalizedLabel is
        // used instead of a resource lookup.
        var appName = if (this.applicationInfo.labelRes == 0)
            this.applicationInfo.nonLocalizedLabel.toString()
        else
            getString(this.applicationInfo.labelRes)

        tvAppName?.text = appName
        val appNameColor = config.appNameColor
        if (appNameColor != 0) tvAppName?.setTextColor(appNameColor)
        if (config.appNameSize > 0) tvAppName?.textSize = config.appNameSize.toFloat()
        // A dedicated app-name font wins over the shared title font; with neither set, the layout
        // font stays.
        if (config.appNameFontRes > 0) tvAppName?.typeface =
            ResourcesCompat.getFont(this, config.appNameFontRes)
        else if (config.fonts.titleFontRes > 0) tvAppName?.typeface =
            ResourcesCompat.getFont(this, config.fonts.titleFontRes)
        tvAppName?.isAllCaps = config.allCaps

        // For example, "Selfie Camera" becomes "Selfie\nCamera". After this step appName has no
        // spaces left, so only the newline branch below can match.
        if (config.addNewline) {
            appName = appName.replace(" ", "\n")
            tvAppName?.text = appName
        }

        if (config.boldFirstWord) {
            val newlineIndex = appName.indexOf("\n")
            val spaceIndex = appName.indexOf(" ")
            
            // The index must be above 0 so a leading separator can't produce an empty bold span,
            // and a newline is checked before a space. "Selfie\nCamera" bolds "Selfie" and leaves
            // "\nCamera" plain. A one-word name matches neither branch and stays plain.
            if (newlineIndex > 0) {
                val firstWord = appName.substring(0, newlineIndex)
                val rest = appName.substring(newlineIndex)
                val spannable = SpannableStringBuilder()
                spannable.append(firstWord, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(rest)
                tvAppName?.setText(spannable, TextView.BufferType.SPANNABLE)
            } else if (spaceIndex > 0) {
                val firstWord = appName.substring(0, spaceIndex)
                val rest = appName.substring(spaceIndex)
                val spannable = SpannableStringBuilder()
                spannable.append(firstWord, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(rest)
                tvAppName?.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        }

        val linearProgressIndicator = findViewById<LinearProgressIndicator>(R.id.start_linear_progress_indicator)
        val tmrProgress = progressTimer
        // Runs on the Timer thread, so the view update is posted to the main handler. The tick
        // after progress reaches 100 cancels the timer.
        class ProgressBarTask : TimerTask() {
            override fun run() {
                if (progress < 100) {
                    progress++
                    mainHandler.post { linearProgressIndicator?.progress = progress }
                } else {
                    tmrProgress.cancel()
                }
            }
        }

        // The first tick fires at once, then one every 120 ms.
        tmrProgress.schedule(ProgressBarTask(), 0, 120)

        val progressColor = config.progressColor
        if (progressColor != 0) {
            findViewById<CircularProgressIndicator>(R.id.start_circular_progress_indicator)
                ?.setIndicatorColor(progressColor)
            linearProgressIndicator?.setIndicatorColor(progressColor)
        }
        val trackColor = config.trackColor
        if (trackColor != 0) {
            findViewById<CircularProgressIndicator>(R.id.start_circular_progress_indicator)
                ?.setTrackColor(trackColor)
            linearProgressIndicator?.setTrackColor(trackColor)
        }
        val loadingTextColor = config.loadingTextColor
        if (loadingTextColor != 0) findViewById<TextView>(R.id.start_loading_text)?.setTextColor(
            loadingTextColor
        )
        val loadingTextFontRes = config.loadingTextFontRes
        // Same precedence as the title: the loading-text font first, then the shared loading font
        // from config.fonts.
        if (loadingTextFontRes != 0) findViewById<TextView>(R.id.start_loading_text)
            ?.typeface = ResourcesCompat.getFont(this, loadingTextFontRes)
        else if (config.fonts.loadingFontRes > 0) findViewById<TextView>(R.id.start_loading_text)
            ?.typeface = ResourcesCompat.getFont(this, config.fonts.loadingFontRes)

        val lottie = findViewById<LottieAnimationView>(R.id.start_loading_lottie)
        if (config.lottieRes != 0)
            lottie?.setAnimation(config.lottieRes)

        // Both drawables are applied even when null, and a null drawable clears any image the
        // layout set.
        findViewById<ImageView>(R.id.start_background_image)?.setImageDrawable(config.backgroundDrawable)
        findViewById<ImageView>(R.id.start_bottom_image)?.setImageDrawable(config.bottomDrawable)
    }

    /**
     * Both extras travel with the intent so a tutorial screen can show the native ad and then open
     * the main activity. finish removes the splash from the back stack.
     */
    private fun launchNextActivity() {
        startActivity(
            ActivityUtils.createIntent(this, nextActivityClass)
                .putExtra("tutorial_native", tutorialNative)
                .putExtra("main_activity", mainActivityClass)
        )
        finish()
    }

    /**
     * Fixed 3000 ms wait on the main looper, used on the paths that show no interstitial.
     */
    private fun launchAfterDelay() {
        Handler(Looper.getMainLooper()).postDelayed({ launchNextActivity() }, 3000)
    }

    /**
     * The remote value "before_tut" asks for notification permission first. The grant result is
     * ignored and the flow goes on either way; any other value skips the request.
     */
    private fun ensureNotificationPermission(onDone: Runnable) {
        val remoteValue = RemoteConfig.values()
            .getString("notif_permission")

        if (remoteValue == "before_tut") {
            PermissionRequester.request(this, object : PermissionRequester.PermissionCallback {
                override fun onResult(granted: Boolean) {
                    showAdAndRun(onDone)
                }
            }, false)
        } else {
            showAdAndRun(onDone)
        }
    }

    /**
     * NotificationSetup.prepare runs before the consent form. The first lambda carries the chain
     * on to runAndLogConsent, the fourth forwards consent state to the subclass, and the last is a
     * no-op.
     */
    private fun showAdAndRun(onDone: Runnable) {
        NotificationSetup.prepare(this)
        ConsentManager.show(
            { runAndLogConsent(onDone) },
            this,
            false,
            { onConsentChanged(it) },
            { _, _ -> }
        )
    }

    /**
     * onDone runs before the event is logged, so in init the consent task resumes before
     * "consent_done" is recorded.
     */
    private fun runAndLogConsent(onDone: Runnable) {
        onDone.run()
        Tracker.logEvent(this@BaseStartActivity, "consent_done", null)
    }

    /**
     * Finished onboarding or disabled remote config returns false before the frequency is read.
     * "once" shows the tutorial only while no "tutorial_last" value is stored (it defaults to 0).
     * "daily" shows it when the stored time is not today, "none" never shows it, and any other
     * value shows it.
     */
    private fun shouldShowTutorial(): Boolean {
        val done = OnboardingState.isDone()
        if (done) return false
        if (!RemoteConfig.isEnabled()) return false
        val frequency = RemoteConfig.values().getString("tutorial_frequency")
        return when (frequency) {
            "once" -> {
                val prefs = Prefs(
                    getSharedPreferences(
                        application.packageName,
                        MODE_PRIVATE
                    )
                )
                prefs.getLong("tutorial_last", 0) == 0L
            }

            "daily" -> {
                val prefs = Prefs(
                    getSharedPreferences(
                        application.packageName,
                        MODE_PRIVATE
                    )
                )
                !ActivityUtils.isToday(prefs.getLong("tutorial_last", 0))
            }

            "none" -> false
            else -> true
        }
    }

    /**
     * Runs on the main thread, either inside the lifecycleScope coroutine or straight from init.
     * For example, a startTime 1800 ms earlier logs time2 = 1800.
     */
    private fun onInitComplete() {
        val time = Bundle()
        val timer = Calendar.getInstance().timeInMillis.minus(startTime)
        time.putLong("time2", timer)
        Tracker.logEvent(
            this@BaseStartActivity,
            "Remote, PrineRel, Consent init completed.",
            time
        )
        Log.d(
            asyncTag,
            "runAfterAsyncRunning in: Remote, PrineRel, Consent init completed. time = $timer"
        )
        initAdsConfig()

        val tutorial = tutorialActivityClass
        // The tutorial needs both the remote and onboarding decision and a non-null
        // tutorialActivityClass.
        val showTutorial = shouldShowTutorial() && tutorial != null
        nextActivityClass = if (showTutorial) tutorial else mainActivityClass

        // Negated: this is true when the remote flag "tutorial_without_native" is false, and only
        // then is the native ad prepared.
        val tutWoutNative = !RemoteConfig.values().getBoolean("tutorial_without_native")
        if (showTutorial && tutWoutNative) {
            val ad = tutorialAd
            ad?.setListener(
                object : TutorialAd.Listener {}
            )
            prepareTutorialAd(ad)
            val nativeKey = ad?.adKey()
            // TutorialNative is built only when both the ad and its key exist; otherwise the
            // "tutorial_native" extra carries null.
            tutorialNative = if (ad != null && nativeKey != null) {
                TutorialNative(nativeKey, TutorialAdListener(ad))
            } else {
                null
            }
        }

        // If the interstitial has no remote key, enabled remote config is enough. Otherwise that
        // boolean key must also be true.
        val s1 = interstitialAd?.remoteEnableKey()
        if (RemoteConfig.isEnabled() && (s1 == null || RemoteConfig.values().getBoolean(s1))) {
            // "s1_timeout" is read in seconds and turned into milliseconds, so 5 gives 5000. A
            // value of 0 falls back to 30000.
            var s1Timeout = RemoteConfig.values().getLong("s1_timeout") * 1000
            if (s1Timeout == 0L) s1Timeout = 30000L
            // Interstitial reklam
            if (interstitialAd == null) {
                // With no interstitial configured, the screen falls back to the 3-second delayed
                // launch.
                launchAfterDelay()
            } else {
                val timeout = s1Timeout
                // AdFlow is handed the next-activity intent, so this path does not go through
                // launchNextActivity.
                AdFlow(this)
                    .setAd(interstitialAd?.withTimeout(timeout.toInt()))
                    .setLoadListener(object : AdRequest.AdLoadListener() {
                        override fun onAdLoaded(
                            i: Int,
                            c: Class<out AdConfig?>?,
                            networkName: String?,
                            v: Double?
                        ) {
                            // The value from the load callback is forwarded to the subclass's
                            // revenue listener, if it has one.
                            revenueListener?.onRevenue(v)
                        }
                    })
                    .setEventListener(object : AdRequest.AdEventListener() {
                        override fun onAdDismissed(
                            activity: Activity?, i: Int,
                            c: Class<out AdConfig?>?, clicked: Boolean, closed: Boolean
                        ) {
                            super.onAdDismissed(activity, i, c, clicked, closed)
                            // The two events are logged only when the flow goes straight to the
                            // main activity and skips the tutorial.
                            if (nextActivityClass == mainActivityClass) markTutorialFinished()
                        }
                    })
                    .setIntent(
                        ActivityUtils.createIntent(this, nextActivityClass)
                            .putExtra("tutorial_native", tutorialNative)
                            .putExtra("main_activity", mainActivityClass)
                    )
                    .build()
                    .setPlacement("inters_start")
                    .show()
            }
        } else {
            launchAfterDelay()
            if (nextActivityClass == mainActivityClass) markTutorialFinished()
        }
    }

    /**
     * Both events are logged together, marking the tutorial as passed and the home screen as
     * reached.
     */
    private fun markTutorialFinished() {
        Analytics.log(this@BaseStartActivity, "tutorial_finished")
        Analytics.log(this@BaseStartActivity, "home_started")
    }

    /**
     * Adapts a TutorialAd to AdManager.Listener so TutorialNative can later draw the ad into a
     * container. Because it is nested and not inner, it holds no reference to the activity.
     */
    private class TutorialAdListener(
        private val tutorialAd: TutorialAd<*>
    ) : AdManager.Listener {
        override fun showAd(ctx: Activity, container: LinearLayout) {
            tutorialAd.show(ctx, container)
        }
    }

    /**
     * The ConsentChecker result is stored as the onboarding state, which shouldShowTutorial reads
     * later. Observing the subscription only logs the result.
     */
    fun init() {
        // Onboarding durumunu kullan
        val consentGiven = ConsentChecker(this).check()
        OnboardingState.setDone(consentGiven)
        val sub = subscription
        if (sub != null) sub.observe(
            object : SubscriptionListener {
                override fun onSubscribed(subscribed: Boolean?) {
                    Log.d(tag, "base start activity subscribed:$subscribed")
                }
            }
        ) else Log.d(
            tag,
            "base start activity app has no subscription"
        )

        // When the flag is already set, the three tasks are skipped and onInitComplete runs at
        // once.
        val initiated = AppLaunchState.isInitiated()
        Log.d(asyncTag, "splash initiated = $initiated")
        // The flag is set only after the three tasks finish. The coroutine is tied to
        // lifecycleScope, so destroying the activity mid-wait cancels it, and the recreated screen
        // runs the tasks again.
        if (!initiated) { // Sadece ilk açılışta çalıştır
            Log.d(asyncTag, "awaitAll(remoteAsync, prineRelAsync, consentAsync)")
            lifecycleScope.launch {
                // Each async wraps a callback API in suspendCoroutine, and all three start
                // together in lifecycleScope on the main thread.
                val remoteAsync = async {
                    suspendCoroutine<Boolean> { cont ->
                        RemoteConfig.fetch(
                            this@BaseStartActivity,
                            OnCompleteListener {
                                Log.d(asyncTag, "remoteAsync completed.")
                                cont.resume(true)
                            }
                        )
                    }
                }
                val prineRelAsync = async {
                    suspendCoroutine<Boolean> { cont ->
                        initPrineRel(Runnable {
                            Log.d(asyncTag, "prineRelAsync completed.")
                            cont.resume(true)
                        })
                    }
                }
                val consentAsync = async {
                    suspendCoroutine<Boolean> { cont ->
                        ensureNotificationPermission(Runnable {
                            Log.d(asyncTag, "consentAsync completed.")
                            cont.resume(true)
                        })
                    }
                }
                // Remote Config, PrineRel ve Consent init'lerini aynı anda başlat
                awaitAll(remoteAsync, prineRelAsync, consentAsync)
                // Reached only after every one of the three continuations has resumed.
                AppLaunchState.setInitiated(true)

                Log.d(asyncTag, "runAfterAsyncRunning called for first app running true after awaitAll.")
                onInitComplete()
            }
        } else {
            Log.d(asyncTag, "runAfterAsyncRunning called for first app running false!")
            onInitComplete()
        }
    }

    /**
     * setContentView must come before setupViews looks up the views. startTime is set before init,
     * so the logged time covers the whole startup.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_start)
        startTime =
            Calendar.getInstance().timeInMillis
        Tracker.logEvent(this@BaseStartActivity, "splash_page_seen")
    EdgeToEdgeHelper.setup(this)
        EdgeToEdgeHelper.trackClick(
            this, this,
            "splash_back_click", null
        )
        // Handle notification click tracking
        if (intent.getBooleanExtra("notification_clicked", false)) {
            // A missing extra is concatenated as "null", giving the event name
            // "null_notification_clicked".
            val notificationType = intent.getStringExtra("notification_type")
            Analytics.log(this@BaseStartActivity, notificationType + "_notification_clicked")
        }

        // setupViews runs before init, so the progress timer starts before any startup task
        // begins.
        setupViews()
        init()
    }
}
