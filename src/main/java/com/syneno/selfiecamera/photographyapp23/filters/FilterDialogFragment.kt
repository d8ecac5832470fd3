/*
 * Shows one bitmap full screen with a row of filter thumbnails. show() fills every field before
 * showing the dialog. The thumbnails go to FilterAdapter with this fragment as its FilterListener.
 * Each choice filters the untouched source again into result and the preview, and Apply hands
 * result to the listener and closes.
 */
package com.syneno.selfiecamera.photographyapp23.filters

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brush.FilterListener
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.FullScreenDialogFragment
import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.BlurFilter
import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.FilterAdapter
import org.wysaid.nativePort.CGENativeLibrary

/** Filters one piece of the collage: a preview, the filter thumbnails, cancel and done. */
class FilterDialogFragment : FullScreenDialogFragment(), FilterListener {
    fun interface OnFilterListener {
        fun onBitmapPicked(bitmap: Bitmap)
    }

    /**
     * These lateinit fields are assigned only in show(), before the view is created; onCreateView
     * reads them at once.
     */
    private lateinit var listener: OnFilterListener
    private lateinit var source: Bitmap
    /**
     * result starts as the source bitmap itself, so Apply without a filter choice returns the
     * unfiltered bitmap.
     */
    private lateinit var result: Bitmap
    private lateinit var thumbnails: List<Bitmap>
    private lateinit var preview: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        preview = ImageView(ctx).apply { setImageBitmap(result) }
        val list = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            adapter = FilterAdapter(thumbnails, this@FilterDialogFragment, ctx, BlurFilter.FILTER_NAMES.asList())
        }
        fun button(text: Int, onClick: () -> Unit) = TextView(ctx).apply {
            setText(text)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
            setOnClickListener { onClick() }
        }
        val buttons = LinearLayout(ctx).apply {
            // Each button is 120 px tall and takes half of the row.
            addView(button(R.string.collage_close) { dismiss() }, LinearLayout.LayoutParams(0, 120, 1f))
            addView(button(R.string.collage_apply) { listener.onBitmapPicked(result); dismiss() }, LinearLayout.LayoutParams(0, 120, 1f))
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 gives the preview whatever space the list and the
            // buttons leave.
            addView(preview, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(buttons)
        }
    }

    override fun onFilterSelected(rule: String) {
        // The filter is always applied to source and never to the last result, so a new choice
        // replaces the old one instead of stacking on it.
        result = CGENativeLibrary.filterImage_MultipleEffects(source, rule, 1f)
        preview.setImageBitmap(result)
    }

    companion object {
        @JvmStatic
        fun show(activity: AppCompatActivity, listener: OnFilterListener, bitmap: Bitmap, thumbnails: List<Bitmap>) =
            FilterDialogFragment().apply {
                this.listener = listener
                source = bitmap
                result = bitmap
                this.thumbnails = thumbnails
                show(activity.supportFragmentManager, "FilterDialogFragment")
            }
    }
}
