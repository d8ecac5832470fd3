// Stand-in for AppHarbr (com.appharbr.sdk), not served here: ad formats.
package com.appharbr.sdk.engine.adformat;

public enum AdFormat { INTERSTITIAL, REWARDED, SPLASH_SCREEN, BANNER }
