/*
 * Namespace object with no members of its own, holding only FunctionMarker.
 */
package interop

object Functions {
    /** Marks an object that stands for a function and compares by it. */
    interface FunctionMarker
}
