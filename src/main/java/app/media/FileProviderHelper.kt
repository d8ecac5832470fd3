package app.media

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Files for camera captures in the cache, and their FileProvider URIs. */
object FileProviderHelper {
    @JvmStatic
    fun getFile(context: Context, name: String): File =
        File(File(context.cacheDir, "camera").apply { mkdirs() }, "$name.jpg")

    @JvmStatic
    fun getUriFromProvider(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)
}
