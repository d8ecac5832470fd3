/*
 * Drives a splash screen through one chain of steps. setupViews styles the screen from
 * getSplashConfig and starts a timer that moves a percent counter toward 99. init then either
 * waits for remote config and consent together, on the first pass per SplashState, or goes
 * straight on. From runAfterAsyncInit control runs through an optional AppLovin wait,
 * requestNotificationPermission and showSplashAd, which either jumps to the next activity after a
 * delay or hands the next intent to an interstitial. The progress fields are written on the
 * Timer's thread and drawn on the main thread through mainHandler.
 */
package com.syneno.selfiecamera.photographyapp23.base.activities

import ads2.DoubleCallback
import ads2.GoogleConsentManager
import ads2.Interstitial
import ads2.InterstitialBuilder
import ads2.InterstitialHelper
import prinerel.PrineRelInitializer
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AppLovinInitializer
import app.analytics.ActivityState
import app.media.AnalyticsTracker
import app.media.AppPreferences
import app.media.EventLogger
import app.media.NotificationInitializer
import app.media.PermissionHelper
import app.remoteconfig.RemoteConfigHelper
import ad.cache.AdSdkManager
import callbacks.InitListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.syneno.selfiecamera.photographyapp23.base.R
import config.SplashConfig
import fonts.TypefaceLoader
import premium.PremiumState
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import splash.SplashState
import subscription.AdsDisabledState
import subscription.BaseSubscription
import subscription.PurchaseCallback2
import tracking.enableImmersiveMode
import tracking.setNavigationBarColor
import tracking.setStatusBarColor
import tracking.trackBackPress
import utils.PreferenceStore

/**
 * This is the splash screen. It sets up the views and progress, runs remote config and consent,
 * then PrineRel and AppLovin, then the notification permission and splash ad, and finally opens the
 * next activity.
 */
abstract class BaseStartActivity : AppCompatActivity() {

    /**
     * Called from showSplashAd once config, consent and the permission step are done, before the
     * splash ad is chosen.
     */
    abstract fun loadAds()

    /**
     * Receives each consent value from the GoogleConsentManager callback, after AdSdkManager has
     * been given the same value.
     */
    abstract fun onTrackingConsentChanged(consent: Boolean)

    /**
     * The fallback destination, also added as the "main_activity" extra on every outgoing intent;
     * comparing nextActivity to it decides whether home events are logged.
     */
    abstract fun getMainActivityClass(): Class<*>

    /**
     * Names the remote config string that initPrineRel passes to PrineRelInitializer when not in
     * debug mode.
     */
    abstract fun getRemoteConfigKey(): String

    /**
     * Called again for each attribute in setupViews rather than cached; a zero or non-positive
     * field means keep the layout's default.
     */
    abstract fun getSplashConfig(): SplashConfig

    /**
     * Returning null skips the subscription check, and init only logs that there is none.
     */
    abstract fun getSubscriptionObservable(): BaseSubscription?

    abstract fun getSplashInterstitial(): Interstitial?

    abstract fun getSplashAdCallback(): DoubleCallback?

    abstract fun getApplovinConfigKey(): String?

    abstract fun getSplashTargetClass(): Class<*>?

    private var startTime: Long = 0

    /**
     * Stays null until showSplashAd picks the destination; both navigation paths read it, so they
     * must run after that choice.
     */
    private var nextActivity: Class<*>? = null

    /**
     * These views may be absent from the layout, so every update goes through a safe call.
     */
    private var linearProgress: LinearProgressIndicator? = null
    private var circularProgress: CircularProgressIndicator? = null
    private var percentageText: TextView? = null

    /**
     * Runs from 0 to 99 and is raised only by the timer task; 100% is shown only when the splash
     * ad appears.
     */
    private var progress = 0
    /**
     * Timer tasks run on the Timer's own thread, so view updates are posted through this
     * main-thread handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A cancelled Timer takes no new tasks, so the timer can be started only once, from
     * setupViews.
     */
    private var timer = Timer()

