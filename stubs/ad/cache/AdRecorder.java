// Stand-in for the PrineRel SDK's adapter registry (ad.cache.AdRecorder), not in the tree: the
// network adapters by name.
package ad.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import ads.PrineRelAdapterBase;
import prinerel.sdk.model.PrineRelBannerResponseItem;

public class AdRecorder {
    private static final AdRecorder INSTANCE = new AdRecorder();
    public final Map<String, PrineRelAdapterBase> adapters = new ConcurrentHashMap<>();

    public static AdRecorder getInstance() { return INSTANCE; }

    /** An event of the placement, sent with its target URL. */
    public Recorded recordEvent(PrineRelBannerResponseItem item) { return new Recorded(item); }

    public static class Recorded {
        private final PrineRelBannerResponseItem item;

        Recorded(PrineRelBannerResponseItem item) { this.item = item; }

        public void sendEvent(String url) throws Exception {
            PrineRelEvents.getInstance().send(new JSONObject().put("Event", "ad_end").put("Placement", item.n).put("Url", url));
        }
    }
}
