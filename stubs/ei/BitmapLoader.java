// Stand-in for ML Kit's internal image loader (ei.BitmapLoader, obfuscated name kept as called),
// not served here: decodes the image behind a URI.
package ei;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    private static final BitmapLoader INSTANCE = new BitmapLoader();

    public static BitmapLoader getInstance() {
        return INSTANCE;
    }

    public Bitmap loadBitmap(ContentResolver resolver, Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        return bitmap;
    }
}
