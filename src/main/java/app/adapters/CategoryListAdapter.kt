/*
 * Lists sticker categories, each with a title string and an icon drawable resolved from the
 * resource IDs that titleRes and iconRes return. Binding registers a click handler through
 * setTrackedAnimatedListener. That handler passes the category at the row's position straight to
 * onItemClicked, with no image loading involved.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.editor.binding.ItemStickerCategoryBinding
import photo.editor.StickerCategory
import tracking.setTrackedAnimatedListener

class CategoryListAdapter(
    val listItems: List<StickerCategory>,
    val onItemClicked: (StickerCategory) -> Unit
) : RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemStickerCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }

    override fun getItemCount() = listItems.size

    inner class CategoryViewHolder(private val binding: ItemStickerCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // The click lambda captures this bind-time position, and onItemClick uses it to look
            // the category up in listItems when the row is tapped.
            binding.categoryContainer.tag = position
            binding.categoryContainer.setTrackedAnimatedListener(
                tag = "photo_editor_category", onClick = {
                    onItemClick(position)
                }
            )
            // getString and getDrawable take resource IDs, so titleRes and iconRes must return
            // valid string and drawable resources.
            binding.categoryText.text = binding.root.context.getString(listItems[position].titleRes())
            binding.categoryImage.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    listItems[position].iconRes()
                )
            )

        }

        private fun onItemClick(position: Int) {
            onItemClicked.invoke(listItems[position])
        }
    }

}
