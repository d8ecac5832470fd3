// Stand-in for the PrineRel SDK's vendor manager (app.adnetwork.ConsentManager), not in the tree:
// the AppHarbr adapter, present when the server's config enables AppHarbr.
package app.adnetwork;

import ad.cache.PrineRel;

public class ConsentManager {
    private static final ConsentManager INSTANCE = new ConsentManager();
    private AppHarbrAdapter appHarbr;

    public static ConsentManager getInstance() { return INSTANCE; }

    public synchronized AppHarbrAdapter getAppHarbrAdapter() {
        if (!PrineRel.getInstance().getConfiguration().getSettings().appHarbrEnabled) return null;
        if (appHarbr == null) appHarbr = new AppHarbrAdapter();
        return appHarbr;
    }
}
