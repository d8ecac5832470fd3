/*
 * Exposes one shared gate whose canShowAds needs both hasConsent and isConfigured to return true.
 */
package ads.prinerel;

public class AdGate {

    public static final AdGate INSTANCE = new AdGate();

    public AdGate() {}

    public static AdGate getInstance() {
        return INSTANCE;
    }

    public final boolean hasConsent() {
        throw null;
    }

    public final boolean isConfigured() {
        throw null;
    }

    public boolean canShowAds() {
        // isConfigured runs only when hasConsent has returned true.
        return hasConsent() && isConfigured();
    }
}
