/*
 * Lists ten bundled fonts and passes the tapped typeface to the function set by
 * setOnFontClickListener. Each row shows the font's name drawn in that same font. The typeface is
 * loaded through TypefaceLoader on every bind, and the click hands over that same object, which
 * may be null.
 */
package adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syneno.selfiecamera.photographyapp23.image_cropper.R
import fonts.TypefaceLoader

/** The fonts of the cropper's text editor; each row shows the font's name in that font. */
class FontPickerAdapter(private val context: Context) : RecyclerView.Adapter<FontPickerAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val fonts = listOf(
        R.font.borel_regular, R.font.bricolagegrotesque_regular, R.font.courgette_regular,
        R.font.dekko_regular, R.font.deliusunicase_regular, R.font.englebert_regular,
        R.font.handlee_regular, R.font.michroma_regular, R.font.nerkoone_regular,
        R.font.patrickhand_regular,
    )

    /**
     * With no function set, taps are ignored.
     */
    private var onFontClick: ((Typeface?) -> Unit)? = null

    fun setOnFontClickListener(listener: (Typeface?) -> Unit) {
        onFontClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.mym_cropper_row_font_picker_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val typeface = TypefaceLoader.load(context, fonts[position])
        holder.itemView.findViewById<TextView>(R.id.fontText).apply {
            // The label is the resource entry name without its suffix, so courgette_regular
            // becomes courgette.
            text = context.resources.getResourceEntryName(fonts[position]).removeSuffix("_regular")
            this.typeface = typeface
        }
        holder.itemView.setOnClickListener { onFontClick?.invoke(typeface) }
    }

    override fun getItemCount() = fonts.size
}
