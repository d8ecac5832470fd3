package com.syneno.selfiecamera.photographyapp23.photoeditor.features.picker.fragment

import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syneno.selfiecamera.photographyapp23.photoeditor.R
import pl.PhotoModel
import tracking.setTrackedClickListener

/** A grid of the device's images, newest first; a tap goes to the photo click listener. */
class PhotoPickerFragment : Fragment() {
    private val photoAdapter = PhotoAdapter()

    fun getPhotoAdapter() = photoAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pe_picker_fragment_photo_picker, container, false)
        val grid = view.findViewById<RecyclerView>(R.id.rv_photos)
        grid.layoutManager = GridLayoutManager(context, requireArguments().getInt(COLUMNS, 3))
        grid.adapter = photoAdapter
        photoAdapter.photos = loadPhotos()
        return view
    }

    private fun loadPhotos(): List<PhotoModel> {
        val photos = mutableListOf<PhotoModel>()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        requireContext().contentResolver.query(uri, arrayOf(MediaStore.Images.Media._ID), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC")?.use {
            while (it.moveToNext()) photos += PhotoModel(ContentUris.withAppendedId(uri, it.getLong(0)))
        }
        return photos
    }

    class PhotoAdapter : RecyclerView.Adapter<PhotoAdapter.Holder>() {
        var photos: List<PhotoModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        private var listener: ((Int, PhotoModel?, Int) -> Boolean)? = null

        fun setOnPhotoClickListener(listener: (Int, PhotoModel?, Int) -> Boolean) {
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.pe_picker_item_photo, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            Glide.with(holder.image).load(photos[position].getUri()).into(holder.image)
        }

        override fun getItemCount() = photos.size

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val image: ImageView = itemView.findViewById(R.id.iv_photo)

            init {
                itemView.setTrackedClickListener("picker_photo") {
                    val position = bindingAdapterPosition
                    listener?.invoke(position, photos.getOrNull(position), position)
                }
            }
        }
    }

    companion object {
        private const val COLUMNS = "column"

        fun newInstance(showCamera: Boolean, showGif: Boolean, preview: Boolean, columns: Int, maxCount: Int,
                        originalPhotos: ArrayList<String>?) = PhotoPickerFragment().apply {
            arguments = Bundle().apply {
                putBoolean("camera", showCamera)
                putBoolean("gif", showGif)
                putBoolean("preview", preview)
                putInt(COLUMNS, columns)
                putInt("count", maxCount)
                putStringArrayList("origin", originalPhotos)
            }
        }
    }
}
