/*
 * Renders a view into a bitmap and writes PNGs either to app-private storage or to the shared
 * gallery. saveViewToFile builds on captureView, while saveBitmapToGallery first inserts a
 * MediaStore row and then streams the image into it. The object keeps no state between calls.
 */
package photo.editor

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    fun captureView(view: View): Bitmap? {
        // A view that has not been laid out has zero width or height, and createBitmap rejects
        // zero sizes, so it returns null instead.
        if (view.width == 0 || view.height == 0) return null
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** PNG of the view under filesDir/edited (shared through the FileProvider); null on failure. */
    fun saveViewToFile(view: View, activity: Activity): String? {
        val bitmap = captureView(view) ?: return null
        return try {
            // The file name is the current time in milliseconds, so two saves within the same
            // millisecond write to the same file.
            val file = File(File(activity.filesDir, "edited").apply { mkdirs() }, "${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** PNG into Pictures/<album> of the gallery; null on failure. */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, displayName: String, album: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // From Android Q the RELATIVE_PATH column places the file. Older versions get an absolute
        // DATA path inside the public Pictures folder created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$album")
        } else {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album).apply { mkdirs() }
            values.put(MediaStore.Images.Media.DATA, File(dir, displayName).absolutePath)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // PNG is lossless, so the quality value of 100 has no effect.
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: return null
            uri
        } catch (e: Exception) {
            // Removes the row that was already inserted, so a failed write leaves no empty gallery
            // entry.
            resolver.delete(uri, null, null)
            null
        }
    }
}
