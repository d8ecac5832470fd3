/*
 * Offers two ways into the gallery. saveImage writes a bitmap in one call, through MediaStore from
 * Android Q on or straight to a file under external storage before that. createOutputUri then
 * saveBitmap split the job: first a pending entry is reserved, then it is filled and published.
 * The cache and URI helpers build cache files and FileProvider URIs under the packageName.provider
 * authority. Failures come back as null from saveImage and as IOException from the two-step pair.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Image files: cache files, FileProvider URIs to share them, and saving bitmaps to the gallery. */
object FileSaver {
    /**
     * Gives Java callers FileSaver.instance for the object.
     */
    @JvmField
    val instance: FileSaver = this

    /**
     * Only builds the File object; nothing is created on disk.
     */
    @JvmStatic
    fun createCacheFile(context: Context, name: String): File = File(context.cacheDir, name)

    @JvmStatic
    fun getUri(context: Context, path: String): Uri? = toUri(context, path)

    /**
     * getUriForFile throws IllegalArgumentException for a path outside the provider's configured
     * roots.
     */
    fun toUri(context: Context, filePath: String): Uri? =
        FileProvider.getUriForFile(context, context.packageName + ".provider", File(filePath))

    /** Writes the bitmap to the gallery under relativePath (PNG for a .png name, else JPEG); null on failure. */
    fun saveImage(context: Context?, bitmap: Bitmap, fileName: String, relativePath: String): Uri? {
        context ?: return null
        // Case-insensitive here: "a.PNG" is saved as PNG, unlike the name check in
        // FileProviderHelper.saveImage.
        val png = fileName.endsWith(".png", true)
        val format = if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // Quality 100 is ignored for PNG, which is lossless, and gives the highest JPEG quality.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                }
                // If the row cannot be inserted, the result is null.
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                // The elvis applies only when no stream opens; the value of use is otherwise the
                // Boolean returned by compress.
                context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: return null
                uri
            } else {
                @Suppress("DEPRECATION")
                val file = File(File(Environment.getExternalStorageDirectory(), relativePath).apply { mkdirs() }, fileName)
                FileOutputStream(file).use { bitmap.compress(format, 100, it) }
                // The scan lets the gallery index the new file; it runs asynchronously and is not
                // awaited.
                MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            // Any exception on either path, including a write failure, becomes null.
            null
        }
    }

    /** A new gallery entry of the given MIME type, pending until saveBitmap fills it. */
    @JvmStatic
    @Throws(IOException::class)
    fun createOutputUri(context: Context, mimeType: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING 1 keeps the entry from other apps until saveBitmap sets it back to 0.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        // Throws instead of returning null, so the result can be used directly.
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("no gallery entry")
    }

    /** Writes the bitmap as JPEG into the entry made by createOutputUri, named name. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(context: Context, bitmap: Bitmap, name: String, target: Uri): Uri {
        val resolver = context.contentResolver
        (resolver.openOutputStream(target) ?: throw IOException("cannot write $target")).use {
            // A failed encode becomes an IOException rather than a returned entry with no image
            // data.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)) throw IOException("cannot encode")
        }
        val values = ContentValues().apply {
            // ".jpg" is appended to the name: "photo" becomes photo.jpg.
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpg")
            // Clearing IS_PENDING publishes the entry; before Q only the display name is updated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.IS_PENDING, 0)
        }
        resolver.update(target, values, null, null)
        return target
    }
}
