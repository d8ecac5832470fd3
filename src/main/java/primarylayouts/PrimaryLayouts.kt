package primarylayouts

import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzleLayout

/** Straight layouts for n photos: columns of rows, then rows of columns. */
object PrimaryLayouts {
    @JvmStatic
    fun getLayouts(n: Int): List<PuzzleLayout> = listOf(true, false).flatMap { c -> PuzzleLayout.splits(n).map { PuzzleLayout.grid(it, c) } }
}
