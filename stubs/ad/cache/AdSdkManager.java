// Stand-in name of the PrineRel SDK facade (ad.cache.AdSdkManager), not in the tree: the in-tree
// PrineRel.
package ad.cache;

public final class AdSdkManager {
    public static PrineRel getInstance() { return PrineRel.getInstance(); }
}
