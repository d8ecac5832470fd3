// Stand-in for the PrineRel SDK's remote config (ad.cache.a0_2, obfuscated names kept as called),
// not in the tree: the "RemoteConfig" key/value object of the server's config answer; a key it
// lacks gives the caller's default.
package ad.cache;

import org.json.JSONObject;

public final class a0_2 {
    private static final a0_2 INSTANCE = new a0_2();
    private volatile JSONObject values = new JSONObject();

    public static a0_2 d() { return INSTANCE; }

    void load(JSONObject values) { this.values = values != null ? values : new JSONObject(); }

    public Boolean b(String key, Boolean def) { return values.has(key) ? values.optBoolean(key) : def; }
    public Long e(String key, Long def) { return values.has(key) ? values.optLong(key) : def; }
    public String g(String key, String def) { return values.has(key) ? values.optString(key) : def; }
}
