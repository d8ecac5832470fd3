// Stand-in for the PrineRel SDK's ad manager (ad.cache.AdManager), not in the tree: at start it
// forwards activity events to PrineRel, asks PrineRel's server for the app's config, hands it to
// the configuration, the SDK's remote config and cap settings, starts MAX revenue reporting and
// the install referrer when the config says so, and reports the init steps to PrineRel (an error
// ends the init as failed). Ad events go to the server.
package ad.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import ads.callback.ResponseCallback;
import ads.net.AdRequest2;
import app.adnetwork.AppLovinRevenueAdapter;
import prinerel.sdk.model.PrineRelBannerResponseItem;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() { return INSTANCE; }

    public PrineRelInitParams getConfiguration() { return PrineRel.getInstance().getConfiguration(); }
    public Context getContext() { return PrineRel.getInstance().getContext(); }
    public boolean isConfigured() { return PrineRel.getInstance().isConfigured(); }
    public String getAppId() { return PrineRel.getInstance().getAppId(); }

    /** Reports an ad event (1 = loaded) of a placement to the server. */
    public void track(int event, PrineRelBannerResponseItem item) {
        try {
            PrineRelEvents.getInstance().send(new JSONObject().put("Event", "ad").put("Code", event)
                    .put("Placement", item.n).put("Network", item.i).put("Tag", item.o));
        } catch (Exception e) {
            AdLogger.logException("track", e, false);
        }
    }

    public void reportAdEvent(int event, PrineRelBannerResponseItem item) { track(event, item); }

    public void releaseListener(String listener) { AdLogger.log("listener released: " + listener); }

    public void initialize(Context context) {
        PrineRel sdk = PrineRel.getInstance();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new ActivityLifecycleForwarder(new ActivityLifecycleForwarder.ActivityListener() {
                    public void onActivityStarted(Activity a) { sdk.onActivityCreated(a); }
                    public void onActivityResumed(Activity a) { sdk.onActivityResumed(a); }
                    public void onActivityPaused(Activity a) { sdk.onActivityPaused(a); }
                    public void onActivityStopped(Activity a) { sdk.onActivityStopped(a); }
                    public void onActivityDestroyed(Activity a) { sdk.onActivityDestroyed(a); }
                }));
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
                a0_2.d().load(config.optJSONObject("RemoteConfig"));
                CapSettingsStore.getInstance().load(config);
                if (getConfiguration().getSettings().maxRevenueSource) new AppLovinRevenueAdapter().onSent();
                new InstallReferrerTracker().startTracking();
                for (String step : new String[]{"CONFIGURATION", "EXPERIMENT", "REMOTE_CONFIG", "UMP"}) {
                    sdk.onStepDone(step, false);
                }
            }
        }).execute(body.toString());
    }
}
