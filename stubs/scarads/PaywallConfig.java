// Stand-in for the Unity Ads SCAR ad metadata (scarads.PaywallConfig, obfuscated name kept as
// called), not served here: the ad's id.
package scarads;

public final class PaywallConfig {
    private final String id;

    public PaywallConfig(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
