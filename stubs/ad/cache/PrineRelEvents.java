// Stand-in for the PrineRel SDK's event channel to its server (ad.cache.PrineRelEvents), not in
// the tree: the user id, the mediation session, the foreground state and purchase reports.
package ad.cache;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.callback.ResponseCallback;
import ads.net.AdRequest2;

public class PrineRelEvents {
    private static final PrineRelEvents INSTANCE = new PrineRelEvents();
    private final String session = UUID.randomUUID().toString();
    private boolean foreground;

    public static PrineRelEvents getInstance() { return INSTANCE; }

    public String getMediationSession() { return session; }
    public long getCurrentTime() { return System.currentTimeMillis(); }
    public void setForeground(boolean foreground) { this.foreground = foreground; }

    public String getUserId() {
        AdPrefs prefs = AdPrefs.getInstance();
        return prefs != null ? prefs.getDeviceId() : "";
    }

    public void trackPurchase(String itemName, String orderId, String receipt, String[] types, boolean inApp) {
        try {
            JSONObject event = new JSONObject().put("Event", "purchase").put("User", getUserId())
                    .put("Session", session).put("Item", itemName).put("OrderId", orderId)
                    .put("Receipt", receipt).put("Types", new JSONArray(types)).put("InApp", inApp);
            send(event);
        } catch (Exception e) {
            AdLogger.logException("trackPurchase", e, false);
        }
    }

    /** Sends the attribution ids stored for this install. */
    public void sendUpdate() {
        AdPrefs p = AdPrefs.getInstance();
        try {
            send(new JSONObject().put("Event", "update").put("User", getUserId()).put("AdjustId", p.getAdjustId())
                    .put("AppsFlyerId", p.getAppsFlyerId()).put("AirbridgeId", p.getAirbridgeId()));
        } catch (Exception e) {
            AdLogger.logException("sendUpdate", e, false);
        }
    }

    /** Sends one event, stamped with whether the app is in the foreground. */
    void send(JSONObject event) {
        try {
            event.put("Foreground", foreground);
        } catch (Exception ignored) {
        }
        new AdRequest2<JSONObject>(AdRequest2.RequestType.SEND_EVENT, "", new ResponseCallback<JSONObject>() {
            @Override
            public void onError(String message, Exception e) { AdLogger.warn("event not sent: " + message); }

            @Override
            public void onResponse(JSONObject response) { AdLogger.logDebug("event sent: " + response); }
        }).execute(event.toString());
    }
}
