// Stand-in for Unity LevelPlay (com.unity3d.mediation.interstitial), not served here: type only.
package com.unity3d.mediation.interstitial;

/**
 * This stub declares no callbacks, unlike LevelPlay's listener, which has load, display and click
 * callbacks.
 */
public interface LevelPlayInterstitialAdListener {
}
