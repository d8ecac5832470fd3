/*
 * Displays stickers from a list of URL strings and returns the chosen one as a Bitmap.
 * onBindViewHolder looks the URL up once and passes it to bindSticker. bindSticker captures the
 * string itself in the click lambda and loads it into the image with Glide. Tapping the image
 * starts a separate Glide bitmap request for that URL, and onStickerClicked receives the decoded
 * Bitmap only after that load completes.
 */
package app.adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editor.binding.ItemStickerListBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import tracking.setTrackedAnimatedListener

class StickerListAdapter(
    private val stickerUrls: List<String>,
    val onStickerClicked: (Bitmap) -> Unit
) :
    RecyclerView.Adapter<StickerListAdapter.StickerViewHolder>() {

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.bindSticker(stickerUrls[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val binding = ItemStickerListBinding.inflate(
            LayoutInflater
                .from(parent.context),
            parent,
            false
        )
        return StickerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return stickerUrls.size
    }

    inner class StickerViewHolder(private val binding: ItemStickerListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindSticker(stickerUrl: String) {
            // The listener sits on the image view itself rather than on a container, so the
            // sticker image is the tap target.
            binding.stickerImage.setTrackedAnimatedListener(
                "photo_editor_sticker",
                onClick = { view ->  onStickerClick(stickerUrl, view)}
            )
            Glide.with(binding.root).load(stickerUrl).into(binding.stickerImage)
        }

        private fun onStickerClick(stickerUrl: String, view: View) {
            Glide.with(itemView)
                .asBitmap()
                .load(stickerUrl)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // This runs when Glide delivers the result after the tap, not during the
                        // tap; a failed load leaves the callback uncalled.
                        onStickerClicked.invoke(resource)
                    }

                })
        }
    }

}
