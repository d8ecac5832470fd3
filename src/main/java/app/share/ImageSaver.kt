/*
 * Saves a bitmap through FileSaver under a fixed pictures folder and returns its Uri.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.media.FileSaver

class ImageSaver() {

    fun saveBitmap(context: Context?, bmp: Bitmap, name: String): Uri? {
        // A millisecond prefix is added to the name, so face.jpg saved at 123 ms becomes
        // 123_face.jpg.
        val fileName = "${System.currentTimeMillis()}_${name}"
        val relativePath = "Pictures/MakeMeOld"
        return FileSaver.instance.saveImage(context, bmp, fileName, relativePath)
    }

    companion object {
        val Instance = ImageSaver()
    }
}
