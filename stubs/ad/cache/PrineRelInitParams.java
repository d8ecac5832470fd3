// Stand-in for the PrineRel SDK's init configuration (ad.cache.PrineRelInitParams, obfuscated
// m_2 in the SDK), not in the tree: app id, context, executor, consent state, and the "Meta"
// settings of the server's config answer.
package ad.cache;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrineRelInitParams {
    public Activity activity;
    public Context context;
    public ThreadPoolExecutor executor;
    private final String appId;
    private String consentStatus = "-1";
    private boolean consentRequired = true;
    private boolean initPending = true;
    private boolean testMode;
    private long lastRequestTime;
    private JSONObject meta = new JSONObject();
    private final Map<String, Boolean> networks = new HashMap<>();

    public PrineRelInitParams(Activity activity, String appId) {
        this.activity = activity;
        this.context = activity != null ? activity.getApplicationContext() : null;
        this.appId = appId;
    }

    public String getAppId() { return appId; }
    public int getTimeoutSeconds() { return meta.optInt("TimeoutSeconds", 0); }
    public String getConsentStatus() { return consentStatus; }
    public long getLastRequestTime() { return lastRequestTime; }
    public void setLastRequestTime(long time) { lastRequestTime = time; }
    public void setInitPending(boolean pending) { initPending = pending; }
    public void setConsentRequired(boolean required) { consentRequired = required; }
    public boolean isTestMode() { return testMode; }

    public void setConsent(boolean consented) {
        consentStatus = consented ? "1" : "0";
        applyConsent();
    }

    /** Without a consent requirement the SDK counts as consented. */
    public void applyConsent() {
        if (!consentRequired) consentStatus = "1";
        if (AdPrefs.getInstance() != null) AdPrefs.getInstance().setConsent(consentStatus);
    }

    public void prepare() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        }
    }

    public void enableDebugMode() { AdLogger.debugEnabled = true; }
    public void enableTestMode() { testMode = true; }
    public void finishInitialization() { initPending = false; }

    /** Takes the "Meta" and "Networks" parts of the server's config answer. */
    public void applyServerConfig(JSONObject config) {
        meta = config.optJSONObject("Meta") != null ? config.optJSONObject("Meta") : new JSONObject();
        networks.clear();
        JSONArray list = config.optJSONArray("Networks");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject n = list.optJSONObject(i);
            if (n != null) networks.put(n.optString("Name"), n.optBoolean("Enabled", true));
        }
    }

    public boolean isVendorEnabled(String name) { return Boolean.TRUE.equals(networks.get(name)); }
    public boolean isAdsEnabled() { return meta.optBoolean("IsEnabled", true); }
    public boolean isDeviceScoreEnabled() { return meta.optBoolean("SendScoreDataToAPI", false); }
    public boolean isAnomalyCheckEnabled() { return meta.optBoolean("AnomalyCheckEnabled", false); }
    public String getAppHarbrApiKey() { return meta.optString("AppHarbrKey", ""); }
    public int getAppHarbrInterstitialTimeLimit() { return meta.optInt("AppHarbrInterstitialTimeLimit", 0); }
    public boolean isAppHarbrMuteAd() { return meta.optBoolean("AppHarbrMuteAd", false); }
    public long getRevenueSendDelay() { return meta.optInt("RevenueSendPeriod", 0) * 1000L; }
    public int getNffc2Cap() { return meta.optInt("Nffc2Cap", 0); }
    public boolean isInstallReferrerEnabled() { return meta.optBoolean("InstallReferrerEnabled", false); }
}
