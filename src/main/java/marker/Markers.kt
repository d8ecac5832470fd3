/*
 * Two empty classes with no state or members.
 */
package marker

/** Marker classes whose names classnames.ClassNames records. */
class PrimaryMarker
class SecondaryMarker
