/*
 * Parses the remote configuration payload into typed sections: networks, meta settings, testers, a
 * log-user flag, randomizer caps, several optional sub-configs, passive tags, and experiments
 * split by whether they carry a key. The JSON constructor parses each section inside its own try
 * block, so a malformed section is printed and skipped while the other sections still load. The
 * no-argument constructor leaves everything empty, and getSettings creates default MetaSettings
 * when it is first needed. MetaSettings.applyMeta can later overlay the Meta block of another
 * payload onto existing settings, keeping current values for keys that are absent.
 */
package app.config;

import ad.cache.PrineRelEvents;
import ad.cache.AdPrefs;
import ad.cache.DebugFlags;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfig {
    public MetaSettings settings;

    /**
     * Keyed by the uppercased tester ID; a later entry with the same ID replaces the earlier one.
     */
    public final ConcurrentHashMap<String, Tester> testers = new ConcurrentHashMap<String, Tester>();
    /**
     * Networks are kept in the order they appear in the payload. A duplicate name keeps the first
     * position but takes the last entry's value.
     */
    public final LinkedHashMap<String, NetworkConfig> networks = new LinkedHashMap<String, NetworkConfig>();

    /* holds experiments with key */
    public final ConcurrentHashMap<String, ExperimentConfig> keyedExperiments = new ConcurrentHashMap<String, ExperimentConfig>();
    /**
     * Falls back to a built-in default only when the payload has no RandomizerConfig key.
     */
    public CapSettingsStore randomizerConfig;

    public final List<String> passiveTags = new ArrayList<String>();

    /**
     * These three sections stay null when their key is absent or fails to parse, so callers of
     * their getters must handle null.
     */
    public EventBus fpConfig;
    public SessionTracker arConfig;
    public ServerConfig s2sServerConfig;

    /* holds experiments without key */
    public final Hashtable<String, ExperimentConfig> unkeyedExperiments = new Hashtable<String, ExperimentConfig>();
    /**
     * Stays an empty array unless the payload carries a non-null Experiment array; in that case it
     * holds the raw array.
     */
    public JSONArray experimentData = new JSONArray();
    /**
     * Set to true only when the current user ID appears in LogUsers.
     */
    public boolean isLogUser;
    /**
     * Logical OR of the analytics flag of every parsed network. It stays false when Networks is
     * absent or fails before the first entry.
     */
    public boolean anyAnalyticsEnabled = false;

    public RemoteConfig() {
    }

    public LinkedHashMap<String, NetworkConfig> getNetworks() {
        return networks;
    }

    public SessionTracker getArConfig() {
        return arConfig;
    }

    public Hashtable<String, ExperimentConfig> getUnkeyedExperiments() {
        return unkeyedExperiments;
    }

    public JSONArray getExperimentData() {
        return experimentData;
    }

    public EventBus getFpConfig() {
        return fpConfig;
    }

    /**
     * Creates default settings on first use, so this never returns null. After that, the same
     * instance is returned and shared by all callers.
     */
    public MetaSettings getSettings() {
        if (null == settings) {
            settings = new MetaSettings();
        }
        return settings;
    }

    public List<String> getPassiveTags() {
        return passiveTags;
    }

    public CapSettingsStore getRandomizerConfig() {
        return randomizerConfig;
    }

    public ServerConfig getS2sServerConfig() {
        return s2sServerConfig;
    }

    public ConcurrentHashMap<String, Tester> getTesters() {
        return testers;
    }

    public ConcurrentHashMap<String, ExperimentConfig> getKeyedExperiments() {
        return keyedExperiments;
    }

    /**
     * A null payload leaves every section empty or null, the same state as the no-argument
     * constructor.
     */
    public RemoteConfig(JSONObject jsonObject){
        if (null != jsonObject) {
            try {
                // The has, null and JSONObject.NULL checks skip an explicit JSON null. A malformed
                // entry stops the remaining networks but keeps those already added.
                if (jsonObject.has("Networks") && jsonObject.get("Networks") != null && !jsonObject.get("Networks").equals(JSONObject.NULL)) {
                    JSONArray networksArray = jsonObject.getJSONArray("Networks");
                    for (int i = 0; i < networksArray.length(); i++) {
                        JSONObject networkItem = networksArray.getJSONObject(i);
                        NetworkConfig item = new NetworkConfig(networkItem);
                        // Short-circuits: once the flag is true, isAnalyticsEnabled is not called
                        // for later networks.
                        anyAnalyticsEnabled = anyAnalyticsEnabled || item.isAnalyticsEnabled();
                        networks.put(item.getName(), item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Built outside any try block. MetaSettings catches its own errors, and it reads the
            // root-level keys even when Meta is missing.
            settings = new MetaSettings(jsonObject);

            try {
                // When Testers is absent or null, the single tester stored by AdPrefs is used
                // instead, if there is one.
                if (jsonObject.has("Testers") && jsonObject.get("Testers") != null && !jsonObject.get("Testers").equals(JSONObject.NULL)) {
                    JSONArray testersArray = jsonObject.getJSONArray("Testers");
                    for (int i = 0; i < testersArray.length(); i++) {
                        JSONObject testerItem = testersArray.getJSONObject(i);
                        Tester tester = new Tester(testerItem);
                        testers.put(tester.id, tester);
                    }
                } else {
                    Tester tester = AdPrefs.getInstance().getTester();
                    if (null != tester) {
                        testers.put(tester.id, tester);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (jsonObject.has("LogUsers")) {
                    JSONArray array = jsonObject.getJSONArray("LogUsers");
                    for (int i = 0; i < array.length(); i++) {
                        String id = array.getString(i);
                        // The match is exact and case-sensitive, unlike tester IDs, which are
                        // uppercased. The loop stops at the first match.
                        if (PrineRelEvents.getInstance().getUserId().equals(id)) {
                            isLogUser = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (jsonObject.has("RandomizerConfig")) {
                    // If the key is present but its value is not an object, getJSONObject throws
                    // and randomizerConfig stays null rather than taking the default below.
                    JSONObject randomizerConfig = jsonObject.getJSONObject("RandomizerConfig");
                    this.randomizerConfig = new CapSettingsStore(randomizerConfig);
                } else {
                    // Default used when RandomizerConfig is absent: a Params array of two entries
                    // with P/M values 75/10 and 50/5.
                    this.randomizerConfig = new CapSettingsStore(new JSONObject("{Params:[{\"P\":75,\"M\":10},{\"P\":50,\"M\":5}]}"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (jsonObject.has("FPConfig")) {
                    JSONObject fpObj = jsonObject.getJSONObject("FPConfig");
                    this.fpConfig = new EventBus(fpObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (jsonObject.has("PassiveTags")) {
                    JSONArray pt = jsonObject.getJSONArray("PassiveTags");
                    for (int i = 0; i < pt.length(); i++) {
                        // Non-string entries are stored in string form, so the list grows by
                        // exactly the array length.
                        passiveTags.add(pt.optString(i, ""));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (jsonObject.has("S2SServerConfig")) {
                    JSONObject cfgObj = jsonObject.getJSONObject("S2SServerConfig");
                    this.s2sServerConfig = new ServerConfig(cfgObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (jsonObject.has("ARConfig")) {
                    JSONObject arObj = jsonObject.getJSONObject("ARConfig");
                    this.arConfig = new SessionTracker(arObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (jsonObject.has("Experiment") && jsonObject.get("Experiment") != null && !jsonObject.get("Experiment").equals(JSONObject.NULL)) {
                    JSONArray experimentArray = jsonObject.getJSONArray("Experiment");
                    // Assigned before any entry is parsed, so it holds the full array even if a
                    // later entry fails.
                    experimentData = experimentArray;
                    for (int i = 0; i < experimentArray.length(); i++) {
                        ExperimentConfig item = new ExperimentConfig(experimentArray.getJSONObject(i));
                        // Experiments with hasKey set and a non-empty key go to keyedExperiments
                        // under that key; all others go to unkeyedExperiments under their id.
                        // Example: hasKey true with key "" lands in unkeyedExperiments.
                        if (item.definition.hasKey && !"".equals(item.definition.key))
                            keyedExperiments.put(item.definition.key, item);
                        else
                            unkeyedExperiments.put(item.definition.id, item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flat holder of the Meta flags plus a few root-level payload values. clone makes a shallow
     * copy, which is a full copy here because every field is a primitive or a String.
     */
    public static class MetaSettings implements Cloneable {
        public boolean isEnabled;
        public boolean analyticsEnabled;
        public int impressionSendPeriod;
        public boolean impressionSendOnEach;
        public int bidTimeout;
        public int bidFailToLoadCap;
        public boolean failToShowOnFirstFail;
        public boolean adminMode;
        public boolean debugPurchaseForTesters;
        public boolean adStatsEnabled;
        public int adStatsPercentage;
        public boolean adjustDisabled;
        public boolean adjustRevenueShareEnabled;
        public boolean firebaseRevenueShareEnabled;
        public boolean appsflyerDisabled;
        public boolean appsflyerRevenueShareEnabled;
        public boolean airbridgeDisabled;
        public boolean airbridgeRevenueShareEnabled;
        public boolean disableAdStatusChanged;
        public int revenueSendPeriod;
        public boolean maxRevenueSource;
        public boolean ironSourceRevenueSource;
        public boolean sendScoreDataToApi;
        public boolean sendAppStatusToApi;
        public boolean mergeRemoteConfig;
        public boolean externalRevenueDisabled;
        public boolean adjustNativeRatio;
        public int adReportingPercentage;
        public boolean autoCmpDetection;
        public boolean appHarbrEnabled;
        public boolean appHarbrLogEnabled;
        public String appHarbrKey;
        public int appHarbrInterstitialTimeLimit;
        public boolean appHarbrMuteAd;
        public boolean autoCmpInitialization;
        public boolean testerAdShowLogEnabled;
        public int remoteConfigVersion = 0;
        public boolean useMedApiHttps;
        public int dynamicFpSamplePercentage;
        public int showDurationDivider;
        public int showDurationPercentage;
        public boolean hasCampaign;
        public boolean hasSubscription;
        public String serverVersion;
        public boolean forceServerCampaignId;

        public MetaSettings() {
        }

        /**
         * Reads Meta with a default for each key, and several defaults depend on
         * DebugFlags.isDebug(); for example, BidFailToLoadCap defaults to 2 in debug and 0
         * otherwise. When Meta is missing, every Meta field keeps its Java default instead of
         * these defaults. Example: bidTimeout is then 0, not 2000, and useMedApiHttps is false.
         */
        public MetaSettings(JSONObject jsonObject) {
            try {
                JSONObject metaObj = jsonObject.optJSONObject("Meta");
                if (null != metaObj && !metaObj.equals(JSONObject.NULL)) {
                    analyticsEnabled = metaObj.optBoolean("AnalyticsEnabled", false);
                    impressionSendPeriod = metaObj.optInt("ImpressionSendPeriod", 0);
                    impressionSendOnEach = metaObj.optBoolean("ImpressionSendOnEach", DebugFlags.isDebug());
                    bidTimeout = metaObj.optInt("BidTimeout", 2000);
                    bidFailToLoadCap = metaObj.optInt("BidFailToLoadCap", DebugFlags.isDebug() ? 2 : 0);
                    failToShowOnFirstFail = metaObj.optBoolean("FailToShowOnFirstFail", false);
                    adminMode = metaObj.optBoolean("AdminMode", false);
                    debugPurchaseForTesters = metaObj.optBoolean("DebugPurchaseForTesters", false);
                    adStatsEnabled = metaObj.optBoolean("AdStatsEnabled", false);
                    adStatsPercentage = metaObj.optInt("AdStatsPercentage", 0);
                    adjustDisabled = metaObj.optBoolean("AdjustDisabled", false);
                    adjustRevenueShareEnabled = metaObj.optBoolean("AdjustRevenueShareEnabled", false);
                    // The short key AdjRevenueShareEnabled, when present, overrides
                    // AdjustRevenueShareEnabled, which only serves as its fallback.
                    adjustRevenueShareEnabled = metaObj.optBoolean("AdjRevenueShareEnabled", adjustRevenueShareEnabled);
                    firebaseRevenueShareEnabled = metaObj.optBoolean("FirebaseRevenueShareEnabled", DebugFlags.isDebug());
                    appsflyerDisabled = metaObj.optBoolean("AppsflyerDisabled", false);
                    appsflyerRevenueShareEnabled = metaObj.optBoolean("AfyRevenueShareEnabled", false);
                    airbridgeDisabled = metaObj.optBoolean("AirbridgeDisabled", false);
                    airbridgeRevenueShareEnabled = metaObj.optBoolean("AirbridgeRevenueShareEnabled", false);
                    disableAdStatusChanged = metaObj.optBoolean("DisableAdStatusChanged", false);
                    // RevenueSource is a single string, so at most one of the two revenue-source
                    // flags is true here. Any other value leaves both false.
                    maxRevenueSource = metaObj.optString("RevenueSource", "").equals("MAX");
                    ironSourceRevenueSource = metaObj.optString("RevenueSource", "").equals("IRONSOURCE");
                    revenueSendPeriod = metaObj.optInt("RevenueSendPeriod", 0);
                    sendScoreDataToApi = metaObj.optBoolean("SendScoreDataToAPI", false);
                    sendAppStatusToApi = metaObj.optBoolean("SendAppStatusToAPI", false);
                    mergeRemoteConfig = metaObj.optBoolean("MergeRemoteConfig", false);
                    externalRevenueDisabled = metaObj.optBoolean("ExternalRevenueDisabled", false);
                    adjustNativeRatio = metaObj.optBoolean("AdjustNativeRatio", false);
                    adReportingPercentage = metaObj.optInt("AdReportingPercentage", -1);
                    autoCmpDetection = metaObj.optBoolean("AutoCMPDetection", false);
                    appHarbrEnabled = metaObj.optBoolean("AppHarbrEnabled", DebugFlags.isDebug());
                    appHarbrLogEnabled = metaObj.optBoolean("AppHarbrLogEnabled", DebugFlags.isDebug());
                    appHarbrKey = metaObj.optString("AppHarbrKey", DebugFlags.isDebug() ? "APPHARBR_KEY_PLACEHOLDER" : "");
                    appHarbrInterstitialTimeLimit = metaObj.optInt("AppHarbrInterstitialTimeLimit", DebugFlags.isDebug() ? 40 : 0);
                    appHarbrMuteAd = metaObj.optBoolean("AppHarbrMuteAd", false);
                    autoCmpInitialization = metaObj.optBoolean("AutoCMPInitialization", DebugFlags.isDebug());
                    testerAdShowLogEnabled = metaObj.optBoolean("TesterAdShowLogEnabled", DebugFlags.isDebug());
                    remoteConfigVersion = metaObj.optInt("RemoteConfigVersion", 0);
                    useMedApiHttps = metaObj.optBoolean("UseMedApiHttps", true);
                    dynamicFpSamplePercentage = metaObj.optInt("DynamicFPSamplePercentage", 10);
                    showDurationDivider = metaObj.optInt("ShowDurationDivider", -1);
                    showDurationPercentage = metaObj.optInt("ShowDurationPercentage", 50);
                }
                // These four keys are read from the payload root, not from Meta, and are read even
                // when Meta is missing.
                hasCampaign = jsonObject.optBoolean("HasCampaign", false);
                hasSubscription = jsonObject.optBoolean("HasSubscription", false);
                // A null fallback means serverVersion is null when SV is absent.
                serverVersion = jsonObject.optString("SV", null);
                forceServerCampaignId = jsonObject.optBoolean("ForceServerCampaignId", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Overlays the Meta block of another payload onto this instance. Each handled key replaces
         * the current value only when it is present, and otherwise the current value stays. Keys
         * this method does not read, such as AnalyticsEnabled, AdminMode and the revenue-share
         * flags, stay as they are, and so do the root-level values.
         */
        public void applyMeta(JSONObject jsonObject) {
            if (null != jsonObject) {
                try {
                    JSONObject metaObj = jsonObject.optJSONObject("Meta");
                    if (null != metaObj && !metaObj.equals(JSONObject.NULL)) {
                        bidTimeout = metaObj.optInt("BidTimeout", bidTimeout);
                        // getBoolean throws on a value it cannot read as a boolean, such as "yes".
                        // The catch absorbs the error, and every key after this one in the overlay
                        // is then skipped.
                        failToShowOnFirstFail = metaObj.has("FailToShowOnFirstFail") ? metaObj.getBoolean("FailToShowOnFirstFail") : failToShowOnFirstFail;
                        impressionSendPeriod = metaObj.optInt("ImpressionSendPeriod", impressionSendPeriod);
                        impressionSendOnEach = metaObj.optBoolean("ImpressionSendOnEach", impressionSendOnEach);
                        revenueSendPeriod = metaObj.optInt("RevenueSendPeriod", revenueSendPeriod);
                        // The revenue-source flags can only be turned on here; a missing or
                        // different RevenueSource keeps the current value.
                        maxRevenueSource = metaObj.optString("RevenueSource", "").equals("MAX") || maxRevenueSource;
                        ironSourceRevenueSource = metaObj.optString("RevenueSource", "").equals("IRONSOURCE") || ironSourceRevenueSource;
                        sendScoreDataToApi = metaObj.optBoolean("SendScoreDataToAPI", sendScoreDataToApi);
                        sendAppStatusToApi = metaObj.optBoolean("SendAppStatusToAPI", sendAppStatusToApi);
                        mergeRemoteConfig = metaObj.optBoolean("MergeRemoteConfig", mergeRemoteConfig);
                        adjustNativeRatio = metaObj.optBoolean("AdjustNativeRatio", adjustNativeRatio);
                        externalRevenueDisabled = metaObj.optBoolean("ExternalRevenueDisabled", externalRevenueDisabled);
                        adReportingPercentage = metaObj.optInt("AdReportingPercentage", adReportingPercentage);
                        autoCmpDetection = metaObj.optBoolean("AutoCMPDetection", autoCmpDetection);
                        appHarbrEnabled = metaObj.optBoolean("AppHarbrEnabled", appHarbrEnabled);
                        appHarbrLogEnabled = metaObj.optBoolean("AppHarbrLogEnabled", appHarbrLogEnabled);
                        appHarbrInterstitialTimeLimit = metaObj.optInt("AppHarbrInterstitialTimeLimit", appHarbrInterstitialTimeLimit);
                        appHarbrMuteAd = metaObj.optBoolean("AppHarbrMuteAd", appHarbrMuteAd);
                        autoCmpInitialization = metaObj.optBoolean("AutoCMPInitialization", autoCmpInitialization);
                        dynamicFpSamplePercentage = metaObj.optInt("DynamicFPSamplePercentage", dynamicFpSamplePercentage);
                        showDurationDivider = metaObj.optInt("ShowDurationDivider", showDurationDivider);
                        showDurationPercentage = metaObj.optInt("ShowDurationPercentage", showDurationPercentage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One tester entry. active is set to true for every parsed entry and is not read from the
     * JSON.
     */
    public static class Tester {
        public String id;
        public boolean active;
        public boolean isAdmin;
        public boolean adNetworkLogs;
        public boolean testAds;
        public boolean sandboxBidding;

        public Tester(JSONObject json) {
            // Uppercased with a fixed English locale, so the result does not depend on the device
            // locale. A missing ID becomes "".
            this.id = json.optString("ID", "").toUpperCase(Locale.ENGLISH);
            this.active = true;
            this.isAdmin = json.optBoolean("IsAdmin", false);
            this.adNetworkLogs = json.optBoolean("AdNetworkLogs", false);
            this.testAds = json.optBoolean("TestAds", false);
            this.sandboxBidding = json.optBoolean("SandboxBidding", false);
        }

        /**
         * Writes the same keys the constructor reads, except active, which the constructor always
         * sets to true.
         */
        public String toJson() {
            return String.format("{\"ID\":\"%s\",\"IsAdmin\":%b, \"AdNetworkLogs\":%b,\"TestAds\":%b,\"SandboxBidding\":%b}", id, isAdmin, adNetworkLogs, testAds, sandboxBidding);
        }
    }
}
