// Stand-in for AppHarbr (com.appharbr.sdk), not served here: ad network ids (never 0).
package com.appharbr.sdk.engine;

public enum AdSdk {
    MOBFOX, GAM, VUNGLE, PANGLE, YANDEX, TAPJOY, MINTEGRAL, ADMOB, UNITY, FYBER, AMAZON, OGURY,
    MYTARGET, APPLOVIN, IRONSOURCE, BIGO_ADS, CHARTBOOST, ADCOLONY, FACEBOOK, INMOBI;

    public int getId() {
        return ordinal() + 1;
    }
}
