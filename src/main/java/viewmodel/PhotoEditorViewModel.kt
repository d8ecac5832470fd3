package viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import app.adapters.BitmapListAdapter
import app.adapters.CategoryListAdapter
import app.editor.binding.FragmentPhotoEditorBinding
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PhotoEditorActivity.StickerType
import com.syneno.selfiecamera.photographyapp23.photoeditor.fragment.PeStickerFragment
import photo.editor.StickerCategory
import photo.editor.StickerCategory.*
import photo.editor.StickerCategoryRegistry
import sticker.PeSticker

/** Fills the editor's category strip for a sticker type and puts chosen stickers on the sticker view. */
class PhotoEditorViewModel(application: Application) : AndroidViewModel(application) {
    private var binding: FragmentPhotoEditorBinding? = null
    private var fragment: Fragment? = null

    fun attachBinding(binding: FragmentPhotoEditorBinding?) {
        this.binding = binding
    }

    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /** The type's categories that the server delivered stickers for. */
    fun selectStickerType(type: StickerType) {
        val stickers = StickerCategoryRegistry.getStickersByCategory()
        val categories = categoriesOf(type).filter { !stickers[it].isNullOrEmpty() }
        binding?.categoriesRecycler?.adapter = CategoryListAdapter(categories) { openCategory(it) }
    }

    private fun categoriesOf(type: StickerType) = when (type) {
        StickerType.BODY_EDITOR -> listOf(SIX_PACK, CHEST, TATTOO, HAIR_M, BEARD, MUSTACHE, CAP, HAT, CROWN, GLASS)
        StickerType.MAKEUP -> listOf(LIP, EYESHADOW, EYELASH, EYEBROW, EYE_CONTACT, HAIR_F, EARRING, NECKLACE)
        StickerType.ANIME_EYES -> listOf(ANIME_EYES)
    }

    /** Anime eyes open in the strip above the categories; other categories in the bottom sheet. */
    private fun openCategory(category: StickerCategory) {
        val binding = binding ?: return
        if (category == ANIME_EYES) {
            binding.stickersRecycler.adapter = BitmapListAdapter(StickerCategoryRegistry.getStickersByCategory()[category].orEmpty()) { addSticker(it) }
            binding.stickersLayout.visibility = View.VISIBLE
        } else {
            val host = fragment?.takeIf { it.isAdded } ?: return
            PeStickerFragment.newInstance(category) { addSticker(it) }.show(host.childFragmentManager, "sticker")
        }
    }

    private fun addSticker(bitmap: Bitmap) {
        binding?.stickerView?.addSticker(PeSticker(BitmapDrawable(getApplication<Application>().resources, bitmap)))
    }
}
