/*
 * Shows a full-screen dialog where the user warps a bitmap in the BodyWarper view and then saves
 * or discards the result. showBodyWarper stores the source bitmap and a result callback, then
 * shows the fragment. onCreateView hands the bitmap to the view, wires the compare, save and close
 * controls, and may schedule a one-time instructions popup. Saving runs a SaveTask that locks
 * touches, reads the warped bitmap, and writes it back to the view. It then passes the bitmap to
 * the callback and dismisses the dialog.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.bodywarper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import app.analytics.ActivityState;

import app.content.Prefs;

import tracking.ClickUtilsKt;

import app.media.BackgroundRunner;

public class BodyWarperDialogFragment extends DialogFragment {

    public ViewGroup container;
    public Bitmap bitmap;
    public BitmapCallback callback;
    public BodyWarper bodyWarper;

    @NonNull
    public static BodyWarperDialogFragment showBodyWarper(@NonNull AppCompatActivity activity, Bitmap bitmap, BitmapCallback callback) {
        BodyWarperDialogFragment warperDialog = new BodyWarperDialogFragment();
        warperDialog.setBitmap2(bitmap);
        warperDialog.setCallback(callback);
        FragmentManager fm = activity.getSupportFragmentManager();
        warperDialog.show(fm, "BodyWarperDialog");
        return warperDialog;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PhotoEditorDialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the bitmap nor the callback goes into the arguments bundle, so keeping the
        // instance across configuration changes is what preserves those fields.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must be called before the dialog's content is set, which is why the
        // window is configured here rather than in onStart.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.container = container;
        View view = inflater.inflate(R.layout.pe_body_warper_layout, container, false);
        bodyWarper = view.findViewById(R.id.bodyWarperView);
        bodyWarper.setBitmap(bitmap);
        ImageView compare = view.findViewById(R.id.compare);

        compare.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {

                // Returning true on ACTION_DOWN keeps this view receiving the rest of the gesture,
                // so the matching ACTION_UP arrives to switch back from the original image.
                case MotionEvent.ACTION_DOWN:
                    bodyWarper.showOriginal(true);
                    return true;

                case MotionEvent.ACTION_UP:
                    bodyWarper.showOriginal(false);
                    return false;
            }

            return true;
        });

        ClickUtilsKt.setTrackedAnimatedListener(view.findViewById(R.id.imgSave), "body_warper_save", null, this::onSaveClicked);

        ClickUtilsKt.setTrackedAnimatedListener(view.findViewById(R.id.imgClose), "body_warper_close", null, this::onCloseClicked);

        // Called once per view creation, after the view has its bitmap and its listeners;
        // subclasses can override it as a hook.
        onWarperReady();

        if (Prefs.shouldShowBodyWarpInstructions(requireContext()))
            new Handler().postDelayed(this::showInstructions, 1000);

        return view;
    }

    public final void showInstructions() {

        Context activity = getContext();
        // The delayed call can fire after the fragment has detached, so it stops here when the
        // context is no longer usable.
        if (ActivityState.isContextInvalid(activity)) return;

        // The flag is cleared before the popup opens, so the instructions appear at most once even
        // if the dialog is then closed.
        Prefs.setShowBodyWarpInstructions(activity, false);

        View dialogView = getLayoutInflater().inflate(R.layout.pe_body_warp_instruction, container, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog cannot be cancelled, so the Done button is the only way to close it.
        builder.setCancelable(false);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        ClickUtilsKt.setTrackedAnimatedListener(dialogView.findViewById(R.id.btnDone), "body_warper_done", null, v -> dialog.dismiss());

        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }

        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sizing is applied in onStart because the dialog window gets its layout once it is
            // shown. This makes the dialog fill the screen on a black background.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    public void onWarperReady() {
        // Do nothing by default
    }

    public void onSaveClicked(View v) {
        new SaveTask(true).runSave();
    }

    public void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * Performs one save as three steps handed to BackgroundRunner in a fixed order: lock the
     * window, capture the bitmap, then apply the result.
     */
    public class SaveTask {

        public boolean dismissOnSave;
        public Bitmap savedBitmap = null;

        public SaveTask(boolean dismissOnSave) {
            this.dismissOnSave = dismissOnSave;
        }

        public void runSave() {
            BackgroundRunner.INSTANCE.runWithPreAndAsync(this::lockWindow, this::captureBitmap, this::applyResult);
        }

        /**
         * FLAG_NOT_TOUCHABLE makes the dialog window ignore touches until applyResult clears the
         * flag, so the user cannot keep warping or tap again during a save.
         */
        public final void lockWindow() {
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }

        public final void captureBitmap() {
            this.savedBitmap = bodyWarper.getBitmap();
        }

        /**
         * Unlocks the window whether or not a bitmap was captured. The callback runs only when
         * savedBitmap is non-null, and the dialog is dismissed only when dismissOnSave is set and
         * the fragment is still valid. With dismissOnSave false, the view is refreshed and the
         * dialog stays open.
         */
        public final void applyResult() {
            bodyWarper.setBitmap(savedBitmap);
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            if (dismissOnSave && !ActivityState.isFragmentInvalid(BodyWarperDialogFragment.this)) {
                if (savedBitmap != null) {
                    // The callback field has no null check, so a caller must have set it through
                    // setCallback before a save that captures a bitmap.
                    callback.onBitmapSaved(savedBitmap);
                }
                dismiss();
            }
        }

    }

    public void setBitmap2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    public interface BitmapCallback {

        void onBitmapSaved(@NonNull Bitmap bitmap);

    }

}
