/*
 * Shows images from a list of string sources and hands the chosen image back as a Bitmap. Each
 * bind loads the source into the thumbnail with Glide and registers a click handler through
 * setTrackedAnimatedListener. A tap then starts a second Glide request for the same source as a
 * Bitmap. The callback fires only once that load is ready, so it runs asynchronously after the
 * tap.
 */
package app.adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editor.binding.ItemStickerAnimeEyesBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import tracking.setTrackedAnimatedListener

class BitmapListAdapter(
    val listItems: List<String>,
    val onItemClicked: (Bitmap) -> Unit
) :
    RecyclerView.Adapter<BitmapListAdapter.BitmapViewHolder>() {

    override fun onBindViewHolder(holder: BitmapViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BitmapViewHolder {
        val binding = ItemStickerAnimeEyesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BitmapViewHolder(binding)
    }

    override fun getItemCount() = listItems.size

    inner class BitmapViewHolder(private val binding: ItemStickerAnimeEyesBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // The position is stored as the container's tag on every bind, so a recycled view
            // carries the index of the row it currently shows.
            binding.categoryContainer.tag = position
            binding.categoryContainer.setTrackedAnimatedListener(
                tag = "anime_eyes_item",
                onClick = { view ->  onItemClick(view, position)}
            )
            Glide.with(binding.root)
                .load(listItems[position])
                .into(binding.categoryImage)
        }

        private fun onItemClick(view: View, position: Int) {
            // This loads a full Bitmap instead of reusing the thumbnail; if the load fails,
            // onResourceReady is never called and the tap has no effect.
            Glide.with(itemView)
                .asBitmap()
                .load(listItems[position])
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        onItemClicked.invoke(resource)
                    }

                })
        }
    }

}
