/*
 * Wraps FirebaseRemoteConfig in a lazily built singleton that registers defaults from
 * RemoteConfig.instance, fetches and activates remote values, and serves typed lookups through a
 * replaceable RemoteConfigValues object. Callers go through init, init2 or any companion accessor,
 * which calls init2(null) on first use. init2 builds a new helper when none exists, when a reload
 * is forced, or when the current helper is over six hours old. Construction starts the fetch with
 * the helper as its listener; onComplete notifies an optional external listener, then activates,
 * and onFetchActivated sends an analytics event timed from lastFetchTime and, in developer mode,
 * logs local defaults against remote keys.
 */
package app.remoteconfig

import app.analytics.AnalyticsEventSender
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/**
 * Process-wide singleton built only through init2. It listens for completion of the fetch task
 * started in init and reports timing through AnalyticsEventSender.
 */
class RemoteConfigHelper private constructor(
    private var developerMode: Boolean,
    private val debugEnabled: Boolean
) : OnCompleteListener<Void?> {
    /**
     * Shared Firebase client; every RemoteConfigValues lookup reaches it through
     * requireInstance().
     */
    private val configClient: FirebaseRemoteConfig
    /**
     * A var so setConfigs can swap in another RemoteConfigValues implementation.
     */
    private var configs: RemoteConfigValues
    /**
     * Taken at the end of construction; init2 rebuilds the helper once this is more than six hours
     * in the past.
     */
    private val initTime: Long
    /**
     * Assigned by initWithListener only after the constructor returns, so onComplete forwards to
     * it only if it is set by the time the fetch finishes.
     */
    private var completeListener: OnCompleteListener<Void?>? = null
    /**
     * Replaced on every init2 call, even when the helper is reused; a null context is stored as a
     * reference to null.
     */
    private var contextRef: WeakReference<Context>? = null

    init {
        configClient = FirebaseRemoteConfig.getInstance()
        configs = RemoteConfigValues()

        // When RemoteConfig.instance or its values is null, no defaults are registered with
        // Firebase.
        RemoteConfig.instance?.values?.let { defaultsMap ->
            configClient.setDefaultsAsync(defaultsMap).addOnCompleteListener(::onDefaultsSet)
        }
        // In developer mode this is 0. Otherwise it is 3 * 3600 = 10800. The same value goes into
        // the settings and into the fetch call.
        val cacheExpiration = (if (developerMode) 0 else 3 * 3600).toLong() // 3 hrs default
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpiration)
            .setFetchTimeoutInSeconds(10L)
            .build()
        configClient.setConfigSettingsAsync(settings)
        // The fetch uses the same interval as the settings, and its completion is routed to
        // onComplete.
        configClient.fetch(cacheExpiration).addOnCompleteListener(this)

        this.developerMode = developerMode

        // Runs without waiting for the fetch just started; onComplete activates again once that
        // fetch succeeds.
        configClient.activate()

        initTime = System.currentTimeMillis()
    }

    /**
     * The external listener is told about failed fetches too; only a successful fetch leads to
     * activation and the analytics event.
     */
    override fun onComplete(task: Task<Void?>) {
        Log.d(LOG_TAG, "remote configs init completed.")
        completeListener?.onComplete(task)
        if (!task.isSuccessful) return
        // after init completed, activate the configs
        configClient.activate().addOnCompleteListener(::onFetchActivated)
    }

    private fun onFetchActivated(task: Task<Boolean>) {
        Log.i(LOG_TAG, "remote configs fetched & activated.")
        if (developerMode && task.isSuccessful) {
            // Collects only keys whose active value came from the remote source, not from defaults
            // or static values.
            val set: MutableSet<String> = HashSet()
            val map = configClient.all
            for (entry in map.entries) {
                val key = entry.key
                if (entry.value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                    set.add(key)
                }
            }
            logKeyComparison(set)
        }
        // Elapsed time runs from lastFetchTime, set in init2 before construction, not from
        // initTime.
        AnalyticsEventSender.sendEvent(
            contextRef!!.get(), AnalyticsEventSender.FirebaseEvent.REMOTE_CONFIG_LOADED,
            Calendar.getInstance().timeInMillis - lastFetchTime
        )
    }

    /**
     * Logs a message in pieces of at most 4000 characters. For 9000 characters chunkCount is 2 and
     * the loop logs 0–4000, 4000–8000 and 8000–9000; for exactly 8000 characters the third pass
     * logs an empty string.
     */
    private fun logLongMessage(message: String, isError: Boolean) {
        val chunkSize = 4000
        val chunkCount = message.length / chunkSize

        for (i in 0..chunkCount) {
            val start = chunkSize * i
            val end =
                if (chunkSize * (i + 1) >= message.length) message.substring(start) else message.substring(
                    start,
                    chunkSize * (i + 1)
                )

            // isError only selects the log level; both levels use the same tag.
            if (isError) Log.e("RemoteConfigHelper", end)
            else Log.d("RemoteConfigHelper", end)
        }
    }

    /**
     * Sorts keys into four groups (only local, only remote, same value, different value) and logs
     * each group as its own block.
     */
    private fun logKeyComparison(remoteKeys: Set<String>) {
        val builder = StringBuilder()
        val builderDiff = StringBuilder()
        val builderSame = StringBuilder()
        val builderNA = StringBuilder()
        val localKeys: MutableList<String> = ArrayList()
        val remoteKeysList: MutableList<String> = ArrayList()
        val sameKeys: MutableList<String> = ArrayList()
        // Works on a copy of the defaults map; with no defaults it warns and logs nothing.
        val sortedMap: MutableMap<String, Any?> =
            RemoteConfig.instance?.values?.toMutableMap() ?: run {
                Log.w("RemoteConfigHelper", "Default Map is empty!")
                return
            }
        // The TreeSet puts local keys in alphabetical order; remote-only keys keep the iteration
        // order of the HashSet passed in.
        val sortedKeys: List<String> = TreeSet(sortedMap.keys).toMutableList()

        builderNA.append(" ----------------------- Only Remote Keys -----------------------")
        builderNA.append("\n")
        for (key in remoteKeys) {
            if (!sortedKeys.contains(key)) {
                builderNA.append(String.format("%-40s", key)).append(" : ")
                    .append(getConfigs().getValueInfo(key)?.asString()).append("\n")
            }
        }
        builderNA.append("\n")
        for (key in sortedKeys) {
            val localValue = RemoteConfig.instance?.values!![key]
            // Keys with defaults but no remote value go to the local-only list and skip the
            // comparison.
            val remoteValue = if (remoteKeys.contains(key)) {
                getConfigs().getValueInfo(key)?.asString() ?: ""
            } else {
                localKeys.add(key)
                continue
            }

            // Values are compared as strings: a default Long 5 matches remote "5" and Boolean true
            // matches "true", but a Double 5.0 becomes "5.0" and is listed as different from "5".
            if (localValue == null || remoteValue != localValue.toString()) {
                remoteKeysList.add(key)
            } else {
                sameKeys.add(key)
            }
        }

        // log only local keys
        builder.append(" ----------------------- Only Local Keys -----------------------")
        builder.append("\n")
        for (key in localKeys) {
            builder.append(String.format("%-40s", key)).append(" : ")
                .append(RemoteConfig.instance?.values!![key]).append("\n")
        }
        builder.append("\n")
        builderSame.append(" ----------------------- Local and Remote List that has the SAME value -----------------------")
        builderSame.append("\n")
        for (key in sameKeys) {
            builderSame.append(String.format("%-40s", key)).append(" : ")
                .append(RemoteConfig.instance?.values!![key]).append("\n")
        }
        builderSame.append("\n")

        builderDiff.append(" ----------------------- Local and Remote List that has the DIFFERENT value - KEY : Local Value(Remote Value) -----------------------")
        builderDiff.append("\n")
        // Each line shows the local default first and the remote value in parentheses.
        for (key in remoteKeysList) {
            builderDiff.append(String.format("%-40s", key)).append(" : ")
                .append(RemoteConfig.instance?.values!![key])
                .append("(").append(getConfigs().getValueInfo(key)?.asString()).append(")")
                .append("\n")
        }
        builderDiff.append("\n")

        // Blocks are logged in this order: local only, remote only, different, same.
        logLongMessage(builder.toString(), false)
        logLongMessage(builderNA.toString(), false)
        logLongMessage(builderDiff.toString(), false)
        logLongMessage(builderSame.toString(), false)
        logLongMessage("\n", false)
    }


    /**
     * Open so another implementation can be swapped in through setConfigs. When
     * getValue(key).source is 0 and the defaults map holds the key, the default wins. A wrong type
     * then gives false, 0 or "" rather than a remote lookup.
     */
    open class RemoteConfigValues {
        /**
         * A value from the remote source or from Firebase's own defaults goes straight to
         * Firebase's getBoolean.
         */
        open fun getBoolean(key: String): Boolean {
            Log.d("RemoteConfigHelper", "checkedFromFirebase: $key")
            val valueInfo = requireInstance()?.configClient?.getValue(key)
            if (valueInfo != null && valueInfo.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                RemoteConfig.instance?.values?.let {
                    if (it.containsKey(key)) {
                        val value = RemoteConfig.instance?.values!![key]
                        // A default of another type, such as the string "true", yields false.
                        return (value as? Boolean) ?: false
                    }
                }
                return getBooleanFromRemote(key)
            } else {
                return getBooleanFromRemote(key)
            }

        }

        /**
         * The first call only checks that a helper exists; the value is then read from Firebase a
         * second time.
         */
        fun getBooleanFromRemote(key: String?): Boolean {
            return if (requireInstance()?.configClient?.getBoolean(key) != null) {
                requireInstance()!!.configClient.getBoolean(key)
            } else {
                false
            }
        }

        open fun getLong(key: String): Long {
            Log.d("RemoteConfigHelper", "checkedFromFirebase: $key")
            val valueInfo = requireInstance()?.configClient?.getValue(key)
            if (valueInfo != null && valueInfo.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                RemoteConfig.instance?.values?.let {
                    if (it.containsKey(key)) {
                        val value = RemoteConfig.instance?.values?.get(key)
                        return when (value) {
                            is Long -> value
                            is Number -> value.toLong()
                            is String -> try {
                                value.toDouble().toLong()
                            } catch (e: NumberFormatException) {
                                0L
                            }

                            else -> 0L
                        }
                    }
                }
                // Reached when Firebase reports a static value but the defaults map lacks the key
                // or is null.
                return getLongFromRemote(key)
            } else return getLongFromRemote(key)
        }

        fun getLongFromRemote(key: String?): Long {
            return if (requireInstance()?.configClient?.getLong(key) != null) {
                requireInstance()!!.configClient.getLong(key)
            } else {
                0L
            }
        }

        open fun getString(key: String): String {
            Log.d("RemoteConfigHelper", "checkedFromFirebase: $key")
            val valueInfo = requireInstance()?.configClient?.getValue(key)
            if (valueInfo != null && valueInfo.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                RemoteConfig.instance?.values?.let {
                    if (it.containsKey(key)) {
                        val value = RemoteConfig.instance?.values?.get(key)
                        return (value as? String) ?: ""
                    }
                }
                return getStringFromRemote(key)
            } else {
                return getStringFromRemote(key)
            }
        }

        fun getStringFromRemote(key: String?): String {
            return if (requireInstance()?.configClient?.getString(key) != null) {
                requireInstance()!!.configClient.getString(key)
            } else {
                ""
            }
        }


        /**
         * Returns the keys that start with the given prefix, not their values.
         */
        fun getStringSet(key: String): Set<String> {
            return if (requireInstance()?.configClient?.getKeysByPrefix(key) != null) {
                requireInstance()!!.configClient.getKeysByPrefix(key)!!
            } else {
                emptySet()
            }
        }

        /**
         * Both aliases go through the defaults-first lookups above.
         */
        fun isEnabled(key: String): Boolean = getBoolean(key)

        fun getNumber(key: String): Number = getLong(key)

        /**
         * Raw Firebase value with its source; logKeyComparison uses it for remote strings.
         */
        fun getValueInfo(key: String): FirebaseRemoteConfigValue? {
            return requireInstance()?.configClient?.getValue(key)
        }
    }

    companion object {
        private const val LOG_TAG = "MYM_RemoteConfigHelper"
        private var instance: RemoteConfigHelper? = null

        /**
         * Never throws. Without a prior init it builds an instance with a null context, so the
         * build is treated as not debuggable and FirebaseApp.initializeApp is skipped.
         */
        fun requireInstance(): RemoteConfigHelper? {
            // This check takes no lock; init2 repeats it inside the synchronized block.
            if (instance == null) {
                Log.e(LOG_TAG, "Not initialized yet! Call init() method first")
                init2(null)
            }
            return instance
        }

        @JvmStatic
        fun getConfigs(): RemoteConfigValues {
            // If no helper exists, a fresh RemoteConfigValues is returned, and its lookups call
            // requireInstance again.
            return requireInstance()?.configs ?: RemoteConfigValues()
        }

        // The other forms the callers use for the same values.
        @get:JvmName("configsValue")
        val configs: RemoteConfigValues get() = getConfigs()
        /**
         * Every one of these accessors returns the same object as getConfigs.
         */
        fun configs(): RemoteConfigValues = getConfigs()
        fun getInstance(): RemoteConfigValues = getConfigs()
        @JvmStatic
        fun currentConfigs(): RemoteConfigValues = getConfigs()
        fun initInternal(context: Context?): RemoteConfigHelper? = init(context)

        /**
         * True for debuggable builds and for builds whose testIds string resource is "1".
         */
        fun isDebugMode(): Boolean {
            return requireInstance()?.debugEnabled ?: false
        }

        fun initWithListener(
            context: Context?,
            completeListener: OnCompleteListener<Void?>?
        ): RemoteConfigHelper? {
            Log.d(LOG_TAG, "start remote configs init...")
            // Passing a listener forces a new helper and a new fetch on every call; without one an
            // existing helper is reused.
            val helper = init2(context, completeListener != null)
            helper!!.completeListener = completeListener
            return instance
        }

        fun init2(context: Context?, forceReload: Boolean = false): RemoteConfigHelper? {
            // reload when the current instance is older than 6 hours
            val reload = forceReload ||
                    (instance != null &&
                            System.currentTimeMillis() - instance!!.initTime > TimeUnit.HOURS.toMillis(6))
            if (instance == null || reload) {
                // Set before building, so the analytics event measures from this moment.
                lastFetchTime = Calendar.getInstance().timeInMillis
                synchronized(RemoteConfigHelper::class.java) {
                    // Checked again under the class lock so that two threads racing past the outer
                    // check do not both build a helper.
                    if (instance == null || reload) {
                        if (context != null) {
                            FirebaseApp.initializeApp(context)
                        }

                        // developerMode comes only from FLAG_DEBUGGABLE; testIds raises
                        // debugEnabled alone, so such release builds keep the three-hour interval
                        // and skip the key comparison.
                        val isDebuggable = context != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
                        var isDebugEnabled = isDebuggable
                        // checking for testIds in strings
                        if (!isDebuggable && context != null) {
                            val stringId =
                                context.getResources().getIdentifier("testIds", "string", context.packageName)
                            // getIdentifier returns 0 when no string resource of that name exists
                            // in the package.
                            if (stringId != 0) {
                                val value = context.getString(stringId)
                                if (value == "1") {
                                    isDebugEnabled = true
                                    Log.w(LOG_TAG, "debug mode in release")
                                }
                            }
                        }
                        instance = RemoteConfigHelper(isDebuggable, isDebugEnabled)
                    }
                }
            }
            // Runs even when no rebuild happened, so the latest caller's context is the one used
            // for analytics.
            instance?.contextRef = WeakReference<Context>(context)
            return instance
        }

        private var lastFetchTime: Long = 0

        /**
         * Replaces the lookup object on the current helper, building one with a null context if
         * none exists.
         */
        fun setConfigs(configs: RemoteConfigValues) {
            requireInstance()?.configs = configs
        }

        private fun onDefaultsSet(task: Task<Void?>) {
            Log.d(LOG_TAG, "remote configs defaults has been set.")
        }

        fun init(context: Context?): RemoteConfigHelper? {
            return init2(context)
        }
    }
}
