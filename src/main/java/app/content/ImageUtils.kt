/*
 * Three stateless image and screen helpers. One converts density-independent pixels to pixels. One
 * undoes an EXIF orientation by drawing the bitmap through a matrix. One hands an image URI to
 * other apps through the system chooser.
 */
package app.content

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

object ImageUtils {
    /**
     * The result is rounded to the nearest pixel: 10 dp at density 2.75 is 27.5, which rounds to
     * 28.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)

    /** Turns and mirrors a bitmap as its EXIF orientation says. */
    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
        val m = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> m.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> m.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> m.setScale(1f, -1f)
            // postScale applies the mirror after the 90° turn, so the turned image is flipped
            // horizontally; transverse below uses the same pattern with −90°.
            ExifInterface.ORIENTATION_TRANSPOSE -> m.apply { setRotate(90f); postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> m.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> m.apply { setRotate(-90f); postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> m.setRotate(-90f)
            else -> return bitmap
        }
        // Normal or unknown orientations have already returned the input unchanged. Otherwise a
        // new filtered bitmap is built, and for the 90° cases its width and height come out
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
    }

    @JvmStatic
    fun shareImage(context: Context, uri: Uri?) {
        // With a null URI nothing happens and no chooser appears.
        if (uri == null) return
        val share = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start the chooser.
        context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
