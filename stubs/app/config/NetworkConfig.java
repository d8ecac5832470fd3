// Stand-in for the PrineRel SDK's network entry (app.config.NetworkConfig), not in the tree.
package app.config;

import org.json.JSONObject;

public class NetworkConfig {
    private final String name;
    private final boolean analytics, enabled;

    public NetworkConfig(JSONObject o) {
        name = o.optString("Name");
        analytics = o.optBoolean("AnalyticsEnabled");
        enabled = o.optBoolean("Enabled", true);
    }

    public String getName() { return name; }
    public boolean isAnalyticsEnabled() { return analytics; }
    public boolean isEnabled() { return enabled; }
}
