// Stand-in for the PrineRel SDK's init configuration (ad.cache.PrineRelInitParams, obfuscated m_2
// in the SDK), not in the tree: app id, context, executor, consent state, and the server's config
// answer as parsed by the in-tree app.config.RemoteConfig.
package ad.cache;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.config.NetworkConfig;
import app.config.RemoteConfig;

public class PrineRelInitParams {
    public Activity activity;
    public Context context;
    public ThreadPoolExecutor executor;
    private final String appId;
    private String consentStatus = "-1";
    private boolean consentRequired = true;
    private boolean testMode;
    private long lastRequestTime;
    private RemoteConfig remoteConfig = new RemoteConfig();
    private JSONObject meta = new JSONObject();

    public PrineRelInitParams(Activity activity, String appId) {
        this.activity = activity;
        this.context = activity != null ? activity.getApplicationContext() : null;
        this.appId = appId;
    }

    public String getAppId() { return appId; }
    public int getTimeoutSeconds() { return meta.optInt("TimeoutSeconds"); }
    public String getConsentStatus() { return consentStatus; }
    public long getLastRequestTime() { return lastRequestTime; }
    public void setInitPending(boolean pending) { if (!pending) lastRequestTime = System.currentTimeMillis(); }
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
    public void finishInitialization() { applyConsent(); }

    public void applyServerConfig(JSONObject config) {
        remoteConfig = new RemoteConfig(config);
        meta = config.optJSONObject("Meta") != null ? config.optJSONObject("Meta") : new JSONObject();
    }

    public RemoteConfig.MetaSettings getSettings() { return remoteConfig.getSettings(); }

    public boolean isVendorEnabled(String name) {
        NetworkConfig n = remoteConfig.getNetworks().get(name);
        return n != null && n.isEnabled();
    }

    public boolean isVendorDisabled(String name) {
        NetworkConfig n = remoteConfig.getNetworks().get(name);
        return n != null && !n.isEnabled();
    }

    public boolean isAdsEnabled() { return meta.optBoolean("IsEnabled", true); }
    public boolean isDeviceScoreEnabled() { return getSettings().sendScoreDataToApi; }
    public boolean isAnomalyCheckEnabled() { return meta.optBoolean("AnomalyCheckEnabled"); }
    public String getAppHarbrApiKey() { return getSettings().appHarbrKey != null ? getSettings().appHarbrKey : ""; }
    public int getAppHarbrInterstitialTimeLimit() { return getSettings().appHarbrInterstitialTimeLimit; }
    public boolean isAppHarbrMuteAd() { return getSettings().appHarbrMuteAd; }
    public long getRevenueSendDelay() { return getSettings().revenueSendPeriod * 1000L; }
    public int getNffc2Cap() { return meta.optInt("Nffc2Cap"); }
    public boolean isInstallReferrerEnabled() { return meta.optBoolean("InstallReferrerEnabled"); }
}
