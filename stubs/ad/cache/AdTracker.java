// Stand-in name of the PrineRel SDK's purchase tracking (ad.cache.AdTracker), not in the tree: the
// in-tree PrineRel.trackIAP, taking the price in micros as a whole number.
package ad.cache;

public final class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();

    public static AdTracker getInstance() { return INSTANCE; }

    public void trackIAP(String itemName, String orderId, long priceMicros, String currency, String[] types, boolean isInApp) {
        PrineRel.getInstance().trackIAP(itemName, orderId, priceMicros, currency, types, isInApp);
    }
}
