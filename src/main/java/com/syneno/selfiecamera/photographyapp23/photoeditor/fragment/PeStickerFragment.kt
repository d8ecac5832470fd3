/*
 * Shows a bottom sheet with the stickers of one category from StickerCategoryRegistry; tapping one
 * passes its bitmap to onStickerSelected and dismisses the sheet. newInstance stores only the
 * category name in the arguments, while the callback is a plain field. A fragment rebuilt from
 * saved state therefore gets the no-op default callback. The sheet opens fully expanded and cannot
 * be dragged, and a scroll hint is shown once until the user scrolls.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.fragment

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.StickerListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.editor.binding.FragmentStickerBinding
import photo.editor.StickerCategory
import photo.editor.StickerCategoryRegistry
import photo.editor.StickerPrefs
import kotlin.math.abs

class PeStickerFragment : BottomSheetDialogFragment() {


    private var binding: FragmentStickerBinding? = null
    private lateinit var category: StickerCategory

    private lateinit var dialog: BottomSheetDialog
    /**
     * Assigned only inside the show listener, so reading it before the dialog is shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    var onStickerSelected: (Bitmap) -> Unit = { }

    companion object {


        fun newInstance(
            category: StickerCategory,
            onStickerSelected: (Bitmap) -> Unit
        ): PeStickerFragment {

            val fragment = PeStickerFragment()
            val args = Bundle().apply { putString("category", category.name) }
            fragment.arguments = args
            fragment.onStickerSelected = onStickerSelected
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to TATTOO, and a stored name that matches no
        // StickerCategory constant makes valueOf throw IllegalArgumentException.
        category = StickerCategory.valueOf(
            arguments?.getString("category") ?: "TATTOO"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet's container view from the Material library only exists once the dialog is
        // shown, so the behavior is configured in this listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)!!
            behavior = BottomSheetBehavior.from(bottomSheet)
            // Dragging is disabled, so the sheet can only be closed by selecting a sticker or by
            // the dialog's own dismissal.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStickerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty list is shown when the registry has no entry for this category, for example
        // before the stickers have loaded.
        val allStickers = StickerCategoryRegistry.getStickersByCategory()[category] ?: emptyList()

        val adapter = StickerListAdapter(allStickers) {
            onStickerSelected(it)
            dismiss()
        }

        binding?.stickersRecycler?.adapter = adapter

        updateScrollableAnimation()
    }

    fun updateScrollableAnimation() {
        context?.let { ctx ->
            if (!StickerPrefs.getInstance(ctx).isScrollableIndicated()) {
                binding?.scrollableAnimation?.visibility = View.VISIBLE
                binding?.stickersRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Only vertical movement counts: a single scroll event of more than 10 px
                        // in either direction hides the hint. The listener then removes itself so
                        // the preference is written once.
                        if (abs(dy) > 10) {
                            binding?.scrollableAnimation?.visibility = View.GONE
                            binding?.stickersRecycler?.removeOnScrollListener(this)
                            StickerPrefs.getInstance(ctx).markScrollableIndicated()
                        }
                    }
                })
            } else {
                binding?.scrollableAnimation?.visibility = View.GONE
            }
        }
    }
}
