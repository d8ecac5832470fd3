// Stand-in name of the PrineRel SDK facade (ad.cache.SdkManager), not in the tree: the in-tree PrineRel.
package ad.cache;

public final class SdkManager {
    public static PrineRel getInstance() { return PrineRel.getInstance(); }
}
