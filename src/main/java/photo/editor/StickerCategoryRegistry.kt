package photo.editor

import com.syneno.selfiecamera.photographyapp23.remote.model.AssetInfo

/** The sticker URLs per category from the last content-server answer. */
object StickerCategoryRegistry {
    private var stickersByCategory: Map<StickerCategory, List<String>> = emptyMap()

    fun updateCategories(assetInfo: AssetInfo) {
        stickersByCategory = assetInfo.stickerCategories.orEmpty().mapNotNull { group ->
            val category = StickerCategory.entries.firstOrNull { it.name.equals(group.categoryName, ignoreCase = true) }
            category?.let { it to group.stickers.orEmpty() }
        }.toMap()
    }

    fun getStickersByCategory(): Map<StickerCategory, List<String>> = stickersByCategory
}
