/*
 * Ad formats passed to revenue tracking; only interstitials exist.
 */
package app.ads

enum class AdType { INTERS }
