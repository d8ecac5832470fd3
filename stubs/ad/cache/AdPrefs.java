// Stand-in for the PrineRel SDK's preference store (ad.cache.AdPrefs), not in the tree: the
// in-tree "AFAPREFS" wrapper PrineRelPrefs with the members the SDK code calls.
package ad.cache;

import android.content.Context;

import java.util.UUID;

import ads.prinerel.PrineRelPrefs;

public class AdPrefs extends PrineRelPrefs {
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

    /** A random id made once per install. */
    public String getDeviceId() {
        String id = prefs.getString(idKey, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(idKey, id).apply();
        }
        return id;
    }

    public String getAppId() { return prefs.getString(appIdKey, ""); }
    public void setAppId(String appId) { prefs.edit().putString(appIdKey, appId).apply(); }
    public void setConsent(String status) { prefs.edit().putString(adCacheConsentKey, status).apply(); }
    public void clear() { prefs.edit().clear().apply(); }
}
