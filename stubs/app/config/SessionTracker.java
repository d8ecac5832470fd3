// Stand-in for the PrineRel SDK's ad-refresh config (ARConfig) section (app.config.SessionTracker), not in the tree: the
// section as sent.
package app.config;

import org.json.JSONObject;

public class SessionTracker {
    public final JSONObject values;

    public SessionTracker(JSONObject values) { this.values = values; }
}
