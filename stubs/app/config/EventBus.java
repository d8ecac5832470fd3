// Stand-in for the PrineRel SDK's first-party config (FPConfig) section (app.config.EventBus), not in the tree: the
// section as sent.
package app.config;

import org.json.JSONObject;

public class EventBus {
    public final JSONObject values;

    public EventBus(JSONObject values) { this.values = values; }
}
