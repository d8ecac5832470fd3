// Stand-in for the PrineRel SDK's vendor manager (app.adnetwork.ConsentManager), not in the tree:
// the AppHarbr adapter, present when the server's config gives an AppHarbr key.
package app.adnetwork;

import ad.cache.PrineRel;

public class ConsentManager {
    private static final ConsentManager INSTANCE = new ConsentManager();
    private AppHarbrAdapter appHarbr;

    public static ConsentManager getInstance() { return INSTANCE; }

    public synchronized AppHarbrAdapter getAppHarbrAdapter() {
        if (PrineRel.getInstance().getConfiguration().getAppHarbrApiKey().isEmpty()) return null;
        if (appHarbr == null) appHarbr = new AppHarbrAdapter();
        return appHarbr;
    }
}
