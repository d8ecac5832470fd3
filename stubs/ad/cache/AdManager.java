// Stand-in for the PrineRel SDK's ad manager (ad.cache.AdManager), not in the tree: at start it
// asks PrineRel's server for the app's config, hands it to the configuration and the SDK's remote
// config, and reports the init steps to PrineRel (an error ends the init as failed).
package ad.cache;

import android.content.Context;

import org.json.JSONObject;

import ads.callback.ResponseCallback;
import ads.net.AdRequest2;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() { return INSTANCE; }

    public PrineRelInitParams getConfiguration() { return PrineRel.getInstance().getConfiguration(); }
    public Context getContext() { return PrineRel.getInstance().getContext(); }
    public boolean isConfigured() { return PrineRel.getInstance().isConfigured(); }
    public String getAppId() { return PrineRel.getInstance().getAppId(); }

    public void initialize(Context context) {
        PrineRel sdk = PrineRel.getInstance();
        JSONObject body = new JSONObject();
        try {
            body.put("AppId", sdk.getAppId()).put("DeviceId", sdk.getDeviceId())
                    .put("SDKVersion", sdk.getVersion(context)).put("Consent", getConfiguration().getConsentStatus());
        } catch (Exception ignored) {
        }
        new AdRequest2<JSONObject>(AdRequest2.RequestType.INIT, "", new ResponseCallback<JSONObject>() {
            @Override
            public void onError(String message, Exception e) {
                AdLogger.warn("PrineRel config request failed: " + message);
                sdk.onStepDone(null, true);
            }

            @Override
            public void onResponse(JSONObject config) {
                getConfiguration().applyServerConfig(config);
                getConfiguration().setLastRequestTime(System.currentTimeMillis());
                a0_2.d().load(config.optJSONObject("RemoteConfig"));
                for (String step : new String[]{"CONFIGURATION", "EXPERIMENT", "REMOTE_CONFIG", "UMP"}) {
                    sdk.onStepDone(step, false);
                }
            }
        }).execute(body.toString());
    }
}
