// Stand-in for AppLovin MAX (com.applovin.mediation), not served here: the inline ad formats.
package com.applovin.mediation;

public enum MaxAdFormat { BANNER, MREC }
