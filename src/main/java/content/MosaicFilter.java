/*
 * Static Java entry that returns BlurFilter.pixelate's result for the given bitmap.
 */
package content;

import android.graphics.Bitmap;

import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.BlurFilter;

public class MosaicFilter {
    public static Bitmap createMosaic(Bitmap bitmap) {
        return BlurFilter.pixelate(bitmap);
    }
}
