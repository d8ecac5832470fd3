/*
 * Padding and radian are set on the new layout, which has no areas until setOuterBounds is called.
 */
package com.syneno.selfiecamera.photographyapp23.features.puzzle

object PuzzleLayoutHelper {
    /** A new layout with the steps, padding and radian of [info]. */
    @JvmStatic
    fun create(info: PuzzleLayout.Info) = PuzzleLayout(info.steps).apply {
        padding = info.padding
        radian = info.radian
    }
}
