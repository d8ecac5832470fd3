// Stand-in for the PrineRel SDK's experiment entry (app.config.ExperimentConfig), not in the tree:
// its definition's id and optional key.
package app.config;

import org.json.JSONObject;

public class ExperimentConfig {
    public final Definition definition;

    public static class Definition {
        public String id, key;
        public boolean hasKey;
    }

    public ExperimentConfig(JSONObject o) {
        definition = new Definition();
        definition.id = o.optString("Id");
        definition.key = o.optString("Key");
        definition.hasKey = o.has("Key");
    }
}
