package app.media

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Camera capture files under cacheDir/camera, handed out through the app's FileProvider. */
object FileProviderHelper {
    fun getFile(context: Context, name: String): File = File(File(context.cacheDir, "camera").apply { mkdirs() }, "$name.jpg")

    fun getUriFromProvider(context: Context, file: File): Uri? =
        try {
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: IllegalArgumentException) {
            null
        }
}
