/*
 * Adds equal left and right offsets to every item of the comment list, read once from a dimension
 * resource.
 */
package comments

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps the horizontal margin given by a dimension resource on both sides of each page. */
class CommentItemDecoration(context: Context, dimenRes: Int) : RecyclerView.ItemDecoration() {
    private val margin = context.resources.getDimensionPixelSize(dimenRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring items each add their own margin, so 16px gives 32px between them.
        outRect.left = margin
        outRect.right = margin
    }
}
