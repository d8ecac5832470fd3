// Stand-in for the PrineRel SDK's preference store (ad.cache.AdPrefs, also called AnomalyStore),
// not in the tree: the in-tree "AFAPREFS" wrapper PrineRelPrefs with the members the SDK code
// calls. Revenue reports are written and read here under one key.
package ad.cache;

import android.content.Context;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.prinerel.PrineRelPrefs;
import app.config.AdEventCounters;
import app.config.AnomalyData;
import app.config.CountWithTimestamp;
import app.config.RemoteConfig;

public class AdPrefs extends PrineRelPrefs {
    private static final String REVENUE = "KEY_REVENUE_REPORTS", TESTER = "KEY_TESTER", RATE = "RATE*";

    public AdPrefs(Context context) {
        super(context);
    }

    public static void init(Context context) {
        synchronized (lock) {
            if (!(instance instanceof AdPrefs)) instance = new AdPrefs(context);
        }
    }

    public static AdPrefs getInstance() {
        return (AdPrefs) instance;
    }

    private String get(String key) { return prefs.getString(key, ""); }
    private void put(String key, String value) { prefs.edit().putString(key, value).apply(); }

    /** A random id made once per install. */
    public String getDeviceId() {
        String id = get(idKey);
        if (id.isEmpty()) put(idKey, id = UUID.randomUUID().toString());
        return id;
    }

    public String getAppId() { return get(appIdKey); }
    public void setAppId(String appId) { put(appIdKey, appId); }
    public void setConsent(String status) { put(adCacheConsentKey, status); }
    public void clear() { prefs.edit().clear().apply(); }
    public String getCountry() { return get(adCacheCountryKey); }
    public boolean hasInstallReferrer() { return !get(campaignTrackedKey).isEmpty(); }
    public void setInstallReferrer(String referrer) { put(campaignTrackedKey, referrer); }
    public String getAdjustId() { return get("KEY_ADJUST_ID"); }
    public void setAdjustId(String id) { put("KEY_ADJUST_ID", id); }
    public String getAirbridgeId() { return get("KEY_AIRBRIDGE_ID"); }
    public void setAirbridgeId(String id) { put("KEY_AIRBRIDGE_ID", id); }
    public String getAppsFlyerId() { return get("KEY_APPSFLYER_ID"); }
    public void setAppsFlyerId(String id) { put("KEY_APPSFLYER_ID", id); }

    public RemoteConfig.Tester getTester() {
        try {
            return get(TESTER).isEmpty() ? null : new RemoteConfig.Tester(new JSONObject(get(TESTER)));
        } catch (Exception e) {
            return null;
        }
    }

    public void setAnomaly(AnomalyData data) { put("ANOMALY*" + data.zoneId, data.toString()); }
    public String getAnomaly(String zoneId) { return get("ANOMALY*" + zoneId); }
    public void clearAnomaly(String zoneId) { prefs.edit().remove("ANOMALY*" + zoneId).apply(); }

    /** Adds one report (a JSON object text) and remembers the country it came from. */
    public synchronized void saveImpressionRevenue(String json, String country) {
        JSONArray reports = getRevenueReports();
        reports.put(json);
        put(REVENUE, reports.toString());
        if (country != null) put(adCacheCountryKey, country);
    }

    public synchronized JSONArray getRevenueReports() {
        try {
            return new JSONArray(prefs.getString(REVENUE, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public synchronized void clearRevenueReports() { prefs.edit().remove(REVENUE).apply(); }

    public void saveCapState(String key, AdEventCounters c) {
        put(adFcapKey + "*" + key, c.clickCount + "," + c.fillTimeTotal + "," + c.fillCount + "," + c.lastFillTime + ","
                + c.lastErrorTime + "," + c.skipCount + "," + c.lastSkipTime + "," + c.videoErrors + "," + c.totalVideoTime + ","
                + c.rewardCount + "," + c.firstShowTime + "," + c.rewardErrors + "," + c.lastShowTime + "," + c.totalShowTime);
    }

    public void restoreCapState(String key, AdEventCounters c) {
        String[] v = get(adFcapKey + "*" + key).split(",");
        if (v.length < 14) return;
        c.clickCount = Integer.parseInt(v[0]); c.fillTimeTotal = Long.parseLong(v[1]);
        c.fillCount = Integer.parseInt(v[2]); c.lastFillTime = Long.parseLong(v[3]);
        c.lastErrorTime = Long.parseLong(v[4]); c.skipCount = Integer.parseInt(v[5]);
        c.lastSkipTime = Long.parseLong(v[6]); c.videoErrors = Integer.parseInt(v[7]);
        c.totalVideoTime = Long.parseLong(v[8]); c.rewardCount = Integer.parseInt(v[9]);
        c.firstShowTime = Long.parseLong(v[10]); c.rewardErrors = Integer.parseInt(v[11]);
        c.lastShowTime = Long.parseLong(v[12]); c.totalShowTime = Long.parseLong(v[13]);
    }

    public void saveRateLimitState(String zoneId, CountWithTimestamp c) { put(RATE + zoneId, c.count + "," + c.timestamp); }

    public void restoreRateLimitState(String zoneId, CountWithTimestamp c) {
        String[] v = get(RATE + zoneId).split(",");
        if (v.length < 2) return;
        c.count = Integer.parseInt(v[0]);
        c.timestamp = Long.parseLong(v[1]);
    }
}
