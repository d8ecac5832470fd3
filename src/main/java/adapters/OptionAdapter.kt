/*
 * Offers a row of square swatches built from one of three sources: fixed hex colours, gradient
 * drawables, or caller-supplied drawables flagged as blur. Each secondary constructor turns its
 * source into BackgroundState entries. A tap records the position, hands that state to
 * OptionListener and redraws all rows, so only the chosen one shows the accent backing.
 * selectedPosition starts at -1, so no row is highlighted until a tap or a call to
 * setSelectedPosition.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syneno.selfiecamera.photographyapp23.R

/** Background choices for the collage: plain colours, gradients, or blurred copies of the pieces. */
class OptionAdapter private constructor(private val context: Context, private val listener: OptionListener, private val items: Array<BackgroundState>) :
    RecyclerView.Adapter<OptionAdapter.Holder>() {

    fun interface OptionListener {
        fun applyBackgroundState(state: BackgroundState)
    }

    /** A colour (isColor), a drawable resource id held in color, or a drawable to blur. */
    class BackgroundState(@JvmField var color: Int, @JvmField var name: String, @JvmField var isColor: Boolean) {
        @JvmField var isBlur = false
        @JvmField var drawable: Drawable? = null
    }

    private var selectedPosition = -1

    constructor(context: Context, listener: OptionListener) :
        this(context, listener, COLORS.map { BackgroundState(Color.parseColor(it), it, true) }.toTypedArray())

    /**
     * Gradient entries keep their drawable resource id in color, with isColor false and an empty
     * name.
     */
    constructor(context: Context, listener: OptionListener, gradients: Boolean) :
        this(context, listener, GRADIENTS.map { BackgroundState(it, "", false) }.toTypedArray())

    /**
     * Blur entries carry the drawable itself and hold 0 in color.
     */
    constructor(context: Context, listener: OptionListener, drawables: List<Drawable>) :
        this(context, listener, drawables.map { d -> BackgroundState(0, "", false).also { it.isBlur = true; it.drawable = d } }.toTypedArray())

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // At 48dp and density 2 the side is 96 px, with 12 px side margins and 8 px padding. The
        // padding leaves a frame where the selection colour shows through.
        val size = (48 * parent.resources.displayMetrics.density).toInt()
        return Holder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { setMargins(size / 8, 0, size / 8, 0) }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setPadding(size / 12, size / 12, size / 12, size / 12)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val view = holder.itemView as ImageView
        // The order of cases matters: isColor comes first, then a supplied drawable, and otherwise
        // color is read as a drawable resource id, which is the gradient case.
        view.setImageDrawable(
            when {
                item.isColor -> ColorDrawable(item.color)
                item.drawable != null -> item.drawable
                else -> ContextCompat.getDrawable(context, item.color)
            }
        )
        // The accent colour fills the padded frame of the selected row, and every other row is
        // transparent.
        view.setBackgroundColor(if (position == selectedPosition) ContextCompat.getColor(context, R.color.colorAccent) else Color.TRANSPARENT)
        view.setOnClickListener {
            selectedPosition = holder.bindingAdapterPosition
            listener.applyBackgroundState(items[selectedPosition])
            // Rebinds every row, so the old highlight is cleared and the new one drawn in the same
            // pass.
            notifyDataSetChanged()
        }
    }

    class Holder(view: ImageView) : RecyclerView.ViewHolder(view)

    companion object {
        private val COLORS = listOf("#ffffff", "#000000", "#9e9e9e", "#f44336", "#e91e63", "#9c27b0", "#3f51b5", "#2196f3", "#00bcd4", "#4caf50", "#ffeb3b", "#ff9800", "#795548")
        private val GRADIENTS = listOf(R.drawable.collage_gradient_1, R.drawable.collage_gradient_2, R.drawable.collage_gradient_3, R.drawable.collage_gradient_4)
    }
}
