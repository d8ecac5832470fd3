// Stand-in for AppLovin MAX (com.applovin.mediation), not served here: the paid-impression event.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
