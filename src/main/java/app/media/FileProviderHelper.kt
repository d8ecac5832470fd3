/*
 * getFile and getUriFromProvider turn a name into a JPEG file in a camera folder under the cache,
 * then into a content URI under the packageName.provider authority that other apps can open.
 * saveImage inserts a MediaStore image row, streams the file's bytes into it and can report the
 * outcome with a toast.
 */
package app.media

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.syneno.selfiecamera.photographyapp23.utils.R
import utils.ToastHelper
import java.io.File

/** Files for camera captures in the cache, and their FileProvider URIs. */
object FileProviderHelper {
    /**
     * mkdirs runs on each call and does nothing when the folder exists. The same name always maps
     * to the same file: "shot" becomes cache/camera/shot.jpg.
     */
    @JvmStatic
    fun getFile(context: Context, name: String): File =
        File(File(context.cacheDir, "camera").apply { mkdirs() }, "$name.jpg")

    /**
     * FileProvider throws IllegalArgumentException for a file outside the roots configured for
     * this authority.
     */
    @JvmStatic
    fun getUriFromProvider(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)

    /** Copies file into the gallery (Pictures) as displayName; the toast at gravity tells the outcome. */
    @JvmStatic
    fun saveImage(activity: Activity, file: File, showToast: Boolean, displayName: String, gravity: Int): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            // The MIME type comes only from the name, and the check is case-sensitive: "a.png" is
            // image/png, while "a.PNG" or any other name is image/jpeg.
            put(MediaStore.Images.Media.MIME_TYPE, if (displayName.endsWith(".png")) "image/png" else "image/jpeg")
            // RELATIVE_PATH exists from Android Q on; older versions insert the row without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = activity.contentResolver
        // A failure in insert, in opening the stream or in copying yields null. A null stream
        // skips the copy but still returns the row's URI.
        val uri = try {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.also { uri ->
                resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
        } catch (e: Exception) {
            null
        }
        if (showToast) {
            // A non-null URI shows the saved text and null shows the error text, at the caller's
            // gravity with no offset.
            val text = activity.getString(if (uri != null) R.string.mym_saved_to_gallery else R.string.mym_saved_to_gallery_error)
            ToastHelper.showCustomToast(activity, text, Toast.LENGTH_SHORT, gravity, 0, 0)
        }
        return uri
    }
}
