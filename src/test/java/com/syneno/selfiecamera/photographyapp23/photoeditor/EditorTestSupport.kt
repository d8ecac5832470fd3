/*
 * Shared fixtures for the editor tests: they build the two-colour photo, open ImageEditActivity on
 * a PNG of it, and give the picker flow a fake media-store gallery. The editor is opened through
 * the same SELECTED_PHOTOS extra the picker uses. openEditor starts the content server, delegates
 * to openEditorWithoutServer and waits for the first bitmap. editorWithPhoto then sets the photo
 * directly and waits for layout. Gallery's file lives in a companion field that hold must set
 * before openFile is used, and pick relies on the provider that hold registers.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfigHelper
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.ImageEditActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PickActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.picker.fragment.PhotoPickerFragment
import contentserver.ContentServerStandIn
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.io.File

/** A photo: left half red, right half blue. */
fun photo(width: Int = 400, height: Int = 300): Bitmap {
    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // it % width is the pixel's column. Columns below width/2 get (200,40,40) and the rest
    // (40,40,200), so at width 400 column 199 is red and column 200 is blue.
    val px = IntArray(width * height) { if (it % width < width / 2) Color.rgb(200, 40, 40) else Color.rgb(40, 40, 200) }
    bmp.setPixels(px, 0, width, 0, 0, width, height)
    return bmp
}

/** The editor opened (as the picker opens it) on a picked image of the given size, content server on this machine. */
fun openEditor(width: Int = 400, height: Int = 300): ActivityController<ImageEditActivity> {
    ContentServerStandIn.start(0)
    // Returns the controller only after the activity has decoded the picked file into
    // currentBitmap.
    return openEditorWithoutServer(width, height).also { c -> idleUntil { c.get().photoEditorView.currentBitmap != null } }
}

fun openEditorWithoutServer(width: Int = 400, height: Int = 300): ActivityController<ImageEditActivity> {
    RemoteConfigHelper.init(ApplicationProvider.getApplicationContext())
    val file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "picked.png")
    // PNG is lossless and ignores the quality argument, so the editor reads back exactly the
    // pixels of photo().
    file.outputStream().use { photo(width, height).compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = Uri.fromFile(file)
    val intent = Intent(ApplicationProvider.getApplicationContext(), ImageEditActivity::class.java).putExtra("SELECTED_PHOTOS", uri)
    // setup() runs the activity through create, start and resume, so its views exist when this
    // returns.
    return Robolectric.buildActivity(ImageEditActivity::class.java, intent).setup()
}

/** The editor showing the two-colour photo. */
fun editorWithPhoto(): ImageEditActivity {
    val editor = openEditor().get()
    // Replaces the loaded image with a fresh 400x300 photo, then waits for a non-zero width,
    // meaning the view has been laid out.
    editor.photoEditorView.setImageSource(photo())
    idleUntil { editor.photoEditorView.width > 0 }
    return editor
}

/**
 * Fractions scale to pixel indices: on 400x300, (.25, .5) reads (100, 150). A fraction of 1 would
 * index one past the edge.
 */
fun pixel(bmp: Bitmap, fx: Float, fy: Float) = bmp.getPixel((bmp.width * fx).toInt(), (bmp.height * fy).toInt())

/** The phone's gallery as the media store serves it: one photo, listed by id and opened as its PNG. */
class Gallery : ContentProvider() {
    override fun onCreate() = true
    // Always answers with one row whose _ID is 1, whatever the uri, projection or selection.
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media._ID)).apply { addRow(arrayOf(1L)) }
    // Every uri opens the same held file read-only.
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Reading it before hold has run throws, because the property is lateinit.
         */
        lateinit var file: File

        /** Puts the photo in the gallery, the media store's provider for this test. */
        fun hold(photo: Bitmap) {
            file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "gallery.png")
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Registering under MediaStore.AUTHORITY routes the picker's media-store queries and
            // opens to this provider.
            Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        }

        /** Taps the gallery's photo in the picker that the intent opens; returns the picker. */
        fun pick(pickIntent: Intent): PickActivity {
            val pick = Robolectric.buildActivity(PickActivity::class.java, pickIntent).setup().get()
            // The picker fragment is looked up by the tag "tag" that PickActivity gives it.
            val picker = pick.supportFragmentManager.findFragmentByTag("tag") as PhotoPickerFragment
            val grid = picker.requireView().findViewById<RecyclerView>(R.id.rv_photos)
            idleUntil { grid.findViewHolderForAdapterPosition(0) != null }
            // Tapping the first cell picks the gallery's only photo.
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            return pick
        }
    }
}
