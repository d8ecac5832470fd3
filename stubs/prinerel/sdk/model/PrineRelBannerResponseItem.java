// Stand-in for the PrineRel SDK's placement item (prinerel.sdk.model.PrineRelBannerResponseItem,
// obfuscated field names kept as called), not in the tree: one placement of a zone answer.
package prinerel.sdk.model;

import org.json.JSONObject;

public class PrineRelBannerResponseItem {
    /** d: hourly cap, c_4: daily cap, e: impression interval (s), h/r: NFFC count/hours, g: cache minutes, u: priority. */
    public int c_4, d, e, g, h, r, u;
    /** i: network, m: kind, n: placement id, o: tag, p: target URL, q: image URL, s: ratio, t: call to action, v: source. */
    public String i, m, n, o, p, q, s, t, v;
    /** w: active, U: bid item. */
    public boolean w, U;
    public final State d0 = new State();
    private final String json;

    public static class State {
        public boolean s;
    }

    public PrineRelBannerResponseItem(JSONObject o) {
        json = o.toString();
        i = o.optString("Network"); m = o.optString("Type"); n = o.optString("PlacementId");
        this.o = o.optString("Tag"); p = o.optString("TargetUrl"); q = o.optString("ImageUrl");
        s = o.optString("Ratio"); t = o.optString("Cta"); v = o.optString("Source");
        d = o.optInt("HourlyCap"); c_4 = o.optInt("DailyCap"); e = o.optInt("ImpressionInterval");
        h = o.optInt("NffcCount"); r = o.optInt("NffcHours"); g = o.optInt("CacheMinutes");
        u = o.optInt("Priority"); w = o.optBoolean("Active", true); U = o.optBoolean("Bid");
    }

    @Override
    public String toString() { return json; }
}
