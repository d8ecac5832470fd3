/*
 * Builds Google Mobile Ads requests that all carry the configured request agent and AdMob network
 * extras bundle.
 */
package app.ads.request;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import app.ads.settings.AdRequestSettings;

public class AdRequestFactory {

    public AdRequestSettings adConfig;

    public AdRequestFactory(AdRequestSettings adConfig) {
        this.adConfig = adConfig;
    }

    public AdRequest build3() {
        return newBuilder().build();
    }

    /**
     * A null adString throws on isEmpty before any fallback.
     */
    public AdRequest buildWithAdString(String adString) {
        if (adString.isEmpty()) return build3(); // if empty use build3
        return newBuilder().setAdString(adString).build();
    }

    public AdRequest.Builder newBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent(adConfig.getRequestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, adConfig.getNetworkExtras());
    }

}
