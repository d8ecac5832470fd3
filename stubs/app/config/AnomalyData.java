// Stand-in for the PrineRel SDK's anomaly record (app.config.AnomalyData), not in the tree: a zone,
// what went wrong there, and the sender's platform, app and device. toString() is the JSON body
// without its braces, and the constructor reads that text back.
package app.config;

import org.json.JSONObject;

public class AnomalyData {
    public String zoneId = "", detail = "", platform = "", appId = "", deviceId = "";

    public AnomalyData(String zoneId, String detail) {
        this.zoneId = zoneId;
        this.detail = detail;
    }

    public AnomalyData(String text) {
        try {
            JSONObject o = new JSONObject("{" + text + "}");
            zoneId = o.optString("ZoneId"); detail = o.optString("Detail"); platform = o.optString("Platform");
            appId = o.optString("AppId"); deviceId = o.optString("DeviceId");
        } catch (Exception ignored) {
        }
    }

    @Override
    public String toString() {
        String s = new JSONObject(new java.util.LinkedHashMap<String, Object>() {{
            put("ZoneId", zoneId); put("Detail", detail); put("Platform", platform); put("AppId", appId); put("DeviceId", deviceId);
        }}).toString();
        return s.substring(1, s.length() - 1);
    }
}
