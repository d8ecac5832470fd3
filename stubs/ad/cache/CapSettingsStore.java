// Stand-in for the PrineRel SDK's cap settings (ad.cache.CapSettingsStore), not in the tree: the
// tag caps ("TagCaps": {tag: {DailyCap, ImpressionInterval}}) and zone caps ("ZoneCaps": {zoneId:
// {DailyCap, HourlyCap, ImpressionInterval, ImpressionDelay}}) of the server's config answer.
package ad.cache;

import org.json.JSONObject;

import app.config.AdEventCounters;
import app.config.BasePlacementConfig;

public class CapSettingsStore {
    private static final CapSettingsStore INSTANCE = new CapSettingsStore();
    private volatile JSONObject tags = new JSONObject(), zones = new JSONObject();

    public static CapSettingsStore getInstance() { return INSTANCE; }

    void load(JSONObject config) {
        tags = config.optJSONObject("TagCaps") != null ? config.optJSONObject("TagCaps") : new JSONObject();
        zones = config.optJSONObject("ZoneCaps") != null ? config.optJSONObject("ZoneCaps") : new JSONObject();
    }

    /** The tag's limits: daily cap in bannerCount, impression interval (s) in showCount; null for none. */
    public AdEventCounters getTagCounters(String tag) {
        JSONObject t = tags.optJSONObject(tag);
        if (t == null) return null;
        AdEventCounters c = new AdEventCounters();
        c.bannerCount = t.optInt("DailyCap");
        c.showCount = t.optInt("ImpressionInterval");
        return c;
    }

    /** Caps set for the zone in the config override the zone answer's own. */
    public void applyZoneConfig(BasePlacementConfig config) {
        JSONObject z = zones.optJSONObject(config.zoneId);
        if (z == null) return;
        config.dailyCap = z.optInt("DailyCap", config.dailyCap);
        config.hourlyCap = z.optInt("HourlyCap", config.hourlyCap);
        config.impressionInterval = z.optInt("ImpressionInterval", config.impressionInterval);
        config.impressionDelay = z.optInt("ImpressionDelay", config.impressionDelay);
    }
}
