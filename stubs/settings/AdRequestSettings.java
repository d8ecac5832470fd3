// Stand-in name of the Unity SCAR adapter's AdMob request settings (settings.AdRequestSettings),
// not served here: app.ads.settings.AdRequestSettings.
package settings;

public class AdRequestSettings extends app.ads.settings.AdRequestSettings {
    public AdRequestSettings(String publisherId) { super(publisherId); }
}
