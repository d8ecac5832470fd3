package app.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.net.Uri;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bi.ImageSource2;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzlg;
import com.google.android.gms.internal.mlkit_vision_common.zzli;

import ei.BitmapLoader;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The representation of an input image for on-device machine learning, built either from a
 * {@link Bitmap} or from a YV12/NV21 {@link ByteBuffer}.
 */
public class InputImage implements ImageSource2 {
    // The width of the image in pixels.
    public final int width;
    // The height of the image in pixels.
    public final int height;
    // The rotation of the image in degrees.
    public final int rotationDegrees;
    // The format of the image, -1 for a bitmap.
    public final int format;
    // The pixel data when the image was built from a byte buffer.
    @Nullable
    public volatile ByteBuffer byteBuffer;
    // The original bitmap obj.
    @Nullable
    public volatile Bitmap bitmap;
    // The transformation matrix of the image; never set, always null.
    @Nullable
    public final Matrix transformationMatrix;

    /**
     * A null bitmap fails here, before its width or height is read. The byte buffer stays null and
     * the format is -1 for images built this way.
     */
    public InputImage(@NonNull Bitmap bitmap, int rotationDegrees) {
        this.bitmap = Preconditions.checkNotNull(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = rotationDegrees;
        this.transformationMatrix = null;
        // A bitmap carries no image format constant.
        this.format = -1;
    }


    /**
     * Accepts only YV12 or NV21 data. Any other format fails the first argument check before the
     * buffer is examined.
     */
    public InputImage(@NonNull ByteBuffer byteBuffer, int width, int height, int extraRotationDegrees, int format) {

        // Only YV12 and NV21 buffers are accepted.
        boolean supportedFormat;
        switch (format) {
            case ImageFormat.YV12:
            case ImageFormat.NV21:
                supportedFormat = true;
                break;
            default:
                supportedFormat = false;
        }
        Preconditions.checkArgument(supportedFormat);

        this.byteBuffer = Preconditions.checkNotNull(byteBuffer);

        // The buffer must hold strictly more than one byte per pixel. For example, 640x480 needs a
        // limit of at least 307201.
        Preconditions.checkArgument(byteBuffer.limit() > width * height, "Image dimension, ByteBuffer size and format don't match. Please check if the ByteBuffer is in the decalred format.");

        // Resets the position to 0, so readers start at the first byte wherever the caller left
        // it.
        this.byteBuffer.rewind();
        this.width = width;
        this.height = height;
        this.rotationDegrees = extraRotationDegrees;
        this.format = format;
        transformationMatrix = null;
    }

    @NonNull
    public static InputImage fromByteBuffer(@NonNull ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        // The start time is taken before construction, so the logged latency includes validation.
        long startMs = SystemClock.elapsedRealtime();
        InputImage ret = new InputImage(byteBuffer, width, height, rotationDegrees, format);
        // Logs source 3 with the buffer limit as the size. fromUri logs source 4 with the bitmap's
        // allocation size.
        logMetrics(format, 3, startMs, height, width,
                byteBuffer.limit(), rotationDegrees);
        return ret;
    }

    @NonNull
    public static InputImage fromUri(@NonNull Context context, @NonNull Uri imageUri) throws IOException {
        Preconditions.checkNotNull(context, "Please provide a valid Context");
        Preconditions.checkNotNull(imageUri, "Please provide a valid imageUri");
        long startMs = SystemClock.elapsedRealtime();
        // An IOException from loading propagates to the caller, and nothing is logged.
        Bitmap bitmap = BitmapLoader.getInstance()
                .loadBitmap(context.getContentResolver(), imageUri);
        InputImage ret = new InputImage(bitmap, 0);
        // Format -1 and rotation 0 match the bitmap constructor call above.
        logMetrics(-1, 4, startMs, bitmap.getHeight(), bitmap.getWidth(),
                bitmap.getAllocationByteCount(), 0);
        return ret;
    }

    /** ML Kit's name for {@link #fromUri}. */
    @NonNull
    public static InputImage fromFilePath(@NonNull Context context, @NonNull Uri imageUri) throws IOException {
        return fromUri(context, imageUri);
    }

    public static void logMetrics(int typeUsed, int source, long startMs, int height, int width,
                                  int originalSize, int rotation) {
        zzli.zza(zzlg.zzb("vision-common"), typeUsed, source, startMs, height,
                width, originalSize, rotation);
    }

    /////// Below are methods used by internal APIs. ///////////
    @Nullable
    @KeepForSdk
    public Bitmap getBitmap() {
        // Null for images built from a byte buffer.
        return bitmap;
    }

    @KeepForSdk
    public int getFormat() {
        return format;
    }

    @KeepForSdk
    public int getHeight() {
        return height;
    }

    @Nullable
    @KeepForSdk
    public Image getMediaImage() {
        // Always null, because images here are built only from a bitmap or a buffer.
        return null;
    }

    @Nullable
    @KeepForSdk
    public Image.Plane[] getImagePlanes() {
        // Always null for the same reason; no plane data is ever held.
        return null;
    }

    @KeepForSdk
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @Nullable
    @KeepForSdk
    public Matrix getTransformationMatrix() {
        return transformationMatrix;
    }

    @KeepForSdk
    public int getWidth() {
        return width;
    }

    @Nullable
    @KeepForSdk
    public ByteBuffer getByteBuffer() {
        // Null for images built from a bitmap.
        return byteBuffer;
    }
}
