/*
 * Holds the canonical names of the two marker classes, read once when the object initializes.
 */
package classnames

import marker.PrimaryMarker
import marker.SecondaryMarker

object ClassNames {
    val firstClassName: String = PrimaryMarker::class.java.canonicalName as String
    val secondClassName: String = SecondaryMarker::class.java.canonicalName as String
}
