// Stand-in for the Unity SCAR adapter's AdMob request settings (app.ads.settings, also named
// settings.AdRequestSettings), not served here: the request agent and the publisher's extras.
package app.ads.settings;

import android.os.Bundle;

public class AdRequestSettings {
    private final String publisherId;

    public AdRequestSettings(String publisherId) { this.publisherId = publisherId; }

    public String getRequestAgent() { return "UnityScar" + publisherId; }

    public Bundle getNetworkExtras() {
        Bundle extras = new Bundle();
        extras.putString("query_info_type", "requester_type_2");
        return extras;
    }
}
