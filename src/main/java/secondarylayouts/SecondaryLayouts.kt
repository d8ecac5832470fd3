package secondarylayouts

import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzleLayout

/** Slant layouts for n photos: the straight splits with tilted cuts. */
object SecondaryLayouts {
    @JvmStatic
    fun getLayouts(n: Int): List<PuzzleLayout> = listOf(true, false).flatMap { c -> PuzzleLayout.splits(n).map { PuzzleLayout.grid(it, c, 0.12f) } }
}
