/*
 * Shows sticker images from a list of asset paths, each in a full-width ImageView 72dp tall, and
 * passes the tapped sticker's bitmap to an ImagePickerListener. StickerCatalog decodes the bitmap
 * twice: on bind for display, and again on click for the listener.
 */
package adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.content.StickerCatalog

/** A grid of downloaded stickers; a tap hands the sticker's bitmap to the listener. */
class ImagePickerCallbacks(private val context: Context, private val paths: List<String>?, private val listener: ImagePickerListener) :
    RecyclerView.Adapter<ImagePickerCallbacks.Holder>() {

    fun interface ImagePickerListener {
        fun addStickerFromBitmap(bitmap: Bitmap)
    }

    /**
     * A null path list gives zero rows, which is why onBindViewHolder can assert that paths is
     * non-null.
     */
    override fun getItemCount() = paths?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Converts 72dp to pixels, for example 216 px at density 3.
        val size = (72 * parent.resources.displayMetrics.density).toInt()
        return Holder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView as ImageView
        view.setImageBitmap(StickerCatalog.loadAssetBitmap(context, paths!![position]))
        view.setOnClickListener {
            // Uses the holder's position at click time and decodes the bitmap afresh. If loading
            // yields null, the listener is not called.
            StickerCatalog.loadAssetBitmap(context, paths[holder.bindingAdapterPosition])?.let { listener.addStickerFromBitmap(it) }
        }
    }

    class Holder(view: ImageView) : RecyclerView.ViewHolder(view)
}
