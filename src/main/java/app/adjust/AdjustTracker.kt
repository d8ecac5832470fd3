/*
 * Wraps the Adjust SDK for this app: initialize configures and starts the SDK, and the tracking
 * methods turn ad revenue and remote-config entries into Adjust events. Ad revenue is summed in
 * AppPreferences, and each trackAdRevenue call checks that total against revenue thresholds from
 * remote config, while interstitials walk a configured token list one step per call. Preference
 * flags mark threshold, interstitial, first-home and average-time events once sent, so each of
 * those fires only once. A lifecycle callback, registered by initialize until the average-time
 * event is sent, adds up foreground time and schedules that event on the main-thread handler,
 * which needs initialize to have stored the application first.
 */
package app.adjust

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ads.AdType
import app.analytics.ActivityState
import app.media.AppPreferences
import app.remoteconfig.RemoteConfigHelper
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener

internal object AdjustTracker {

    // Android SDK用のAdjustTrackerクラス

    @SuppressLint("StaticFieldLeak")
    var config: AdjustConfig? = null
        /**
         * Set only by initialize, so it stays null until that has run.
         */
        private set
    /**
     * Kept so sendAverageRevenue can reach a context and unregister the lifecycle callbacks; while
     * it is null that method does nothing.
     */
    private var application: Application? = null
    /**
     * Main-looper handler used to post and cancel the delayed average-time task, so that task runs
     * on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // アプリが最後に再開された時刻を保持する変数
    private var resumedAtMillis: Long = 0L

    /**
     * Receives the result of initialize: false with a null id when tracking is blocked, otherwise
     * true with the id from Adjust.getAdid.
     */
    public interface OnCompleteListener {
        fun onComplete(success: Boolean, adId: String?)
    }

    // リソースIDからイベントトークンを取得してイベントをトラックする
    fun trackEventFromResource(context: Context, eventResId: Int, revenue: Double?) {
        // The resource string is used as the Adjust event token, and any revenue is sent in USD.
        val eventToken = context.getString(eventResId)
        trackEvent(context, eventToken, "USD", revenue, null)
    }

    fun trackRevenueEvent(context: Context, eventToken: String, revenue: Double?) {
        trackEvent(context, eventToken, "USD", revenue, null)
    }

    fun trackEvent(context: Context, eventToken: String, currency: String?, revenue: Double?, orderId: String?) {
        // Every send in this object ends up here, so this block check stops all events, while
        // callers may already have updated their preference flags.
        if (ActivityState.isBlocked(context)) return
        // イベントを作成
        val adjustEvent = AdjustEvent(eventToken)

        // 収益情報が提供されている場合は設定
        revenue?.let {
            // Currency and order id are only attached when revenue is non-null, so an order id
            // passed without revenue is dropped.
            adjustEvent.setRevenue(it, currency)
            // 取引IDが提供されている場合は設定
            orderId?.let { id -> adjustEvent.setOrderId(id) }
        }
        // イベントをAdjustに送信
        Adjust.trackEvent(adjustEvent)
    }

    fun initialize(
        application: Application,
        appTokenResId: Int,
        pushToken: String?,
        onAttributionChangedListener: OnAttributionChangedListener?,
        listener: OnCompleteListener
    ) {
        // When blocked, the SDK is never started and the listener hears false at once.
        if (ActivityState.isBlocked(application)) {
            listener.onComplete(false, null)
            return
        }
        //　ベースの設定初期化
        AdjustTracker.application = application
        val appToken = application.getString(appTokenResId)
        // アプリのデバッグビルドかリリースビルドかを判定し、環境を設定
        val environment = if ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Debuggable builds report to the sandbox environment, all others to production.
            AdjustConfig.ENVIRONMENT_SANDBOX
        } else {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        }

        config = AdjustConfig(application, appToken, environment)
        config!!.setLogLevel(LogLevel.VERBOSE) // デバッグ用ログレベルを設定
        config?.setOnAttributionChangedListener(onAttributionChangedListener)

        // Facebookアプリ IDを動的に取得
        val fbAppId = getFacebookAppId(application)
        config?.setFbAppId(fbAppId)

        Adjust.initSdk(config)

        // Foreground-time tracking is only registered while the average-time event is unsent, so
        // it stops for good once sendAverageRevenue sets that flag.
        if (!AppPreferences(application).isCumulativeRevenueAverageTimeSent()){
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }

        // PushToken用
        Adjust.setPushToken(pushToken, application)

