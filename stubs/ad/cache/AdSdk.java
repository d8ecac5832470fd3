// Stand-in name of the PrineRel SDK facade (ad.cache.AdSdk), not in the tree: the in-tree PrineRel.
package ad.cache;

public final class AdSdk {
    public static PrineRel getInstance() { return PrineRel.getInstance(); }
}
