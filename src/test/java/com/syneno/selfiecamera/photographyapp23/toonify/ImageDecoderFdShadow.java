package com.syneno.selfiecamera.photographyapp23.toonify;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/** Robolectric's legacy decoder cannot read the file descriptors SDK 35 opens for URIs: read the bytes. */
@Implements(ImageDecoder.class)
public class ImageDecoderFdShadow extends ShadowImageDecoder {
    @Implementation(minSdk = 35)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
        byte[] bytes = new FileInputStream(fd).readAllBytes();
        return ImageDecoder_nCreateByteArray(bytes, 0, bytes.length, src);
    }
}
