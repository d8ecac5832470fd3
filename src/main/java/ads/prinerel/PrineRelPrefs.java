/*
 * Wraps one private SharedPreferences file as a singleton that holds preference key names and
 * reads the stored ad network data as JSON. getInstance builds it from the first Context it
 * receives. getInstanceOrNull lets callers without a Context reuse an instance that already
 * exists.
 */
package ads.prinerel;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class PrineRelPrefs {
    public static final Object lock = new Object();
    public static PrineRelPrefs instance;
    /**
     * Default text for a missing JSON value: the string form of an empty JSONObject.
     */
    public final String emptyJson = new JSONObject().toString();
    public final String idKey = "KEY_ID";
    public final String logEnabledKey = "KEY_IS_LOG_ENABLED";
    public final String userIdKey = "KEY_USER_ID";
    public final String appIdKey = "KEY_APP_ID";
    public final String userRegisterKey = "KEY_USER_REGISTER_DATA";
    public final String serverDeltaKey = "KEY_SERVER_DELTA_TIME";
    public final String templatePrefixKey = "KEY_TEMPLATE_PREFIX";
    public final String templateVersionsKey = "KEY_TEMPLATE_VERSIONS";
    public final String adFcapKey = "KEY_AD_FCAP_VALUES";
    public final String campaignTrackedKey = "KEY_CAMPAIGN_TRACKED";
    public final String adCacheCountryKey = "KEY_AD_CACHE_COUNTRY";
    public final String adCacheStateKey = "KEY_AD_CACHE_STATE";
    public final String adCacheIdfaKey = "KEY_AD_CACHE_IDFA";
    public final String adCacheConsentKey = "KEY_AD_CACHE_CONSENT";
    public final String adNetworkDataKey = "KEY_AD_NETWORK_DATA";
    public SharedPreferences prefs;

    public PrineRelPrefs(Context context) {
        // Only the SharedPreferences is kept, not the Context.
        this.prefs = context.getSharedPreferences("AFAPREFS", Context.MODE_PRIVATE);
    }

    public static PrineRelPrefs getInstanceOrNull(Context context) {
        // Returns the existing instance whatever Context is passed. With no instance and a null
        // Context it returns null, so callers have to check the result.
        if (instance != null) return instance;
        if (context != null) return getInstance(context);
        return null;
    }

    public static PrineRelPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                // The first Context to get here is the one used; later Contexts are ignored.
                if (instance == null) instance = new PrineRelPrefs(context);
            }
        }
        return instance;
    }

    public JSONObject getAdNetworkData() throws Exception {
        // A missing key parses to an empty object. Stored text that is not a JSON object makes the
        // JSONObject constructor throw to the caller.
        return new JSONObject(prefs.getString(adNetworkDataKey, emptyJson));
    }
}
