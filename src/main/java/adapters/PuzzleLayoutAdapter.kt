/*
 * Lists PuzzleLayout choices, each previewed by a PuzzleView that draws the layout's inner and
 * outer lines. Taps are reported to a PuzzleLayoutListener with the layout and its position.
 * setData swaps in a new list and refreshes every row. selectedIndex starts at -1 and tints the
 * chosen preview's lines pink, while the others stay light grey.
 */
package adapters

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzleLayout
import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzleView
import com.syneno.selfiecamera.photographyapp23.photoeditor.R

/** The layout picker: each row draws the lines of one layout. */
class PuzzleLayoutAdapter : RecyclerView.Adapter<PuzzleLayoutAdapter.Holder>() {
    fun interface PuzzleLayoutListener {
        fun onLayoutSelected(layout: PuzzleLayout, position: Int)
    }

    private var layouts: List<PuzzleLayout> = emptyList()
    private var listener: PuzzleLayoutListener? = null
    private var selectedIndex = -1

    /**
     * Replaces the list and redraws every row. The previous selectedIndex is left as it was.
     */
    fun setData(layouts: List<PuzzleLayout>, bitmaps: List<Bitmap>?) {
        this.layouts = layouts
        notifyDataSetChanged()
    }

    fun setListener(listener: PuzzleLayoutListener?) {
        this.listener = listener
    }

    /**
     * Does not refresh anything; the highlight changes only when rows are next bound.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun getItemCount() = layouts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.pe_item_puzzle, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.puzzle.apply {
            needDrawLine = true
            needDrawOuterLine = true
            // Previews are set not to respond to touch, and selection goes through the row click
            // below.
            touchEnable = false
            lineColor = if (position == selectedIndex) Color.parseColor("#FF4081") else Color.LTGRAY
            puzzleLayout = layouts[position]
        }
        holder.itemView.setOnClickListener {
            // Reads the position at click time, because the position the row was bound at may have
            // shifted since.
            val pos = holder.bindingAdapterPosition
            selectedIndex = pos
            listener?.onLayoutSelected(layouts[pos], pos)
            notifyDataSetChanged()
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val puzzle: PuzzleView = view.findViewById(R.id.puzzle)
    }
}
