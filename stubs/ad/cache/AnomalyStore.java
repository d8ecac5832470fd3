// Stand-in name of the PrineRel SDK's store (ad.cache.AnomalyStore), not in the tree: AdPrefs.
package ad.cache;

public final class AnomalyStore {
    public static AdPrefs getInstance() { return AdPrefs.getInstance(); }
}
