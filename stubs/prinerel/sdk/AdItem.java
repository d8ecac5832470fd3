// Stand-in for the PrineRel SDK's loaded ad (prinerel.sdk.AdItem), not in the tree: its type and
// the placement that filled it.
package prinerel.sdk;

import app.config.BannerPlacement;

public interface AdItem {
    String getAdType();

    BannerPlacement getLoadedPlacement();
}
