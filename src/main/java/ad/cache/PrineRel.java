/*
 * Acts as the single SDK entry point: it checks the init params, keeps the first valid
 * configuration, and starts the SDK once an activity is known. Four init steps (CONFIGURATION,
 * EXPERIMENT, UMP, REMOTE_CONFIG) report through onStepDone. When all four have reported, it marks
 * the SDK ready and publishes id 1 on EventBus; an error publishes id 0. Work that arrives before
 * readiness waits in Observers registered on EventBus: the init listener, the test-suite launch
 * and one deferred purchase. Each posts to the main thread and then unregisters itself. Activity
 * lifecycle calls are forwarded to every adapter in AdRecorder, and most getters throw
 * IllegalStateException until setupConfiguration has stored a configuration.
 */
package ad.cache;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import app.scheduler.AdSessionTimer;
import ads.PrineRelAdapterBase;
import app.adnetwork.AppHarbrAdapter;
import app.adnetwork.ConsentManager;
import analytics.EventLogger;
import callbacks.AdapterProvider;
import callbacks.InitCallback;
import callbacks.InitListener;

/**
 * PrineRel.
 */
public class PrineRel {
    /**
     * Created lazily by getInstance; volatile so that the double-checked null test there sees a
     * fully built object from other threads.
     */
    public static volatile PrineRel instance = null;
    /**
     * Stays null until setupConfiguration accepts valid params; after that it is never replaced,
     * because later setupConfiguration calls keep the first object.
     */
    public PrineRelInitParams config;
    /**
     * The observer fields hold the registered instance so that its own main-thread Runnable can
     * remove it from EventBus and null the field after it fires.
     */
    public Observer initObserver;
    public Observer testSuiteObserver;
    public Observer purchaseObserver;
    public String status = "notSet";
    /**
     * Vendor name to consent map, replaced whole by setCustomVendors; getCustomVendors recreates
     * an empty map if it is null.
     */
    public Map<String, Boolean> customVendors = new HashMap<>();
    public InitListener initListener;
    /**
     * Bound to the main looper so listener callbacks, test-suite launches and deferred purchases
     * run on the UI thread whatever thread publishes on EventBus.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean customVendorsSet = false;
    public boolean vendorsSetByPublisher = false;
    public boolean started;
    /**
     * Set only in onStepDone after all four step flags are true; isReady reads it.
     */
    public boolean ready;
    /**
     * True while a purchase waits for readiness; trackIAP and trackPurchase refuse new purchases
     * until PurchaseTask clears it.
     */
    public boolean purchasePending;
    public boolean configurationDone = false;
    public boolean experimentDone = false;
    public boolean umpDone = false;
    public boolean remoteConfigDone = false;
    /**
     * Read in setupConfiguration and applied only when the new params report consent status "-1";
     * setConsent resets it to -1 once a configuration exists.
     */
    public int pendingConsent = -1; // -1 = not set, 0 = false, 1 = true
    public boolean resumed;
    /**
     * Codes passed to InitListener.onInitFailed by setupConfiguration; a failed init step reports
     * 500 instead.
     */
    public static int ERROR_CONFIG_NULL = 102, ERROR_ACTIVITY_NULL = 103, ERROR_UNUSED = 104, ERROR_CONTEXT_NULL = 105, ERROR_APP_ID_NULL = 106;
    public InitCallback listener;

    /**
     * get PrineRel object.
     */
    public static PrineRel getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads from both creating one.
        if (instance == null) {
            synchronized (PrineRel.class) {
                if (instance == null) {
                    instance = new PrineRel();
                }
            }
        }

