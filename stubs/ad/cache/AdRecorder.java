// Stand-in for the PrineRel SDK's adapter registry (ad.cache.AdRecorder), not in the tree: the
// network adapters by name.
package ad.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.PrineRelAdapterBase;

public class AdRecorder {
    private static final AdRecorder INSTANCE = new AdRecorder();
    public final Map<String, PrineRelAdapterBase> adapters = new ConcurrentHashMap<>();

    public static AdRecorder getInstance() { return INSTANCE; }
}
