// Stand-in for the PrineRel SDK's cache entry (app.config.CachedAd), not in the tree.
package app.config;

import ads.PrineRelAdapter;
import prinerel.sdk.model.PrineRelBannerResponseItem;

public class CachedAd {
    public final PrineRelBannerResponseItem item;
    public final String listener;
    public final long expiryTimeMillis;
    public final PrineRelAdapter adapter;

    public CachedAd(PrineRelBannerResponseItem item, String listener, long expiryTimeMillis, PrineRelAdapter adapter) {
        this.item = item;
        this.listener = listener;
        this.expiryTimeMillis = expiryTimeMillis;
        this.adapter = adapter;
    }
}
