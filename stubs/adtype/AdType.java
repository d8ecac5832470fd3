// Stand-in for the Unity SCAR adapter's ad type (adtype.AdType), not served here.
package adtype;

public enum AdType { BANNER, INTERSTITIAL, REWARDED }