        return instance;
    }

    /**
     * initialize SDK.
     */
    public void initialize(PrineRelInitParams initializationConfig, InitListener initListener) {
        // With a null listener nothing is registered, but setupConfiguration below still runs.
        if (initListener != null) {
            this.initListener = initListener;

            // If the SDK is already ready, completion is reported at once on the caller's thread
            // and no observer is added.
            if (getInstance().isReady()) {
                this.initListener.onInitCompleted();
            } else {
                this.initObserver = new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // Observers read the first array element as the event id: 0 comes from an
                        // onStepDone error and 1 from readiness.
                        Object[] args = (Object[]) arg;
                        int id = (Integer) args[0];

                        switch (id) {
                            case 0:
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PrineRel.this.initListener != null) {
                                            PrineRel.this.initListener.onInitFailed(500);
                                        }

                                        // The observer deregisters inside the main-thread
                                        // Runnable, so it detaches after the first outcome it
                                        // handles.
                                        EventBus.getInstance().deleteObserver(initObserver);
                                        initObserver = null;
                                    }
                                });
                                break;
                            case 1:
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PrineRel.this.initListener != null) {
                                            PrineRel.this.initListener.onInitCompleted();
                                        }

                                        EventBus.getInstance().deleteObserver(initObserver);
                                        initObserver = null;
                                    }
                                });
                                break;
                        }
                    }
                };
                EventBus.getInstance().addObserver(initObserver);
            }
        }

        // Runs even when the SDK is already ready; a repeat call keeps the existing configuration
        // and may only call startSdk.
        setupConfiguration(initializationConfig);
    }

    /**
     * start SDK.
     */
    public final void startSdk() {
        // started keeps the resume replay from running twice; getActivity throws if config is
        // null, and a context-only configuration returns null here, so the SDK is not started.
        if (!started && getActivity() != null) {
            started = true;
            // Replays a resume for the current activity, so adapters get onStart and the session
            // timer learns the activity even though the real resume happened before init.
            onActivityResumed(getActivity());
            config.setInitPending(false);
        }
    }

    /**
     * Returns false only when a repeated UMP or REMOTE_CONFIG report is dropped, and true
     * otherwise, including errors. Step names are matched case-sensitively; an unknown name sets
     * no flag.
     */
    public boolean onStepDone(String step, boolean isError) {
        if (isError) {
            // An error publishes failure id 0 right away and leaves every step flag unchanged.
            EventBus.getInstance().publish(0, false);
            return true;
        }

        // Repeats of CONFIGURATION or EXPERIMENT are not filtered, so once all flags are set they
        // run the completion block again.
        if (step.equals("UMP") && umpDone) {
            return false;
        }

        if (step.equals("REMOTE_CONFIG") && remoteConfigDone) {
            return false;
        }

        if (step.equals("CONFIGURATION")) {
            configurationDone = true;
        } else if (step.equals("EXPERIMENT")) {
            experimentDone = true;
        } else if (step.equals("UMP")) {
            umpDone = true;
        } else if (step.equals("REMOTE_CONFIG")) {
            remoteConfigDone = true;
        }

        // Example: CONFIGURATION, EXPERIMENT and UMP have already reported; REMOTE_CONFIG now sets
        // the last flag, and completion runs.
        if (experimentDone && configurationDone && umpDone && remoteConfigDone) {

            // A debug mode of 1 turns on both debug mode and test mode in the configuration.
            int pc = DebugFlags.getDebugMode(getContext());

            if (pc == 1) {
                config.enableDebugMode();
            }

            if (pc == 1 || (pc == -2 && DebugFlags.getDebugMode(getContext()) == 1)) {
                config.enableTestMode();
            }

            // The configuration is finished and ready is set before id 1 is published, so
            // observers woken by the event see isReady true.
            config.finishInitialization();
            ready = true;

            EventBus.getInstance().publish(1, false);

            // The AppHarbr adapter from ConsentManager starts only after readiness, and only when
            // one exists.
            AppHarbrAdapter pHAdapter = ConsentManager.getInstance().getAppHarbrAdapter();
            if (pHAdapter != null){
                pHAdapter.initSdk();
            }

            // Failures in device-score logging are printed and do not change the true result.
            try {
                if (config.isDeviceScoreEnabled())
                    EventLogger.getInstance().logEvent("DeviceScore", "", "DeviceScore Log");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }

    /**
     * listener.
     */
    public interface Listener {

    }

    /**
     * is PrineRel ready.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * is PrineRel configured.
     */
    public boolean isConfigured() {
        return config != null;
    }

    /**
     * were vendors set by publisher.
     */
    public boolean isVendorsSetByPublisher() {
        return vendorsSetByPublisher;
    }

    /**
     * is app in foreground.
     */
    public boolean isForeground() {
        return resumed;
    }

    /**
     * whether the session timer has not started.
     */
    public boolean isConsentNeeded() {
        // True until AdSessionTimer is started; setupConfiguration and onActivityStopped start it.
        return !AdSessionTimer.getInstance().started;
    }

    /**
     * is vendor enabled.
     */
    public boolean isVendorEnabled(String vendorName) {
        // Throws IllegalStateException before configuration, like isAdsEnabled below.
        checkInitialized();
        return config.isVendorEnabled(vendorName);
    }

    /**
     * is any ads enabled.
     */
    public boolean isAdsEnabled() {
        checkInitialized();
        return config.isAdsEnabled();
    }

    /**
     * activity created.
     */
    public void onActivityCreated(Activity activity) {
        // Forwards creation to each adapter's onResume; the resumed flag is not changed here.
        Map<String, PrineRelAdapterBase> adapters = AdRecorder.getInstance().adapters;
        for (Map.Entry<String, PrineRelAdapterBase> entry : adapters.entrySet()) {
            entry.getValue().onResume(activity);
        }
    }

    /**
     * activity paused.
     */
    public void onActivityPaused(Activity activity) {
        Map<String, PrineRelAdapterBase> adapters = AdRecorder.getInstance().adapters;
        for (Map.Entry<String, PrineRelAdapterBase> entry : adapters.entrySet()) {
            entry.getValue().onPause(activity);
        }

        // The foreground state is cleared after the adapters pause and is mirrored to
        // PrineRelEvents.
        resumed = false;
        PrineRelEvents.getInstance().setForeground(resumed);
    }

    /**
     * activity starts.
     */
    public void onActivityResumed(Activity activity) {
        // A null activity is ignored completely: adapters are not started and resumed stays as it
        // was.
        if (activity == null) {
            return;
        }

        Map<String, PrineRelAdapterBase> adapters = AdRecorder.getInstance().adapters;
        for (Map.Entry<String, PrineRelAdapterBase> entry : adapters.entrySet()) {
            entry.getValue().onStart(activity);
        }

        // The session timer keeps the latest resumed activity.
        AdSessionTimer.getInstance().setCurrentActivity(activity);
        resumed = true;
        PrineRelEvents.getInstance().setForeground(resumed);
    }

    /**
     * activity stopped.
     */
    public void onActivityStopped(Activity activity) {
        Map<String, PrineRelAdapterBase> adapters = AdRecorder.getInstance().adapters;
        for (Map.Entry<String, PrineRelAdapterBase> entry : adapters.entrySet()) {
            entry.getValue().onStop(activity);
        }

        // Each activity stop calls start on the session timer, which makes isConsentNeeded false.
        AdSessionTimer.getInstance().start();
    }

    /**
     * activity destroyed.
     */
    public void onActivityDestroyed(Activity activity) {
        Map<String, PrineRelAdapterBase> adapters = AdRecorder.getInstance().adapters;
        for (Map.Entry<String, PrineRelAdapterBase> entry : adapters.entrySet()) {
            entry.getValue().onDestroy(activity);
        }
    }

    /**
     * Before configuration the choice is kept as 1 or 0; for example, setConsent(true) before
     * initialize stores 1, and setupConfiguration applies true if the params report status "-1".
     */
    public void setConsent(boolean consented) {
        if (config == null){
            pendingConsent = consented ? 1 : 0;
        } else {
            pendingConsent = -1;
            config.setConsent(consented);
        }
    }

    /**
     * set custom vendors.
     */
    public void setCustomVendors(HashMap<String, Boolean> customVendors) {
        // The flag is set even when the map is null, in which case the stored vendors are left
        // unchanged.
        customVendorsSet = true;

        if (customVendors != null) {
            for (String key : customVendors.keySet()) {
                Log.v("PRINEREL_LOG", "setCustomVendors - Vendor name : " + key + " consent : " + customVendors.get(key));
            }
            // Stores the caller's map reference, so later changes the caller makes to that map
            // show through getCustomVendors.
            this.customVendors = customVendors;

            // PRINEREL mapped to true drops the consent requirement and reapplies consent, but only
            // if a configuration already exists.
            if (customVendors.containsKey("PRINEREL") && customVendors.get("PRINEREL") && getConfiguration() != null) {
                getConfiguration().setConsentRequired(false);
                getConfiguration().applyConsent();
            }
        }
    }

    /**
     * set vendors by publisher.
     */
    public void setVendorsByPublisher(HashMap<String, Boolean> customVendors) {
        // The publisher flag stays true after this call; the vendor handling is the same as in
        // setCustomVendors.
        vendorsSetByPublisher = true;
        setCustomVendors(customVendors);
    }

    /**
     * show test suite.
     */
    public void showTestSuite() {
        // Passes null zones, which reach the test-suite activity as a null "ZONE" extra.
        showTestSuiteWithZones(null);
    }

    /**
     * show test suite with zones.
     */
    public void showTestSuiteWithZones(final String[] zones) {
        // Launches now when ready and enabled; when only enabled, it waits for readiness id 1;
        // when not enabled, nothing happens.
        if (getInstance().isReady() && AdLogger.isTestSuiteEnabled()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(getContext(), PrineRelTestSuiteActivity.class);
                    mIntent.putExtra("ZONE", zones);
                    // FLAG_ACTIVITY_NEW_TASK is needed because getContext can return an
                    // application context, which cannot start an activity without it.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(mIntent);
                }
            });
        } else {
            if (AdLogger.isTestSuiteEnabled()) {
                this.testSuiteObserver = new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        Object[] args = (Object[]) arg;
                        int id = (Integer) args[0];

                        // Only readiness id 1 is handled; a failure id 0 leaves this observer
                        // registered.
                        switch (id) {
                            case 1:
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent mIntent = new Intent(getContext(), PrineRelTestSuiteActivity.class);
                                        mIntent.putExtra("ZONE", zones);
                                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(mIntent);

                                        EventBus.getInstance().deleteObserver(testSuiteObserver);
                                        testSuiteObserver = null;
                                    }
                                });
                                break;
                        }
                    }
                };

                EventBus.getInstance().addObserver(testSuiteObserver);
            }
        }
    }

    /**
     * get last request time.
     */
    public long getLastRequestTime() {
        // Returns 0 before configuration instead of throwing.
        if (config != null) {
            return config.getLastRequestTime();
        } else {
            return 0;
        }
    }

    /**
     * in app purchase.
     */
    public void trackIAP(String itemName, String orderId, double priceInMicros, String currencyCode, String[] notificationTypes, boolean isInAppPurchase) {
        // Builds a JSON receipt with price_amount_micros and price_currency_code and sends it as
        // receiptData through trackPurchase. Example: a NaN price makes JSONObject.put throw, so
        // the purchase is logged and dropped.
        if (purchasePending) {
            AdLogger.log("There is an ongoing purchase, please wait to send a new one..!");
        } else {
            JSONObject iap = new JSONObject();
            try {
                iap.put("price_amount_micros", priceInMicros);
                iap.put("price_currency_code", currencyCode);
            } catch (Exception ex) {
                Log.e("PRINEREL_LOG", "trackIAP Something went wrong with your Purchase data (priceAmountMicros :" + priceInMicros + " - currency : " + currencyCode + ")");
                ex.printStackTrace();
                return;
            }

            trackPurchase(itemName, orderId, iap.toString(), notificationTypes, isInAppPurchase);
        }
    }

    /**
     * send purchase info.
     */
    public void trackPurchase(String itemName, String orderId, String receiptData, String[] notificationTypes, boolean isInAppPurchase) {
        if (purchasePending) {
            AdLogger.log("There is an ongoing purchase, please wait to send a new one..!");
        } else {
            // When ready, the purchase goes straight to PrineRelEvents; otherwise exactly one
            // purchase is deferred, and later calls are rejected with a log while it waits.
            if (isReady()) {
                PrineRelEvents.getInstance().trackPurchase(itemName, orderId, receiptData, notificationTypes, isInAppPurchase);
            } else {
                purchasePending = true;
                // PurchaseObserver stores itemName and orderId under fields named productId and
                // title, and PurchaseTask passes them back in the same order, so PrineRelEvents
                // receives the original argument order.
                this.purchaseObserver = new PurchaseObserver(PrineRel.this, itemName, orderId, receiptData, notificationTypes, isInAppPurchase);
                EventBus.getInstance().addObserver(purchaseObserver);
            }
        }
    }

    /**
     * Guard used by the getters that read config fields; it throws until setupConfiguration has
     * stored a configuration.
     */
    public final void checkInitialized() {
        if (config == null) {
            throw new IllegalStateException("PrineRel must be init with configuration before using");
        }
    }

    /**
     * getActivity.
     */
    public Activity getActivity() {
        checkInitialized();
        return config.activity;
    }

    /**
     * getAppId.
     */
    public String getAppId() {
        checkInitialized();
        return config.getAppId();
    }

    public PrineRelInitParams getConfiguration() {
        return config;
    }

    /**
     * getContext.
     */
    public Context getContext() {
        checkInitialized();

        // Prefers the activity's application context; a context-only configuration returns
        // config.context.
        if (config.activity != null && config.activity.getApplicationContext() != null) {
            return config.activity.getApplicationContext();
        } else {
            return config.context;
        }
    }

    /**
     * getDeviceId.
     */
    public String getDeviceId() {
        // Any exception from the preferences lookup yields null instead of propagating.
        try {
            return AdPrefs.getInstance().getDeviceId();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * custom vendors.
     */
    public Map<String, Boolean> getCustomVendors() {
        if (customVendors == null) {
            customVendors = new HashMap<>();
        }
        return customVendors;
    }

    /**
     * get executor.
     */
    public ThreadPoolExecutor getExecutor() {
        checkInitialized();
        return config.executor;
    }

    /**
     * get adapter provider.
     */
    public AdapterProvider getAdapterProvider() {
         return null;
    }

    /**
     * get callback.
     */
    public InitCallback getCallback() {
        return listener;
    }

    /**
     * get timeout seconds.
     */
    public int getTimeoutSeconds() {
        // Example: with no config or a value of 5 or less such as 3, the result is 120; a value of
        // 30 is returned as is.
        int timeoutSeconds = config == null ? 120 : config.getTimeoutSeconds();
        return timeoutSeconds <= 5 ? 120 : timeoutSeconds;
    }

    /**
     * get mediation session.
     */
    public String getMediationSession() {
        // Returns an empty string rather than throwing when no configuration exists.
        return isConfigured() ? PrineRelEvents.getInstance().getMediationSession() : "";
    }

    /**
     * get version.
     */
    public String getSdkVersion() {
        // getContext throws IllegalStateException before configuration, so the version can only be
        // read once configured.
        String version = this.getVersion(getContext());
        return version;
    }

    public String getVersion(Context context) {
        return "3.1.3";
    }

    /**
     * get custom vendor set flag.
     */
    public Boolean getCustomVendorsSetFlag() {
        return customVendorsSet;
    }

    /**
     * setup configuration.
     */
    public synchronized void setupConfiguration(PrineRelInitParams configuration) {

        // Checks run in this order: null params (102), no activity and no context (105), then a
        // null or empty appId (106). Each logs and returns without storing anything, so a later
        // call with valid params can still succeed.
        if (configuration == null) {
            Log.e("PRINEREL_LOG", "Initialization configuration is null..!");
            if (initListener != null) {
                initListener.onInitFailed(ERROR_CONFIG_NULL);
            }
            return;
        }

        if (configuration.activity == null && configuration.context == null) {
            Log.e("PRINEREL_LOG", "Initialization context and activity is null..!");
            if (initListener != null) {
                initListener.onInitFailed(ERROR_CONTEXT_NULL);
            }
            return;
        }

        if (configuration.getAppId() == null || "".equals(configuration.getAppId())) {
            Log.e("PRINEREL_LOG", "Initialization appId is null..!");
            if (initListener != null) {
                initListener.onInitFailed(ERROR_APP_ID_NULL);
            }
            return;
        }

        // Consent given before init is copied onto the incoming params only when their status is
        // "-1".
        if (pendingConsent >= 0 && "-1".equals(configuration.getConsentStatus())) {
            configuration.setConsent(pendingConsent > 0);
        }

        // Only the first accepted configuration is stored; later calls go to the else branch.
        if (this.config == null) {
            this.config = configuration;

            // AdPrefs must be initialized with the context before the app-id lookups below.
            AdPrefs.init(getContext());

            try {
                String savedAppId = AdPrefs.getInstance().getAppId();
                // An empty saved id is treated as a first run; a different saved id clears all
                // preferences before the new id is stored. Exceptions are printed and init
                // continues.
                if (!savedAppId.equals("") && !savedAppId.equals(getAppId())) {
                    Log.e("PRINEREL_LOG", "Because of PrineRel Application Id change, all preferences was deleted.");
                    AdPrefs.getInstance().clear();
                }
                AdPrefs.getInstance().setAppId(getAppId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            AdLogger.initialize();

            this.config.prepare();

            if (getActivity() != null && !Objects.nonNull(getActivity())) {
                if (initListener != null) {
                    initListener.onInitFailed(ERROR_ACTIVITY_NULL);
                }
                return;
            }

            // The session timer starts and AdManager is initialized before startSdk, which needs
            // an activity to do anything.
            AdSessionTimer.getInstance().start();
            AdManager.getInstance().initialize(getContext());
            startSdk();

        } else {
            // The new params are ignored; only startSdk runs, and it does so only if the stored
            // configuration has an activity.
            AdLogger.log("Try to initialize PrineRel which had already been initialized before");
            if (getActivity() != null) {
                startSdk();
            }
        }
    }

    //// GETTERS AND SETTERS

    public static InitListener getInitListener(PrineRel prineRel) {
        // These static accessors let PurchaseObserver and PurchaseTask read and clear this
        // instance's fields; each setter returns the value it stored.
        return prineRel.initListener;
    }

    public static Observer getInitObserver(PrineRel prineRel) {
        return prineRel.initObserver;
    }

    public static Observer setInitObserver(PrineRel prineRel, Observer observer) {
        prineRel.initObserver = observer;
        return prineRel.initObserver;
    }

    public static Handler getMainHandler(PrineRel prineRel) {
        return prineRel.mainHandler;
    }

    public static Observer getPurchaseObserver(PrineRel prineRel) {
        return prineRel.purchaseObserver;
    }

    public static Observer setPurchaseObserver(PrineRel prineRel, Observer observer) {
        prineRel.purchaseObserver = observer;
        return prineRel.purchaseObserver;
    }

    public static boolean setPurchasePending(PrineRel prineRel, boolean value) {
        prineRel.purchasePending = value;
        return prineRel.purchasePending;
    }

    public static Observer getTestSuiteObserver(PrineRel prineRel) {
        return prineRel.testSuiteObserver;
    }

    public static Observer setTestSuiteObserver(PrineRel prineRel, Observer observer) {
        prineRel.testSuiteObserver = observer;
        return prineRel.testSuiteObserver;
    }
}
