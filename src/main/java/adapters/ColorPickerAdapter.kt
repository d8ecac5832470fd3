/*
 * Lists a fixed palette of eight text colours as swatches and reports the tapped colour to an
 * OnColorPickerClickListener. The colour resources are resolved to ARGB values once, when the
 * adapter is built. The swatch background and the callback therefore use the same int.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syneno.selfiecamera.photographyapp23.image_cropper.R

/** The text colours of the cropper's text editor, one swatch per row. */
class ColorPickerAdapter(private val context: Context) : RecyclerView.Adapter<ColorPickerAdapter.Holder>() {

    interface OnColorPickerClickListener {
        fun onColorPickerClick(colorCode: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val colors = listOf(
        R.color.mym_cropper_red_color_picker, R.color.mym_cropper_orange_color_picker,
        R.color.mym_cropper_yellow_color_picker, R.color.mym_cropper_green_color_picker,
        R.color.mym_cropper_sky_blue_color_picker, R.color.mym_cropper_blue_color_picker,
        R.color.mym_cropper_violet_color_picker, R.color.mym_cropper_brown_color_picker,
    ).map { ContextCompat.getColor(context, it) }

    /**
     * Null until set, so taps made before then do nothing.
     */
    private var listener: OnColorPickerClickListener? = null

    fun setOnColorPickerClickListener(listener: OnColorPickerClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.mym_cropper_row_color_picker_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<View>(R.id.color_picker_view).setBackgroundColor(colors[position])
        // Hands over the resolved colour value, not the resource id.
        holder.itemView.setOnClickListener { listener?.onColorPickerClick(colors[position]) }
    }

    override fun getItemCount() = colors.size
}
