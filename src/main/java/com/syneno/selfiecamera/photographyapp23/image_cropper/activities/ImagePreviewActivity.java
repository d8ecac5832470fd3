/*
 * Shows one image file, passed by absolute path in an intent extra, and lets the user cancel,
 * share or save it. start launches the screen for a result with request code 1002, and onCreate
 * reads the path back into imageFile, which every later action uses. Save runs saveAndReturn
 * through the inherited runAfterAdCheck. That asks PermissionHelper for permission, writes the
 * file through FileProviderHelper when the answer is true, and returns the path as RESULT_OK about
 * half a second later. Cancel returns RESULT_CANCELED, while share keeps the screen open.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.syneno.selfiecamera.photographyapp23.image_cropper.R;

import java.io.File;

import tracking.ClickUtilsKt;

import app.media.FileProviderHelper;
import app.media.PermissionHelper;
import app.media.ShareHelper;

public class ImagePreviewActivity extends ImageCropperModuleBaseActivity implements View.OnClickListener {
    public File imageFile;

    /**
     * Posts returnResult on the main thread 500 ms later. The timer starts at once and does not
     * wait for the permission callback.
     */
    public final void returnResultDelayed() {
        new Handler(Looper.getMainLooper())
                .postDelayed(this::returnResult, 500);
    }

    public final void returnResult() {
        Intent intent = new Intent();
        // Uses the same extra key that start used, so the caller reads the path back under that
        // key.
        intent.putExtra(EXTRA_PREVIEW_IMAGE_PATH, imageFile.getAbsolutePath());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Starts the permission request and schedules the return in the same step, so the screen
     * closes whether or not the save ran.
     */
    public final void saveAndReturn() {
        requestStoragePermission();
        returnResultDelayed();
    }

    public final void requestStoragePermission() {
        PermissionHelper.instance.requestPermission(
                this,
                this::handleSaveResult
        );
    }
    /**
     * Called with the permission outcome. Nothing is written on false; on true the file is saved
     * under its own name.
     */
    public final void handleSaveResult(boolean saved) {
        if (!saved) return;

        FileProviderHelper.saveImage(
                this,
                imageFile,
                true,
                imageFile.getName(),
                17
        );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.cancelButton) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.shareButton) {
            ShareHelper.shareFile(this, imageFile);
        } else if (id == R.id.saveButton) {
            runAfterAdCheck(this::saveAndReturn);
        }
    }

    private static final String EXTRA_PREVIEW_IMAGE_PATH = "intent_extra_preview_image_path";

    /**
     * Request code 1002 lets the calling activity match this result in onActivityResult.
     */
    public static void start(Activity activity, @NonNull File imageFile) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_PREVIEW_IMAGE_PATH, imageFile.getAbsolutePath());
        activity.startActivityForResult(intent, 1002);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mym_cropper_activity_image_preview);

        // Without the extra, getStringExtra returns null and new File(null) throws
        // NullPointerException, so the screen must be opened through start.
        String imageFilePath = getIntent().getStringExtra(EXTRA_PREVIEW_IMAGE_PATH);
        imageFile = new File(imageFilePath);
        ClickUtilsKt.setTrackedAnimatedListener(findViewById(R.id.cancelButton),  "image_preview_cancel", null, this);
        ClickUtilsKt.setTrackedAnimatedListener(findViewById(R.id.saveButton), "image_preview_save", null, this);
        ClickUtilsKt.setTrackedAnimatedListener(findViewById(R.id.shareButton),"image_preview_share", null, this);

        ((ImageView) findViewById(R.id.ivPreview)).setImageURI(Uri.fromFile(imageFile));
    }


}
