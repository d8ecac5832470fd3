/*
 * Runs a full-screen reshape tool over a BodyWarper and passes the result to a BeautyCallback.
 * showBeauty stores the photo and callback before showing. onCreateView wires the part buttons, a
 * tap listener and the bar, and each tap or bar change calls reshape. selectPart snapshots the
 * current mesh into base, and reshape always restarts from that snapshot. So the bar sets one
 * bulge instead of stacking them, while switching parts keeps the earlier ones.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.beauty;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.FullScreenDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.bodywarper.BodyWarper;

import tracking.ClickUtilsKt;

/**
 * Body reshape: pick a part (chest, waist, hips, face), tap the photo where it is, and the bar
 * enlarges it (chest, hips) or slims it (waist, face). Save hands back the reshaped photo.
 */
public class BeautyDialogFragment extends FullScreenDialogFragment {
    /**
     * Called once, on Save, with the reshaped photo just before the dialog closes.
     */
    public interface BeautyCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /** Part centres as fractions of the photo; the strength's sign: + enlarges, - slims. */
    private static final float[][] PARTS = {{0.5f, 0.4f, 1}, {0.5f, 0.55f, -1}, {0.5f, 0.7f, 1}, {0.5f, 0.2f, -1}};
    private Bitmap bitmap;
    private BeautyCallback callback;
    public BodyWarper beautyView;
    public SeekBar strengthBar;
    private float[] base;
    private int part;
    /**
     * Bulge centre in photo pixels, set from PARTS in selectPart or from a tap.
     */
    private float cx, cy;

    public static BeautyDialogFragment showBeauty(AppCompatActivity activity, Bitmap bitmap, BeautyCallback callback) {
        BeautyDialogFragment dialog = new BeautyDialogFragment();
        dialog.bitmap = bitmap;
        dialog.callback = callback;
        dialog.show(activity.getSupportFragmentManager(), "BeautyDialogFragment");
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pe_beauty_layout, container, false);
        beautyView = view.findViewById(R.id.bodyWarperView);
        beautyView.setBitmap(bitmap);
        strengthBar = view.findViewById(R.id.intensityTwoDirection);
        int[] ids = {R.id.boobs, R.id.waist, R.id.seat, R.id.tvFace};
        for (int i = 0; i < ids.length; i++) {
            int index = i;
            ClickUtilsKt.setTrackedClickListener(view.findViewById(ids[i]), "beauty_part", null, v -> selectPart(index));
        }
        // Runs before the bar listener is attached, so the setProgress(0) inside it triggers no
        // reshape.
        selectPart(0);
        // Returning true consumes every event, so BodyWarper's own drag never runs here; only
        // lifting the finger sets the centre.
        beautyView.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                float[] p = beautyView.toBitmap(e.getX(), e.getY());
                cx = p[0];
                cy = p[1];
                // Reapplies the current strength from base at the new spot, so a tap moves the
                // bulge instead of adding one.
                reshape(strengthBar.getProgress());
            }
            return true;
        });
        strengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { reshape(progress); }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.imgClose), "beauty_close", null, v -> dismiss());
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.imgSave), "beauty_save", null, v -> {
            callback.onBitmapLoaded(beautyView.getBitmap());
            dismiss();
        });
        return view;
    }

    /** Keeps the reshape done so far and starts on another part at its usual place. */
    public void selectPart(int index) {
        base = beautyView.getMesh();
        part = index;
        cx = PARTS[index][0] * bitmap.getWidth();
        cy = PARTS[index][1] * bitmap.getHeight();
        // If the bar was not at zero, its listener runs reshape(0), which only restores base.
        strengthBar.setProgress(0);
    }

    private void reshape(int progress) {
        beautyView.setMesh(base);
        // Example: on an 800×1200 photo the radius is 200. Waist at progress 100 gives a strength
        // of -1·100/250 = -0.4 around (400, 660), and parts 1 and 3 move x only.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.25f;
        beautyView.bulge(cx, cy, radius, PARTS[part][2] * progress / 250f, part == 1 || part == 3);
    }
}
