/*
 * Opens the shared splash dialog on a photo. It passes the photo with a greyscale copy from
 * BlurFilter.toGrayscale, an empty result callback and true, and returns the new fragment.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.syneno.selfiecamera.photographyapp23.photoeditor.features.splash.SplashDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.BlurFilter;

/** Colour splash on the photo; no caller takes its result. */
public class ColorSplashDialogFragment extends SplashDialogFragment {
    public static ColorSplashDialogFragment showColorSplash(AppCompatActivity activity, Bitmap bitmap) {
        return show(new ColorSplashDialogFragment(), activity, bitmap, BlurFilter.toGrayscale(bitmap), result -> { }, true);
    }
}
