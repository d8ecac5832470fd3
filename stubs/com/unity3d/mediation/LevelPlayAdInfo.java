// Stand-in for Unity LevelPlay (com.unity3d.mediation), not served here: type only.
package com.unity3d.mediation;

/**
 * This stub has no getters, unlike LevelPlay's LevelPlayAdInfo, which reports ad unit, network and
 * revenue.
 */
public final class LevelPlayAdInfo {
    private LevelPlayAdInfo() {
    }
}
