/*
 * Copies one server banner item into named fields and defines equality by placementId alone.
 */
package app.config;

import prinerel.sdk.model.PrineRelBannerResponseItem;

public class BannerPlacement {
    public String title;
    public String imageUrl;
    public String targetUrl;
    public String ratio;
    public String sourceName;
    public String ctaText;
    public String adTag;
    public String network;
    public String placementId;
    public int priority;
    public boolean active;

    /**
     * A null response leaves every field at its Java default (null, 0 or false) instead of
     * throwing.
     */
    public BannerPlacement(PrineRelBannerResponseItem response) {
        if (null == response) {
            return;
        }
        network = response.i;
        title =  response.m;
        placementId = response.n;
        adTag = response.o;
        targetUrl = response.p;
        imageUrl = response.q;
        ratio = response.s;
        ctaText = response.t;
        priority = response.u;
        sourceName = response.v;
        active = response.w;
    }

    @Override
    public boolean equals(Object obj) {
        // Two placements are equal only when both placementIds match. If this instance's
        // placementId is null, equals returns false even when compared with itself.
        if (obj instanceof BannerPlacement && null != placementId) {
            return placementId.equals(((BannerPlacement)obj).placementId);
        }
        return false;
    }
}
