// Stand-in for the PrineRel SDK's randomizer settings (app.config.CapSettingsStore), not in the
// tree: the "Params" list of percent/multiplier pairs.
package app.config;

import org.json.JSONArray;
import org.json.JSONObject;

public class CapSettingsStore {
    public final JSONArray params;

    public CapSettingsStore(JSONObject o) {
        params = o.optJSONArray("Params") != null ? o.optJSONArray("Params") : new JSONArray();
    }
}
