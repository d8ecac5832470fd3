// Stand-in for Google Mobile Ads' AdMob adapter (com.google.ads.mediation.admob), not served here:
// only its class is named, as the key of network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
