// Stand-in for the Unity SCAR adapter's load callback (scarads.AdLoadedCallback), not served here.
package scarads;

public interface AdLoadedCallback {
    void onAdLoaded();
}
