package com.syneno.selfiecamera.photographyapp23.photoeditor.features.insta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.FullScreenDialogFragment;

import tracking.ClickUtilsKt;

/** Fit: the whole photo on a square over its own blurred copy, with a chosen margin. */
public class InstaDialogFragment extends FullScreenDialogFragment {
    public interface InstaCallback {
        void onBitmapApplied(Bitmap bitmap);
    }

    private Bitmap source, blurred, result;
    private InstaCallback callback;
    private int padding;

    public static InstaDialogFragment showInsta(AppCompatActivity activity, InstaCallback callback, Bitmap source, Bitmap blurred) {
        InstaDialogFragment dialog = new InstaDialogFragment();
        dialog.source = source;
        dialog.blurred = blurred;
        dialog.callback = callback;
        dialog.show(activity.getSupportFragmentManager(), "InstaDialogFragment");
        return dialog;
    }

    /** The square picture: side = the photo's longer side, margin = padding percent of it. */
    public static Bitmap fitSquare(Bitmap source, Bitmap blurred, int padding) {
        int side = Math.max(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        float cover = Math.max(side / (float) blurred.getWidth(), side / (float) blurred.getHeight());
        float bw = blurred.getWidth() * cover, bh = blurred.getHeight() * cover;
        canvas.drawBitmap(blurred, null, new RectF((side - bw) / 2, (side - bh) / 2, (side + bw) / 2, (side + bh) / 2), paint);
        float inner = side * (100 - 2 * padding) / 100f, s = inner / side;
        float w = source.getWidth() * s, h = source.getHeight() * s;
        canvas.drawBitmap(source, null, new RectF((side - w) / 2, (side - h) / 2, (side + w) / 2, (side + h) / 2), paint);
        return out;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pe_insta_layout, container, false);
        ImageView preview = view.findViewById(R.id.instagramPhoto);
        result = fitSquare(source, blurred, padding);
        preview.setImageBitmap(result);
        SeekBar bar = view.findViewById(R.id.paddingInsta);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                padding = progress;
                result = fitSquare(source, blurred, padding);
                preview.setImageBitmap(result);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.imgClose), "insta_close", null, v -> dismiss());
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.imgSave), "insta_save", null, v -> {
            callback.onBitmapApplied(result);
            dismiss();
        });
        return view;
    }
}
