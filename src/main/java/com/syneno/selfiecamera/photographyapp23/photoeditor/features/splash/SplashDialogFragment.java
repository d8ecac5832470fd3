/*
 * Opens a full-screen brush editor over a photo and hands the finished composite to a callback. A
 * static show method fills the fragment's fields before showing it, so onCreateView finds the
 * background and source bitmaps already set. The brush view shows the background and lets strokes
 * reveal the source. The seek bar and the undo, redo, close and save buttons all act on that one
 * brush view, and save passes its rendered result to the callback before dismissing.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.splash;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.FullScreenDialogFragment;

import tracking.ClickUtilsKt;

/**
 * Splash: the photo in grey, brushed areas get their colour back. Blur: the photo blurred,
 * brushed areas get sharp again. Save hands back the composite at the photo's size.
 */
public class SplashDialogFragment extends FullScreenDialogFragment {
    /**
     * Receives the composite once, when save is tapped; close dismisses without calling it.
     */
    public interface SplashCallback {
        void onEffectApplied(Bitmap bitmap);
    }

    protected Bitmap source, background;
    protected SplashCallback callback;
    protected boolean isSplash;
    public BrushRevealView splashView;

    public static SplashDialogFragment showSplash(AppCompatActivity activity, Bitmap source, Bitmap blurred, Bitmap gray,
                                                  SplashCallback callback, boolean isSplash) {
        // The background is the grey bitmap in splash mode and the blurred one otherwise, and the
        // other is not used. In both modes the source is what brushing reveals.
        return show(new SplashDialogFragment(), activity, source, isSplash ? gray : blurred, callback, isSplash);
    }

    /**
     * Generic so a subclass can pass its own instance and get it back typed. The fields must be
     * set here, before show, because onCreateView reads them.
     */
    protected static <T extends SplashDialogFragment> T show(T dialog, AppCompatActivity activity, Bitmap source, Bitmap background,
                                                             SplashCallback callback, boolean isSplash) {
        dialog.source = source;
        dialog.background = background;
        dialog.callback = callback;
        dialog.isSplash = isSplash;
        dialog.show(activity.getSupportFragmentManager(), "SplashDialogFragment");
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pe_splash_layout, container, false);
        splashView = view.findViewById(R.id.splashView);
        splashView.setImageBitmap(background);
        splashView.setReveal(source, false);
        SeekBar size = view.findViewById(R.id.brushSize);
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Brush size is the seek bar progress plus 20, so progress 0 gives 20 and progress 80
            // gives 100.
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { splashView.setBrushBitmapSize(progress + 20); }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.undo), "splash_undo", null, v -> splashView.undo());
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.redo), "splash_redo", null, v -> splashView.redo());
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.imgClose), "splash_close", null, v -> dismiss());
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.imgSave), isSplash ? "splash_save" : "blur_save", null, v -> {
            callback.onEffectApplied(splashView.render(background, source));
            dismiss();
        });
        return view;
    }
}