        // onComplete is called from inside the getAdid callback, not before initialize returns, so
        // callers must wait for it rather than read the id right after.
        Adjust.isEnabled(application
        ) { enabled ->

            // 取得完了を受け取る AdIdを取得
            Adjust.getAdid { adId ->
                listener.onComplete(true, adId)
                Log.d("MYM_Adjust", "Adjust enabled:$enabled, AdId: $adId")
            }
        }
    }

    /**
     * Reads the com.facebook.sdk.ApplicationId entry from the manifest meta-data; the result is
     * null when that entry is absent.
     */
    fun getFacebookAppId(application: Application): String? {
        // ApplicationInfoオブジェクトにメタデータを取得
        val applicationInfo = application.packageManager.getApplicationInfo(
            application.packageName, PackageManager.GET_META_DATA
        )
        // メタデータからFacebookアプリIDを取得
        val fbAppId = applicationInfo.metaData.getString("com.facebook.sdk.ApplicationId")
        return fbAppId
    }

    // 広告収益を累積し、累積収益のイベントを送信する
    fun trackAdRevenue(context: Context, adRevenue: Double?, adType: AdType) {
        // A null revenue adds nothing, but the threshold check below still runs against the stored
        // total.
        if (adRevenue != null) {
            AppPreferences(context).addCumulativeRevenue(adRevenue.toFloat())
        }
        // 累積収益イベントを送信
        sendCumulativeRevenue(context)

        // Interstitials also advance the interstitial token list by at most one step per call.
        if (adType == AdType.INTERS) {
            sendCumulativeInterstitials(context)
        }
    }

    // 以下CPMイベントトリガー用の累積収益イベントトラック
    fun sendCumulativeRevenue(context: Context) {
        val cumulativeConfigKeys = RemoteConfigHelper.getConfigs().getStringSet("cum_revenue_in_cents_")
        val cumulativeKeyToCpmIdMap = LinkedHashMap<Double, String>()
        for (cumulativeConfigKey in cumulativeConfigKeys) {
            try {
                // Drops the first 21 characters, the length of the prefix given to getStringSet;
                // for cum_revenue_in_cents_150 this leaves 150, which parseRevenue turns into 1.5.
                val revenueInCentsCode = cumulativeConfigKey.substring(21)
                val revenueInCents = parseRevenue(revenueInCentsCode)
                val cumulativeCpmId = RemoteConfigHelper.getConfigs().getString(cumulativeConfigKey)
                Log.d("MYM_Adjust", "cumulative cpm key = $cumulativeConfigKey" + ", cumulative revenue value = $revenueInCents" + ", cumulative cpm id = $cumulativeCpmId")

                // Keys that parse to zero or less or have no event token are skipped; two keys
                // that parse to the same value keep the later token.
                if (revenueInCents > 0 && cumulativeCpmId.isNotEmpty()) {
                    cumulativeKeyToCpmIdMap[revenueInCents] = cumulativeCpmId
                }
            } catch (_: Exception) {
            }
        }
        sendCumulativeRevenueEvents(context, cumulativeKeyToCpmIdMap)
    }

    fun sendCumulativeRevenueEvents(context: Context, cumulativeKeyToCpmIdMap: Map<Double, String>) {
        if (cumulativeKeyToCpmIdMap.isEmpty()) {
            Log.d("MYM_Adjust", "No cumulative revenue!")
            return
        }

        // Each threshold fires once when the stored total reaches it: with a total of 2.0 and
        // thresholds 1.5 and 3.0, only 1.5 is sent and flagged, and 3.0 waits for a later call.
        // The event carries the whole total, not the threshold.
        val nowCumulativeRevenueValue = AppPreferences(context).getCumulativeRevenue()
        Log.d("MYM_Adjust", "cumulative revenue value = $nowCumulativeRevenueValue")

        val entryIterator = cumulativeKeyToCpmIdMap.entries.iterator()
        while (entryIterator.hasNext()) {
            val cumulativePriceEntry = entryIterator.next()
            if (nowCumulativeRevenueValue >= cumulativePriceEntry.key && !AppPreferences(context).hasCpmValue(cumulativePriceEntry.key)) {
                // The flag is written before the send, so a threshold is marked done even if the
                // event is then blocked.
                AppPreferences(context).setCpmValueFlag(cumulativePriceEntry.key, true)
                trackRevenueEvent(context, cumulativePriceEntry.value, nowCumulativeRevenueValue.toDouble())
                Log.d("MYM_Adjust", "cumulative cpm send. key = ${cumulativePriceEntry.key}, cumulative revenue value=$nowCumulativeRevenueValue")
            }
        }
    }

    // 文字列をDoubleに変換し、100で割る
    fun parseRevenue(codeString: String): Double {
        // Empty or non-numeric input gives 0.0, which sendCumulativeRevenue skips as no threshold;
        // 250 gives 2.5.
        return if (codeString.isEmpty()) 0.0 else try {
            codeString.toDouble() / 100
        } catch (e: Exception) {
            0.0
        }
    }

    //****************************  ホーム系統 ****************************
    fun sendHomeRevenue(activity: Activity) {
        // Sends up to two events per call: home_first_id once, guarded by the first-run flag, with
        // the total so far, and user_at_home_id with revenue earned since the previous call.
        val firstTimeHomeId = RemoteConfigHelper.getConfigs().getString("home_first_id")
        val homeId = RemoteConfigHelper.getConfigs().getString("user_at_home_id")
        // first_homeはインストールした際に1回だけ送信
        val preferences = AppPreferences(activity)
        if (firstTimeHomeId.isNotEmpty()) { //first_home ID有り
            if (preferences.isFirstAppRunningForAdjust()) { //初回起動
                preferences.setFirstAppRunningForAdjust(false)
                // ホームまでの累計収益の送信
                val revenue = preferences.getCumulativeRevenue()
                trackRevenueEvent(activity, firstTimeHomeId, revenue.toDouble())
                Log.d("MYM_Adjust", "home_first_id = $firstTimeHomeId" + ", revenue = $revenue")
            }
        }
        // Example: a total of 3.0 with 2.2 stored at the last home visit sends 0.8. The baseline
        // is reset below after both checks, even when neither id is configured.
        if (homeId.isNotEmpty()){
            //計算されたホームインパクト利益を送信
            val revenue = preferences.getCumulativeRevenue() - preferences.getCumulativeRevenueAtHome()
            trackRevenueEvent(activity, homeId, revenue.toDouble())
            Log.d("MYM_Adjust", "user_at_home_id =$homeId" + "  revenue = $revenue")
        }
        //ホームインパクト利益の以前の状態をリセットします
        preferences.setCumulativeRevenueAtHome(preferences.getCumulativeRevenue())
    }

    //****************************  インタースティシャル系統 ****************************
    fun sendCumulativeInterstitials(context: Context) {
        // Space-separated tokens from remote config; blank pieces are removed first, so the map
        // keys are positions in the filtered list, starting at 0.
        val eventInfoKeyList: List<String> = RemoteConfigHelper.getConfigs().getString("cum_revenue_inters_events")
            .split(" ")
            .filterNot { it.isBlank() }
        val cumulativeKeyToCpmIdMap = LinkedHashMap<Int, String>()
        for (i in eventInfoKeyList.indices) {
            try {
                val eventValue = eventInfoKeyList[i]
                Log.d("MYM_Adjust", "cumulative inters index = $i" + ", cumulative inters event value = $eventValue")

                if (eventValue.isNotEmpty()) {
                    cumulativeKeyToCpmIdMap[i] = eventValue
                }
            } catch (_: Exception) {
            }
        }
        sendCumulativeInterstitialEvents(context, cumulativeKeyToCpmIdMap)
    }

    fun sendCumulativeInterstitialEvents(context: Context, cumulativeKeyToCpmIdMap: Map<Int, String>) {
        if (cumulativeKeyToCpmIdMap.isEmpty()) {
            Log.d("MYM_Adjust", "No cumulative inters revenue!")
            return
        }

        val nowCumulativeRevenueValue = AppPreferences(context).getCumulativeRevenue()
        Log.d("MYM_Adjust", "cumulative revenue value = $nowCumulativeRevenueValue")

        val entryIterator = cumulativeKeyToCpmIdMap.entries.iterator()
        while (entryIterator.hasNext()) {
            val cumulativePriceEntry = entryIterator.next()
            // There is no revenue test here: each call sends the first position not yet flagged
            // and then stops, so successive calls walk the list one token at a time, each with the
            // current total.
            if (!AppPreferences(context).hasCpmInterstitialValue(cumulativePriceEntry.key)) {
                AppPreferences(context).setCpmInterstitialFlag(cumulativePriceEntry.key, true)
                trackRevenueEvent(context, cumulativePriceEntry.value, nowCumulativeRevenueValue.toDouble())
                Log.d("MYM_Adjust", "cumulative inters cpm send. key = ${cumulativePriceEntry.value}, cumulative inters revenue value=$nowCumulativeRevenueValue")
                break
            }
        }
    }
    //******************************** 閾値評価系統　********************

    // 閾値を評価するヘルパーメソッド
    fun trackThresholdEvents(context: Context, eventRevenue: Double?, threshold5: Int, threshold100: Int) {
        eventRevenue?.let {
            // Multiplied by 1000 and compared with 5 and 100: a revenue of 0.006 gives 6.0 and
            // sends only the threshold5 resource event, while 0.2 gives 200.0 and sends both, each
            // with the original revenue; null sends nothing.
            val revenueInCents = it * 1000
            if (revenueInCents >= 5.0) {
                trackEventFromResource(context, threshold5, it)
            }
            if (revenueInCents >= 100.0) {
                trackEventFromResource(context, threshold100, it)
            }
        }
    }

    // 以下 平均アプリフォアグランド時間のリスナー登録・一時停止・復旧時の処理

    // フィールドにリスナーのインスタンスを保持
    private val lifecycleCallbacks = LifecycleTracker()

    /**
     * Holds no state of its own; it writes resumedAtMillis and uses handler and sendAverageTask
     * from the enclosing object.
     */
    class LifecycleTracker : Application.ActivityLifecycleCallbacks {

        override fun onActivityResumed(activity: Activity) {
            // アプリが再開された時の時刻を記録
            resumedAtMillis = System.currentTimeMillis()

            // average_time_in_app is the target foreground time in ms, and the delay is what
            // remains of it: a target of 60000 with 45000 accumulated posts the task after 15000
            // ms, and with 60000 accumulated it runs at once. A value of zero or less turns this
            // off.
            val idle = RemoteConfigHelper.getConfigs().getLong("average_time_in_app")
            val sent = AppPreferences(activity).isCumulativeRevenueAverageTimeSent()
            val timeAverage = AppPreferences(activity).getCumulativeRevenueAverageTime()
            // 未送信かつ設定値が正の場合
            if (!sent && idle > 0){
                // 遅延終了時にスタートTimeを発信する
                if (idle > timeAverage) {
                    handler.postDelayed(sendAverageTask, idle - timeAverage)
                }
                // 平均の起動時間が超えてしまった場合はすぐに発信
                else{
                    sendAverageTask.run()
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // アプリがBGに戻された(Pause)タイミングで遅延終了時にスタートTimeを発信する タスクを取り消す
            handler.removeCallbacks(sendAverageTask)

            // フォアグラウンドにあった時間を計算
            val averageRevenue = System.currentTimeMillis() - resumedAtMillis
            // アプリの実行時間を保存
            AppPreferences(activity).addCumulativeRevenueAverageTime(averageRevenue)

            Log.d("MYM_Adjust", "App is paused.")
            Log.d("MYM_Adjust", "App was in the foreground for $averageRevenue ms")
            Log.d("MYM_Adjust", "App was in the foreground as cumulative for ${AppPreferences(activity).getCumulativeRevenueAverageTime()} ms")
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // このメソッドでは特に処理を行いません。
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Kept in a field so removeCallbacks cancels the same instance that postDelayed queued.
     */
    private val sendAverageTask = Runnable {
        sendAverageRevenue()
    }

    private fun sendAverageRevenue() {
        // Does nothing until initialize has stored the application. Sends the
        // average_time_in_app_id token with the current total, sets the sent flag so initialize
        // will not register the callbacks again, and unregisters them now.
        if (application?.applicationContext != null) {
            val averageConfigKey = RemoteConfigHelper.getConfigs().getString("average_time_in_app_id")
            val nowCumulativeRevenueValue = AppPreferences(application?.applicationContext).getCumulativeRevenue().toDouble()
            // Averageの設定のアプリトークンを発信
            this@AdjustTracker.trackRevenueEvent(application!!.applicationContext, averageConfigKey, nowCumulativeRevenueValue)

            AppPreferences(application?.applicationContext).setCumulativeRevenueAverageTimeSent(true)
            Log.d("MYM_Adjust", "Average app token is send. Token=$averageConfigKey, cumulativeRevenueValue=$nowCumulativeRevenueValue")

            // アプリ全体のライフサイクルコールバックを解除
            application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }
}
