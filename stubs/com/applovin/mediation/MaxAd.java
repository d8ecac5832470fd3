// Stand-in for AppLovin MAX (com.applovin.mediation), not served here: a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
