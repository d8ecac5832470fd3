// Stand-in for the PrineRel SDK's zone answer base (app.config.BasePlacementConfig), not in the
// tree: the zone's caps and rate limit, and its placements split into waterfall, high-priority and
// bid lists by the subclass's loadPlacements.
package app.config;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONObject;

import ad.cache.AdCache;
import ad.cache.PrineRel;
import ad.cache.PrineRelInitParams;
import prinerel.sdk.model.PrineRelBannerResponseItem;

public abstract class BasePlacementConfig {
    public String zoneId, zoneName;
    public int rateLimitCount, rateLimitPeriod, dailyCap, hourlyCap, impressionInterval, impressionDelay;
    public boolean allowForceShow, rateLimitResult, isFirstRequest, needToUpdate;
    public ArrayList<PrineRelBannerResponseItem> waterfallItems = new ArrayList<>(), highPriorityItems = new ArrayList<>(), bidItems = new ArrayList<>();

    public BasePlacementConfig(JSONObject o, boolean isFirstRequest, boolean needToUpdate) throws Exception {
        this.isFirstRequest = isFirstRequest;
        this.needToUpdate = needToUpdate;
        zoneId = o.getString("ZoneId");
        zoneName = o.optString("ZoneName", zoneId);
        rateLimitCount = o.optInt("RateLimitCount");
        rateLimitPeriod = o.optInt("RateLimitPeriod");
        dailyCap = o.optInt("DailyCap");
        hourlyCap = o.optInt("HourlyCap");
        impressionInterval = o.optInt("ImpressionInterval");
        impressionDelay = o.optInt("ImpressionDelay");
        allowForceShow = o.optBoolean("AllowForceShow");
        loadPlacements(o);
    }

    public abstract void loadPlacements(JSONObject o);

    /** A network the SDK's configuration lists as disabled is left out. */
    public boolean isAllowed(String network, boolean waterfall) {
        PrineRelInitParams config = PrineRel.getInstance().getConfiguration();
        return config == null || !config.isVendorDisabled(network);
    }

    /** Marks an item whose ad is already in the cache. */
    public void prepareItem(PrineRelBannerResponseItem item) {
        item.d0.s = AdCache.getInstance().entries.containsKey(item.n);
    }

    /** Higher priority first. */
    public static class PriorityComparator implements Comparator<PrineRelBannerResponseItem> {
        @Override
        public int compare(PrineRelBannerResponseItem a, PrineRelBannerResponseItem b) {
            return Integer.compare(b.u, a.u);
        }
    }
}
