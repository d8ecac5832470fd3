/*
 * Builds AdMob AdRequest objects through one builder that takes its request agent and network
 * extras from the settings at build time. An ad string is added only when it is not empty.
 */
package ads.admob;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import ads.config.AdRequestSettings;

public class AdRequestFactory {
    public AdRequestSettings settings;

    public AdRequestFactory(AdRequestSettings settings) {
        this.settings = settings;
    }

    public AdRequest buildDefault() {
        return createBuilder().build();
    }

    public AdRequest buildWithAdString(String adString) {
        // An empty string falls back to buildDefault. A null adString throws from isEmpty.
        if (adString.isEmpty()) {
            return buildDefault();
        }
        return createBuilder().setAdString(adString).build();
    }

    public AdRequest.Builder createBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent(settings.getRequestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, settings.getNetworkExtras());
    }
}