    //# init & config
    //################################################################################################################

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_start)

        // Baseline for the "time2" value logged when AppLovin finishes, which measures time since
        // the splash opened.
        startTime = Calendar.getInstance().timeInMillis
        AnalyticsTracker.logEvent(this, "splash_page_seen")
        enableImmersiveMode(this)
        trackBackPress(this, this, "splash_back_click", null)
        // The event name comes from the extra, e.g. type "promo" logs
        // "promo_notification_clicked"; a missing type gives "null_notification_clicked" through
        // the string template.
        if (intent.getBooleanExtra("notification_clicked", false)) {
            EventLogger.logEvent(this, "${intent.getStringExtra("notification_type")}_notification_clicked")
        }
        // Views and the progress timer come first, so the bar is already moving while the async
        // steps in init run.
        setupViews()
        init()
    }

    private fun setupViews() {
        // Percentage text
        percentageText = findViewById(R.id.start_percentage_text)
        // Shows "0%" before the first timer tick.
        percentageText?.text = "$progress%"

        // App icon
        findViewById<ImageView>(R.id.start_app_icon)?.let { icon ->
            getSplashConfig().appIcon?.let { drawable ->
                icon.setImageDrawable(drawable)
            } ?: run {
                // With no configured drawable, the app's launcher icon resource is used.
                icon.setImageResource(applicationInfo.icon)
            }
            if (getSplashConfig().iconSize > 0) {
                val iconSizePx = ActivityState.dpToPx(this, getSplashConfig().iconSize).toInt()
                icon.scaleType = ImageView.ScaleType.FIT_CENTER
                // Changing the existing layout params in onCreate, before the first layout pass,
                // makes the square size apply when the view is first laid out.
                icon.layoutParams.height = iconSizePx
                icon.layoutParams.width = iconSizePx
            }
        }

        // Status bar
        if (getSplashConfig().statusBarColor != 0) {
            // A color of 0 means keep the theme's bar color, so fully transparent cannot be
            // requested here.
            setStatusBarColor(this, getSplashConfig().statusBarColor, getSplashConfig().statusBarLightIcons)
        }

        // Navigation bar
        if (getSplashConfig().navBarColor != 0) {
            setNavigationBarColor(this, getSplashConfig().navBarColor, getSplashConfig().navBarLightIcons)
        }

        // App name
        val appNameTextView = findViewById<TextView>(R.id.start_app_name)
        // A labelRes of 0 means the label was given as a literal string, so nonLocalizedLabel is
        // used instead of a resource lookup.
        val appNameStr = if (applicationInfo.labelRes == 0) applicationInfo.nonLocalizedLabel.toString() else getString(applicationInfo.labelRes)
        appNameTextView?.text = appNameStr
        if (getSplashConfig().titleColor != 0) {
            appNameTextView?.setTextColor(getSplashConfig().titleColor)
        }
        if (getSplashConfig().titleTextSize > 0) {
            appNameTextView?.textSize = getSplashConfig().titleTextSize
        }
        // A title typeface takes priority over fonts.titleFontRes; the font resource is used only
        // when the typeface is unset.
        if (getSplashConfig().titleTypeface > 0) {
            appNameTextView?.typeface = TypefaceLoader.load(this, getSplashConfig().titleTypeface)
        } else if (getSplashConfig().fonts.titleFontRes > 0) {
            appNameTextView?.typeface = TypefaceLoader.load(this, getSplashConfig().fonts.titleFontRes)
        }
        appNameTextView?.isAllCaps = getSplashConfig().allCaps
        var appNameText = appNameStr
        if (getSplashConfig().splitTitle) {
            // Puts each word on its own line, e.g. "Selfie Camera Pro" becomes
            // "Selfie\nCamera\nPro".
            appNameText = appNameStr.replace(" ", "\n")
            appNameTextView?.text = appNameText
        }
        // A newline split is preferred, so after splitTitle "Selfie\nCamera" bolds "Selfie"; the
        // rest keeps its leading separator. An index of 0 or -1 fails the checks, so a one-word
        // title stays plain.
        if (getSplashConfig().boldFirstWord) {
            val idx = appNameText.indexOf("\n")
            val idx2 = appNameText.indexOf(" ")
            if (idx > 0) {
                val firstWord = appNameText.substring(0, idx)
                val rest = appNameText.substring(idx)
                val spannable = android.text.SpannableStringBuilder()
                spannable.append(firstWord, android.text.style.StyleSpan(Typeface.BOLD), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(rest)
                appNameTextView?.setText(spannable, TextView.BufferType.SPANNABLE)
            } else if (idx2 > 0) {
                val firstWord = appNameText.substring(0, idx2)
                val rest = appNameText.substring(idx2)
                val spannable = android.text.SpannableStringBuilder()
                spannable.append(firstWord, android.text.style.StyleSpan(Typeface.BOLD), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(rest)
                appNameTextView?.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        }

        // Progress indicator
        linearProgress = findViewById(R.id.start_linear_progress_indicator)
        circularProgress = findViewById(R.id.start_circular_progress_indicator)
        // Uses the saved duration, 12000 ms by default. The remote override in runAfterAsyncInit
        // is stored after this call, so it affects only later launches.
        startProgressTimer(AppPreferences(this).getS1ProgressTime(12000L))
        if (getSplashConfig().progressColor != 0) {
            findViewById<CircularProgressIndicator>(R.id.start_circular_progress_indicator)?.setIndicatorColor(getSplashConfig().progressColor)
            linearProgress?.setIndicatorColor(getSplashConfig().progressColor)
            circularProgress?.setIndicatorColor(getSplashConfig().progressColor)
        }
        if (getSplashConfig().progressTrackColor != 0) {
            findViewById<CircularProgressIndicator>(R.id.start_circular_progress_indicator)?.setTrackColor(getSplashConfig().progressTrackColor)
            linearProgress?.setTrackColor(getSplashConfig().progressTrackColor)
            circularProgress?.setTrackColor(getSplashConfig().progressTrackColor)
        }

        // Loading text
        if (getSplashConfig().loadingTextColor != 0) {
            findViewById<TextView>(R.id.start_loading_text)?.setTextColor(getSplashConfig().loadingTextColor)
        }
        if (getSplashConfig().loadingTypeface != 0) {
            findViewById<TextView>(R.id.start_loading_text)?.typeface = TypefaceLoader.load(this, getSplashConfig().loadingTypeface)
        } else if (getSplashConfig().fonts.loadingFontRes > 0) {
            findViewById<TextView>(R.id.start_loading_text)?.typeface = TypefaceLoader.load(this, getSplashConfig().fonts.loadingFontRes)
        }

        // Lottie animation
        val lottieView = findViewById<LottieAnimationView>(R.id.start_loading_lottie)
        // A Lottie resource is set only when one is configured and the view exists in the layout.
        if (getSplashConfig().lottieRes > 0 && lottieView != null) {
            lottieView.setAnimation(getSplashConfig().lottieRes)
        }

        // Background image
        findViewById<ImageView>(R.id.start_background_image)?.setImageDrawable(getSplashConfig().backgroundImage)

        // Bottom image
        findViewById<ImageView>(R.id.start_bottom_image)?.setImageDrawable(getSplashConfig().bottomImage)
    }

    private fun init() {
        // Check subscription status
        val isPurchased = AppPreferences(this).isSubscriptionStatus()
        AdsDisabledState.setDisabled(isPurchased)
        getSubscriptionObservable()?.checkSubscriptionStatus(object : PurchaseCallback2 {
            override fun onResult(unbought: Boolean?) {
                Log.d("MYM_Splash", "base start activity subscribed:$unbought")
            }
        }) ?: Log.d("MYM_Splash", "base start activity app has no subscription")

        // Remote config and consent run only once per process
        val splashState = SplashState
        Log.d("MYM_Splash_Async", "splash initiated = ${splashState.isInitiated()}")
        // Only the first pass waits for remote config and consent. When SplashState is already
        // initiated, the flow goes straight on and reads whatever configs are already loaded. The
        // state is set only once both have finished, so a splash recreated mid-wait waits again.
        if (!splashState.isInitiated()) {
            // Both tasks run at the same time in lifecycleScope and are cancelled if the activity
            // is destroyed, so setInitiated is then never reached.
            lifecycleScope.launch {
                awaitAll(
                    async { remoteConfigAsync() },
                    async { consentAsync() },
                )
                splashState.setInitiated(true)
                Log.d("MYM_Splash_Async", "remoteAsync and consentAsync completed.")
                // Runs on the main thread, because lifecycleScope dispatches on Main.
                runAfterAsyncInit()
            }
        } else {
            runAfterAsyncInit()
        }
    }

    /**
     * Reached either after the first-pass wait or at once from init, so it must run on already
     * loaded configs either way.
     */
    fun runAfterAsyncInit() {
        // PrineRel initialisation is not awaited. Its callbacks only log, and the flow continues at
        // once.
        initPrineRel()

        // Override the progress duration from remote config
        val keyValue = RemoteConfigHelper.getConfigs().getLong("s1_loading_time_in_ms")
        // Only positive values are stored; a missing or zero key keeps the previous duration.
        if (keyValue > 0) {
            AppPreferences(this).setS1ProgressTime(keyValue)
        }

        // Init applovin
        val applovinKey = getApplovinConfigKey()
        // Either a blank key in code or a blank remote value skips AppLovin and goes straight to
        // the permission step.
        if (applovinKey.isNullOrEmpty()) {
            Log.d("MYM_Splash_Async", "applovin remote config key string is null or empty in code!")
            requestNotificationPermission()
        } else {
            val applovinKeyValue = RemoteConfigHelper.getConfigs().getString(applovinKey)
            if (applovinKeyValue.isEmpty()) {
                Log.d("MYM_Splash_Async", "applovin remote config key parameter is empty in remote config parameters!")
                requestNotificationPermission()
            } else {
                lifecycleScope.launch {
                    val t2Applovin_1 = Calendar.getInstance().timeInMillis
                    AnalyticsTracker.logEvent(this@BaseStartActivity, "Applovin init started.")
                    Log.d("MYM_Splash_Async", "Applovin init started.")
                    // Waits for the single AppLovin callback before the permission step, so the
                    // splash ad is requested only after AppLovin is ready.
                    awaitAll(
                        async { applovinAsync(applovinKeyValue, t2Applovin_1) }
                    )
                    val bundle = Bundle()
                    // Measured from onCreate, so it covers remote config, consent and AppLovin
                    // together.
                    val t2 = Calendar.getInstance().timeInMillis - startTime
                    bundle.putLong("time2", t2)
                    AnalyticsTracker.logEvent(this@BaseStartActivity, "Remote,Consent,Applovin init completed.", bundle)
                    Log.d("MYM_Splash_Async", "Remote, Consent and Applovin init completed. time = $t2")
                    requestNotificationPermission()
                }
            }
        }
    }

    fun initPrineRel() {
        // Init PRINEREL
        val tInit = Calendar.getInstance().timeInMillis
        AnalyticsTracker.logEvent(this, "PrineRel init started.")
        Log.d("MYM_Splash_Async", "PrineRel init started.")
        // In debug mode a fixed ID replaces the value read through getRemoteConfigKey.
        val applovinKey = RemoteConfigHelper.getConfigs().getString(getRemoteConfigKey())
        val id = if (RemoteConfigHelper.isDebugMode()) "YOUR_PRINEREL_DEBUG_APP_ID" else applovinKey
        // The trailing empty lambda gives the initializer's last argument no behavior.
        PrineRelInitializer.initialize(this@BaseStartActivity, id, object : InitListener {
            override fun onInitFailed(error: Int) {
                val bundle = Bundle()
                val t2 = Calendar.getInstance().timeInMillis - tInit
                bundle.putLong("time2", t2)
                AnalyticsTracker.logEvent(this@BaseStartActivity, "PrineRel init failed!", bundle)
                Log.d("MYM_Splash_Async", "PrineRel init failed. time = $t2")
            }

            override fun onInitCompleted() {
                val bundle = Bundle()
                val t2 = Calendar.getInstance().timeInMillis - tInit
                bundle.putLong("time2", t2)
                AnalyticsTracker.logEvent(this@BaseStartActivity, "PrineRel init completed successfully.", bundle)
                Log.d("MYM_Splash_Async", "PrineRel init completed successfully. time = $t2")
            }

        }) {
        }

    }

    //# Async
    //################################################################################################################

    private suspend fun remoteConfigAsync() = suspendCoroutine { continuation ->
        val type1Time = Calendar.getInstance().timeInMillis
        AnalyticsTracker.logEvent(this, "Remote config init started.")
        Log.d("MYM_Splash_Async", "Remote config init started.")
        RemoteConfigHelper.initWithListener(this, object : OnCompleteListener<Void?> {
            override fun onComplete(task: Task<Void?>) {
                val bundle = Bundle()
                val t2 = Calendar.getInstance().timeInMillis - type1Time
                bundle.putLong("time2", t2)
                val logStr = if (task.isSuccessful) "Remote config init completed successfully." else "Remote config init failed!"
                AnalyticsTracker.logEvent(this@BaseStartActivity, logStr, bundle)
                Log.d("MYM_Splash_Async", "$logStr time = $t2")
                // Resumes with true even on failure, so a failed fetch never stalls the splash;
                // later reads get whatever values the helper holds.
                continuation.resume(true)
            }
        })

    }

    private suspend fun consentAsync() = suspendCoroutine { continuation ->
        this.showInterstitialOrRun {
            Log.d("MYM_Splash_Async", "Consent init completed.")
            // consentAsync finishes only when GoogleConsentManager runs the first lambda passed in
            // showInterstitialOrRun.
            continuation.resume(true)
        }
    }

    private suspend fun applovinAsync(sdkKey: String, t2_1Applovin: Long) = suspendCoroutine { continuation ->
        AppLovinInitializer.initialize(this, sdkKey) {
            val bundle = Bundle()
            val t2 = Calendar.getInstance().timeInMillis - t2_1Applovin
            bundle.putLong("time2", t2)
            AnalyticsTracker.logEvent(this, "Applovin init completed.", bundle)
            Log.d("MYM_Splash_Async", "Applovin init completed. time = $t2")
            // Resumes the waiting coroutine in runAfterAsyncInit after logging the time since
            // AppLovin init began.
            continuation.resume(true)
        }
    }

    //# permission
    //################################################################################################################

    fun requestNotificationPermission() {
        // The permission is asked here only when "notif_permission" equals "splash"; granted or
        // not, the flow goes on to showSplashAd.
        if (RemoteConfigHelper.getConfigs().getString("notif_permission") == "splash") {
            PermissionHelper.requestPermission(this, object : PermissionHelper.PermissionCallback {
                override fun onResult(granted: Boolean) {
                    showSplashAd()
                }
            }, false)
        } else {
            showSplashAd()
        }
    }

    //# ads
    //################################################################################################################

    fun showInterstitialOrRun(runnable: Runnable) {
        // The first lambda is the completion consentAsync waits on; the consent lambda forwards
        // each value to AdSdkManager and the subclass, and the error lambda ignores its code and
        // message.
        GoogleConsentManager.requestConsent(
            { runnable.run() }, this, false,
            { consent: Boolean ->
                AdSdkManager.getInstance().setConsent(consent)
                onTrackingConsentChanged(consent)
            }
        ) { _: Int, _: String -> }
    }

    fun showSplashAd() {
        // Counted on each pass that reaches the ad step, including passes where the ad is skipped.
        AppPreferences(this).incrementEnterCounter()
        NotificationInitializer.initStaticAndLauncher(this)
        loadAds()

        val targetClass = getSplashTargetClass()
        // E.g. with tutorial_frequency "once", no saved tutorial time and a target class, the
        // target opens; in any other case the main activity opens.
        nextActivity =
            if (shouldShowTutorial() && targetClass != null) targetClass
            else getMainActivityClass()

        val interstitial = getSplashInterstitial()
        val conf = interstitial?.getConfigKey()

        // The ad is skipped when ads are off, the user is premium, or the interstitial has a
        // config key whose remote boolean is false; a null key does not block the ad.
        if (AdsDisabledState.isDisabled()
            || PremiumState.isPremium()
            || (conf != null && !RemoteConfigHelper.getConfigs().getBoolean(conf))
        ) {
            timer.cancel()
            goToNextActivityDelayed()
            // Home events are logged here only when the tutorial is skipped.
            if (nextActivity == getMainActivityClass()) {
                logHomeEvents()
            }
            Log.d("MYM_Splash", "!!!!!!! Splash enable key = " + (if (conf != null) RemoteConfigHelper.getConfigs().getBoolean(conf) else null) + " !!!!!!!")
            return
        }

        // s1_timeout is in seconds, e.g. 8 becomes 8000 ms; a value of 0 falls back to 30000 ms.
        val timeout: Long = RemoteConfigHelper.getConfigs().getLong("s1_timeout")
        var timeoutFixed = (timeout
            .times(1000))
        if (timeoutFixed == 0L) {
            timeoutFixed = 30000
        }
        // With no interstitial the flow goes on the same way as the skip branch, but without
        // logging home events.
        if (getSplashInterstitial() == null) {
            timer.cancel()
            goToNextActivityDelayed()
            Log.d("MYM_Splash", "Splash inters is null!")
            return
        }
        InterstitialBuilder(this).addAdapter(getSplashInterstitial()?.toAdapter(timeoutFixed.toInt()))
            .setDisplayListener(object : InterstitialHelper.DisplayListener {
                override fun onDisplayed(
                    i: Int, aClass: Class<out Interstitial>?,
                    s: String?,
                    value: Double?
                ) {
                    // Stops the progress counter once the ad is displayed and passes the reported
                    // value to the subclass callback.
                    timer.cancel()
                    getSplashAdCallback()?.onValue(value)
                }
            })
            .setListener(object : InterstitialHelper.AdapterListenerAdapter() {
                override fun onAdapterShown(activity: Activity?, i: Int, `class`: Class<out Interstitial>?, b: Boolean, firstAttempt: Boolean) {
                    timer.cancel()
                    super.onAdapterShown(activity, i, `class`, b, firstAttempt)
                    if (nextActivity == getMainActivityClass()) {
                        logHomeEvents()
                    }

                    // The only place the counter reaches 100%.
                    percentageText?.text = "100%"
                }
            })
            .setNextIntent(ActivityState.resolveIntent(this, nextActivity)?.putExtra("main_activity", getMainActivityClass()))
            .build()
            .setPlacement("inters_start")
            .display()
    }

    //# timer
    //################################################################################################################

    fun startProgressTimer(timeTo100: Long) {
        // The period is timeTo100 / 100, e.g. 12000 ms gives a 120 ms tick and 99 ticks, about
        // 11.9 s to reach 99%. timeTo100 must be at least 100, since Timer.schedule rejects a zero
        // period.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Each posted block reads progress when it runs, not when it was posted, so it may
                // show a later value.
                if (progress < 99) {
                    progress++
                    mainHandler.post {
                        linearProgress?.progress = progress
                        circularProgress?.progress = progress
                        percentageText?.text = "$progress%"
                    }
                } else {
                    timer.cancel()
                }
            }
        }, 0, timeTo100 / 100)
    }

    //# finish
    //################################################################################################################

    fun shouldShowTutorial(): Boolean {
        // Ads off or premium always skips the tutorial, whatever the remote frequency says.
        if (AdsDisabledState.isDisabled()) {
            return false
        }
        if (PremiumState.isPremium()) {
            return false
        }
        // "none" never shows it, "once" shows it only while no time is saved, "daily" shows it
        // unless the saved time is today, and any other value, empty included, shows it.
        return when (RemoteConfigHelper.getConfigs().getString("tutorial_frequency")) {
            "none" -> false
            "once" -> {
                val prefs = getSharedPreferences(application.packageName, 0)
                PreferenceStore(prefs).getLong("tutorial_last", 0L) == 0L
            }
            "daily" -> {
                val prefs = getSharedPreferences(application.packageName, 0)
                val lastShown = PreferenceStore(prefs).getLong("tutorial_last", 0L)
                !ActivityState.isToday(lastShown)
            }
            else -> true
        }
    }

    /**
     * Logs the tutorial as finished as well, because going straight home counts as passing the
     * tutorial.
     */
    fun logHomeEvents() {
        EventLogger.logEvent(this, "tutorial_finished")
        EventLogger.logEvent(this, "home_started")
    }

    /**
     * Waits 500 ms, then opens the destination with the "main_activity" extra and finishes the
     * splash so back does not return to it.
     */
    fun goToNextActivityDelayed() {
        Log.d("MYM_Splash", "!!!!!!! Splash go to next activity !!!!!!!")
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(ActivityState.resolveIntent(this, nextActivity)?.putExtra("main_activity", getMainActivityClass()))
            finish()
        }, 500)
    }

    companion object

}
