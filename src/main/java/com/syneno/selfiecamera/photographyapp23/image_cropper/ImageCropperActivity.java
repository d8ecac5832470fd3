/*
 * Lets the user bring in a photo from the camera, the gallery or the launching intent, copies it
 * into one fixed cache file, and cuts a region out of it either from a selection drawn in
 * FreehandView or from AutoCropper. Each cut becomes a sticker on a preview screen, where text
 * stickers and a background can be added before the composition is rendered to a PNG and returned
 * to the caller. Picked images flow through handlePickedImages into onImagesPicked, then a copy*
 * method, then loadPreviewImage. Crop results flow through onDrawFinished into showBitmap and the
 * PREVIEW screen. The working file, the Glide signature in cacheKey, currentMode and the
 * hasPendingImage and anotherImageRequested flags are shared across these paths, and
 * initCropScreen must run before any image is loaded because it assigns editor and topBar.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import backgrounds.BackgroundAdapter;
import backgrounds.ItemType;

import kotlin.Unit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.features.ImagePickerLauncher;
import com.esafirm.imagepicker.features.ImagePickerLauncherKt;
import com.esafirm.imagepicker.features.ImagePickerMode;
import com.esafirm.imagepicker.features.ImagePickerSavePath;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.features.cameraonly.CameraOnlyConfig;
import com.esafirm.imagepicker.model.Image;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.syneno.selfiecamera.photographyapp23.image_cropper.dialog.ImageSourceSelectDialog;
import com.syneno.selfiecamera.photographyapp23.image_cropper.dialog.TextEditorDialogFragment;
import com.syneno.selfiecamera.photographyapp23.image_cropper.model.BackgroundImage;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import extras.IntentExtras;

import common.ActivityUtils;

import helpers.ImageFileSaver;
import helpers.PermissionRequester;

import prefs.TooltipPrefs;

import theme.Palette;

/**
 * Receives finished selection paths from the editor, choices from the image-source dialog, clicks
 * on background items and the loaded background list, all as callbacks on this one activity.
 */
public class ImageCropperActivity extends AppCompatActivity implements OnDrawFinishedListener, ImageSourceSelectDialog.OnSourceSelectedListener, BackgroundAdapter.OnItemClickListener, BackgroundImagesUtil.Callback {
    /**
     * Only one of the two screens is visible at a time; setScreen switches between them.
     */
    public enum EditMode { CROP, PREVIEW }
    public enum CropShape { AUTO_CROP, FREEHAND, RECTANGLE, OVAL }

    // Edit Mode //
    public EditMode currentMode = null;

    // Crop //
    public FreehandView editor = null;
    /**
     * Views of the tool that is currently highlighted, so that highlightTool can restore their
     * normal look when another tool is chosen.
     */
    public ImageView selectedIcon;
    public TextView selectedLabel;
    public LinearLayout selectedLayout;

    public LinearLayout topBar;
    public ConstraintLayout cropScreen;
    public ConstraintLayout previewScreen;

    /**
     * Glide signature for working.png; the path never changes, so a fresh key is what makes a
     * newly copied image decode instead of coming from cache, and later loads reuse it to get the
     * same bitmap.
     */
    public Key cacheKey;
    public LinearLayout progressIndicator;

    public ImageView freehandIcon;
    public TextView freehandLabel;
    public LinearLayout freehandLayout;
    /**
     * Copied from ImageCropperModule in initCropModule; when true, openPreview shows the saved
     * file in ImagePreviewActivity instead of returning it at once.
     */
    public boolean useImagePreview;
    public int previewSize;
    /**
     * Set by openCamera and openGallery; copyPathToCache deletes the source file after copying
     * only when this is true.
     */
    public boolean fromCamera;


    /**
     * Camera permission is asked first and gallery permission only after it is granted; the camera
     * picker is launched only when both are granted, and its result arrives through
     * handlePickedImages.
     */
    private void openCamera() {
        PermissionRequester.INSTANCE.requestCamera(this , pGranted -> {
            if (pGranted) {
                PermissionRequester.INSTANCE.requestGallery(this, r -> {
                    if (r) {
                        fromCamera = true;
                        CameraOnlyConfig config = new CameraOnlyConfig();
                        config.setSavePath(new ImagePickerSavePath("sticker_maker", true));
                        config.setSaveImage(true);
                        pickerLauncher.launch(config);
                    }
                });
            }
        });
    }

    /**
     * Opens the picker in single-image mode after gallery permission is granted; when this runs
     * from the background picker, onImagesPicked sees PREVIEW mode and uses the image as the
     * background.
     */
    private void openGallery() {
        PermissionRequester.INSTANCE.requestGallery(this, granted -> {
            if(granted) {
                fromCamera = false;
                ImagePickerConfig config = new ImagePickerConfig();
                config.setReturnMode(ReturnMode.ALL);
                // Flag, colour, string and style resources are handed to the picker config's
                // setters.
                config.G(true);
                config.F(ContextCompat.getColor(this, android.R.color.white));
                config.H(getString(R.string.mym_cropper_image_picker_folder));
                config.I(getString(R.string.mym_cropper_image_picker_tap_to_select));
                config.L(false);
                config.M(R.style.mym_cropper_ImagePickerTheme);
                config.setMode(ImagePickerMode.SINGLE);

                pickerLauncher.launch(config);
            }
        });
    }

    /**
     * The timestamp in the name keeps each save in its own file. Returns null when writing fails,
     * and onSaveClicked then shows an error toast.
     */
    public static File saveBitmapToFile(Context context, Bitmap bitmap) {
        File file = ImageFileSaver.createFile(context, "image_cropper_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        catch (IOException e) {
            Log.e("EditorActivity", "", e);
            return null;
        }

        return file;
    }

    /**
     * ImageCropperModule must be set up before this activity runs; without it the activity
     * finishes. Otherwise banners are shown and the preview settings are copied from the module.
     */
    private void initCropModule() {
        ImageCropperModule module = ImageCropperModule.get();
        if (module == null) {
            Log.e("MYM", "init image-cropper module in Application class");
            finish();
        }
        else {
            applyBanners();
            useImagePreview = module.useImagePreview;
            previewSize = module.previewSize;
        }
    }

    /**
     * adsConfig comes from the "ads" intent extra; when it is null no banners are shown. This runs
     * from initCropModule and again on each onResume.
     */
    private void applyBanners() {
        if (adsConfig != null) {
            adsConfig.showTopBanner(this, findViewById(R.id.topBanner));
            adsConfig.showBottomBanner(this, findViewById(R.id.bottomBanner));
        }
    }

    /**
     * The top bar was hidden while the source dialog was showing, so it is shown again once a
     * source is chosen.
     */
    @Override public void onCameraSelected() { openCamera();  topBar.setVisibility(View.VISIBLE);}

    @Override public void onGallerySelected() { openGallery();  topBar.setVisibility(View.VISIBLE);}

    private static final String TAG = "EditorActivity";

    // Start methods //
    public static void start(Activity activity, AdsConfig adsConfig) {
        Intent intent = new Intent(activity, ImageCropperActivity.class);
        intent.putExtra("ads", adsConfig);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Uses the system display density and truncates, e.g. 16 dp at density 2.75 is 44.0, giving 44
     * px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Entering CROP always resets the tool to freehand, and entering PREVIEW clears
     * anotherImageRequested through showAnotherImageTooltip.
     */
    public final void setScreen(EditMode mode) {
        currentMode = mode;
        switch (mode) {
            case CROP:
                cropScreen.setVisibility(View.VISIBLE);
                previewScreen.setVisibility(View.GONE);
                selectFreehandTool();
                break;
            case PREVIEW:
                previewScreen.setVisibility(View.VISIBLE);
                cropScreen.setVisibility(View.GONE);
                showAnotherImageTooltip();
                break;
        }
    }

    // File helper methods //
    public final void copyUriToCache(Uri srcUri) {
        InputStream in = null;
        AssetFileDescriptor assetFileDescriptor = null;
        FileOutputStream out;

        ContentResolver contentResolver = getContentResolver();
        if (contentResolver == null) {
            return;
        }

        try {
            //Create file
            File targetFile = getWorkingFile();
            // FileOutputStream creates or truncates the target here, so the working file exists,
            // possibly empty, even when the source cannot be opened below.
            out = new FileOutputStream(targetFile);

            //Copy the bits from src file to dest file
            assetFileDescriptor = contentResolver.openAssetFileDescriptor(srcUri, "r");
            if (assetFileDescriptor != null) {
                in = assetFileDescriptor.createInputStream();
            }

            if (in != null) {
                copyStream(out, in);
            }
        }
        catch (IOException e) {
            Log.e(TAG, "", e);
        }

        try {
            if (in != null) {
                in.close();
            }
            if (assetFileDescriptor != null) {
                assetFileDescriptor.close();
            }
        }
        catch (IOException e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Same copy as copyUriToCache, but for a file path: a MediaStore content URI for the path is
     * tried first, and a file URI is used when none is found.
     */
    public final void copyPathToCache(String srcPath) {
        InputStream in = null;
        AssetFileDescriptor assetFileDescriptor = null;
        FileOutputStream out = null;
        boolean copied = false;

        ContentResolver contentResolver = getContentResolver();
        if (contentResolver == null) {
            return;
        }

        try {
            //Create file
            File targetFile = getWorkingFile();
            out = new FileOutputStream(targetFile);

            //Copy the bits from src file to dest file
            Uri srcUri = findMediaUriForPath(srcPath);
            if (srcUri == null) {
                in = contentResolver.openInputStream(Uri.fromFile(new File(srcPath)));
            }
            else {
                assetFileDescriptor = contentResolver.openAssetFileDescriptor(srcUri, "r");
                if (assetFileDescriptor != null) {
                    in = assetFileDescriptor.createInputStream();
                }
            }

            if (in != null) {
                copyStream(out, in);
                // Marks success only after the whole stream is copied, so a failed open or read
                // keeps the camera source from being deleted.
                copied = true;
            }
        }
        catch (IOException e) {
            Log.e(TAG, "", e);
        }

        try {
            if (in != null) {
                in.close();
            }
            if (assetFileDescriptor != null) {
                assetFileDescriptor.close();
            }
        }
        catch (IOException e) {
            Log.e(TAG, "", e);
        }

        // Only camera captures are removed after being copied; gallery images picked by path stay
        // in place.
        if (fromCamera && copied) {
            new File(srcPath).delete();
        }
    }

    /**
     * Looks up the image row whose DATA column matches the path and builds its content URI by
     * appending the row id, e.g. id 42 gives the external images URI followed by "/42". Returns
     * null when no row matches.
     */
    public final Uri findMediaUriForPath(String path)
    {
        Uri externalUri = MediaStore.Images.Media.getContentUri("external");
        String[] projection = new String[] { MediaStore.Images.ImageColumns._ID };

        Cursor cursor = getContentResolver().query(
                externalUri,
                projection,
                MediaStore.Images.ImageColumns.DATA + " LIKE ?",
                new String[] { path },
                null);

        if (cursor != null && cursor.moveToFirst())
        {
            int column = cursor.getColumnIndex(projection[0]);
            long id =  cursor.getLong(column);
            cursor.close();

            String urlString = externalUri.toString() + "/" + id;
            return Uri.parse(urlString);
        }

        return null;
    }

    /**
     * Copies in 1 KB chunks until read returns -1 or 0; neither stream is closed here, which is
     * left to the caller.
     */
    public final void copyStream(FileOutputStream out, InputStream in) throws IOException {
        byte [] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
    }

    /**
     * The single file that every loaded image is copied into; each new image overwrites it.
     */
    public final File getWorkingFile() {
        return new File(getCacheDir().getPath() + "/working.png");
    }

    /**
     * Uses only the first picked image. In CROP mode it replaces the image being cropped; in
     * PREVIEW mode it becomes the sticker background.
     */
    public final void onImagesPicked(List<Image> images) {
        if (images == null || images.size() == 0) {
            return;
        }

        Image image = images.get(0);
        if (image == null) {
            return;
        }

        if (currentMode == EditMode.CROP) {
            copyUriToCache(image.getUri());
            loadPreviewImage();
            // A new image starts unrotated, so the rotation from the previous image is discarded.
            editor.setOrientation(0);
            // Set so that showImageSourceDialog loads the image instead of asking for a source
            // again.
            hasPendingImage = true;
        }
        else {
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions()).load(image.getUri()).into(stickerBgImage);
        }
    }

    /**
     * Wires up the crop screen's controls. It must run before loadFromPath or loadFromUri, because
     * those use editor, and before showImageSourceDialog, which uses topBar.
     */
    public final void initCropScreen() {
        findViewById(R.id.cropScreen).setBackground(Palette.background());

        editor = findViewById(R.id.editor);
        editor.setOnDrawFinishedListener(this);

        View spFloatingCameraBtn = findViewById(R.id.floatingCameraButton);
        spFloatingCameraBtn.setOnClickListener(this::onCameraClicked);

        View spFloatingGalleryBtn = findViewById(R.id.floatingGalleryButton);
        spFloatingGalleryBtn.setOnClickListener(this::onGalleryClicked);

        ImageView autoCropImage = findViewById(R.id.autoCropImage);
        TextView autoCropText = findViewById(R.id.autoCropText);
        LinearLayout autoCropLayout = findViewById(R.id.autoCropLayout);

        autoCropLayout.setOnClickListener(view -> {
            onAutoCropClicked(autoCropLayout, autoCropImage, autoCropText, view);
        });

        freehandIcon = findViewById(R.id.freehandImage);
        freehandLabel = findViewById(R.id.freehandText);
        freehandLayout = findViewById(R.id.freehandLayout);
        freehandLayout.setOnClickListener(this::onFreehandClicked);

        ImageView rectangleImage = findViewById(R.id.rectangleImage);
        TextView rectangleText = findViewById(R.id.rectangleText);
        LinearLayout rectangleLayout = findViewById(R.id.rectangleLayout);

        rectangleLayout.setOnClickListener(view -> {
            onRectangleClicked(rectangleLayout, rectangleImage, rectangleText, view);
        });

        ImageView ovalImage = findViewById(R.id.ovalImage);
        TextView ovalText = findViewById(R.id.ovalText);
        LinearLayout ovalLayout = findViewById(R.id.ovalLayout);

        ovalLayout.setOnClickListener(view -> {
            onOvalClicked(ovalLayout, ovalImage, ovalText, view);
        });

        LinearLayout rotateLayout = findViewById(R.id.rotateLayout);
        rotateLayout.setOnClickListener(this::onRotateClicked);

        selectFreehandTool();

        progressIndicator = findViewById(R.id.progressIndicator);
        progressIndicator.setVisibility(View.GONE);

        topBar = findViewById(R.id.topBar);
    }

    // Crop Screen //
    public final void selectFreehandTool() {
        editor.setSelectorType(SelectorType.Freehand);
        highlightTool(freehandLayout, freehandIcon, freehandLabel, CropShape.FREEHAND);
    }

    /**
     * Restores the previously highlighted tool to white text on a transparent background, then
     * gives the new tool the theme colour on white and records it.
     */
    public final void highlightTool(LinearLayout layout, ImageView icon, TextView label, CropShape shape) {
        if (selectedLayout != null && selectedIcon != null && selectedLabel != null) {
            selectedIcon.clearColorFilter();
            selectedLabel.setTextColor(getResources().getColor(android.R.color.white));
            selectedLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        icon.setColorFilter(ContextCompat.getColor(this, R.color.mym_cropper_theme_color));
        label.setTextColor(ContextCompat.getColor(this, R.color.mym_cropper_theme_color));
        layout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        selectedIcon = icon;
        selectedLabel = label;
        selectedLayout = layout;
    }

    /**
     * Regenerates cacheKey from the current time so that Glide decodes the freshly written
     * working.png, then hands the bitmap to the editor.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadPreviewImage() {
        cacheKey = new ObjectKey(System.currentTimeMillis());

        Glide.with(this)
            .applyDefaultRequestOptions(new RequestOptions())
            .asBitmap()
            .load(getWorkingFile())
            .signature(cacheKey)
            .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    getFreehandView(ImageCropperActivity.this).setImage(ImageSource.bitmap(resource));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
    }

    public final void onCameraClicked(View view) {
        openCamera();
    }

    public final void onGalleryClicked(View view) {
        openGallery();
    }

    /**
     * Highlights the auto-crop tool; the crop itself runs only when an image is loaded and ready.
     */
    public final void onAutoCropClicked(LinearLayout layout, ImageView icon, TextView label, View view) {
        highlightTool(layout, icon, label, CropShape.AUTO_CROP);
        if (hasCropImage()) { runAutoCrop(); }
    }

    /**
     * True after an image has been copied in but before the user returns to crop through
     * switchToCrop; it decides whether showImageSourceDialog asks for a source.
     */
    public boolean hasPendingImage = false;

    public final void switchToCrop() {
        hasPendingImage = false;
        setScreen(EditMode.CROP);
    }

    public final void showProgress() { progressIndicator.setVisibility(View.VISIBLE); }

    /**
     * Both checks are needed, because the editor may not have received the bitmap yet even when
     * the working file already exists.
     */
    public final boolean hasCropImage() {
        return (editor.isReady() && getWorkingFile().exists());
    }

    /**
     * Reloads the working bitmap with the same signature, applies the editor's rotation and lets
     * AutoCropper find a region. The result's path goes into onDrawFinished, so automatic and
     * manual selections share one cropping path. The progress indicator is hidden on both success
     * and failure.
     */
    public final void runAutoCrop() {
        showProgress();

        Glide.with(this)
            .applyDefaultRequestOptions(new RequestOptions())
            .asBitmap()
            .load(getWorkingFile())
            .signature(cacheKey)
            .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int orientation = getFreehandView(ImageCropperActivity.this).getOrientation();
                    // Orientation 0 keeps the decoded bitmap as it is; 90, 180 or 270 rotate it to
                    // match what the editor displays.
                    Bitmap rotatedImage = orientation > 0 ? BitmapUtils.rotate(resource, orientation) : resource;

                    AutoCropper cropper = new AutoCropper(ImageCropperActivity.this);
                    cropper.prepare()
                            .continueWithTask(prepareTask -> cropper.crop(rotatedImage))
                            .addOnSuccessListener(path -> {
                                onDrawFinished(path.getPath());
                                hideProgressFor(ImageCropperActivity.this);
                            })
                            .addOnFailureListener(e -> {
                                hideProgressFor(ImageCropperActivity.this);
                                Log.e(TAG, "", e);
                            });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
    }

    /**
     * Static helpers called from the anonymous Glide targets to reach this activity's editor and
     * methods.
     */
    public static FreehandView getFreehandView(ImageCropperActivity activity) { return activity.editor; }
    public static void displayBitmap(ImageCropperActivity activity, Bitmap croppedBitmap) { activity.showBitmap(croppedBitmap); }
    public static void hideProgressFor(ImageCropperActivity activity) { activity.hideProgress(); }

    public AdsConfig adsConfig;

    /**
     * Set when the user leaves the preview to crop another image. Back in CROP mode then returns
     * to PREVIEW even if it is empty, and showAnotherImageTooltip clears the flag.
     */
    public boolean anotherImageRequested = false;

    /**
     * Reused by every toggleBackgroundPicker call, which clones the current layout into it first.
     */
    public final ConstraintSet constraintSet = new ConstraintSet();

    // Preview Screen //
    public StickerView stickerView;
    public ImageView stickerBgImage;
    public ConstraintLayout backgroundPickerLayout;
    public ImageView bgPickerClose;
    public boolean backgroundPickerVisible;

    /**
     * The sticker from the most recent crop, which onCancelClicked passes to the sticker view
     * before returning to crop.
     */
    public Sticker cropSticker;

    // Sticker positions used in turn for newly added stickers
    public final int[] cycleValues = {
        1,
        2,
        4,
        8,
        16,
    };

    /**
     * Index of the next position to hand out from cycleValues.
     */
    public int cycleIndex = 0;

    /**
     * Returns the current value and advances with wrap-around: successive calls give 1, 2, 4, 8,
     * 16 and then 1 again, because (4 + 1) % 5 is 0.
     */
    public final int nextCycleValue() {
        int resultValue = cycleValues[cycleIndex];
        cycleIndex = (cycleIndex + 1) % cycleValues.length;

        return resultValue;
    }

    /**
     * Wraps the cropped bitmap as a sticker, places it at the next cycled position and switches to
     * the preview.
     */
    public final void showBitmap(Bitmap bitmap) {
        cropSticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
        stickerView.addSticker(cropSticker, nextCycleValue());
        setScreen(EditMode.PREVIEW);
    }

    public final void hideProgress() { progressIndicator.setVisibility(View.GONE); }

    /**
     * Switches the editor to a square selector.
     */
    public final void onRectangleClicked(LinearLayout layout, ImageView icon, TextView label, View view) {
        editor.setSelectorType(SelectorType.Square);
        highlightTool(layout, icon, label, CropShape.RECTANGLE);
    }

    /**
     * Switches the editor to a circle selector.
     */
    public final void onOvalClicked(LinearLayout layout, ImageView icon, TextView label, View view) {
        editor.setSelectorType(SelectorType.Circle);
        highlightTool(layout, icon, label, CropShape.OVAL);
    }

    public final void onFreehandClicked(View view) {
        editor.setSelectorType(SelectorType.Freehand);
        highlightTool(freehandLayout, freehandIcon, freehandLabel, CropShape.FREEHAND);
    }

    /**
     * Called with the user's drawn selection and also from runAutoCrop. Skips work once the
     * activity is finishing, and does nothing until an image is ready.
     */
    @Override
    public final void onDrawFinished(Path path) {
        if (ActivityUtils.isDestroyedOrFinishing(this)) {
            return;
        }

        if (hasCropImage()) {
            Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions())
                .asBitmap()
                .load(getWorkingFile())
                .signature(cacheKey)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The path is in the coordinates of the rotated image shown by the editor,
                        // so the bitmap is rotated the same way before cutting.
                        int orientation = getFreehandView(ImageCropperActivity.this).getOrientation();
                        if (orientation > 0) {
                            resource = BitmapUtils.rotate(resource, orientation);
                        }

                        try {
                            // An empty path skips the bounding-box trim, and the whole bitmap goes
                            // to cropWithPath.
                            if (!path.isEmpty()) {
                                // Compute the smallest rectangle that encloses this path.
                                RectF bounds = new RectF(0, 0, 0, 0);
                                path.computeBounds(bounds, true);

                                // Crop the bitmap resource to the smallest rectangle (with integer values)
                                int left = Math.max((int)bounds.left, 0);
                                int right = Math.min((int) bounds.right, resource.getWidth());
                                int top = Math.max((int) bounds.top, 0);
                                int bottom = Math.min((int) bounds.bottom, resource.getHeight());
                                resource = Bitmap.createBitmap(resource, left, top, right - left, bottom - top);

                                // Transform the path to be relative to the new bitmap rather than the original.
                                Matrix m = new Matrix();
                                // Shifts the path by the trimmed offset so that it lines up with
                                // the smaller bitmap before cropWithPath uses it.
                                m.postTranslate(-left, -top);
                                path.transform(m);
                            }

                            if (resource != null) {
                                Bitmap croppedBitmap = BitmapUtils.cropWithPath(resource, path, 512);
                                displayBitmap(ImageCropperActivity.this, croppedBitmap);
                            }
                        } catch (IllegalArgumentException e){
                            Toast.makeText(ImageCropperActivity.this, R.string.mym_cropper_make_selection_within_image_boundary, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        }
    }

    /**
     * Builds the preview screen. Each sticker gets three control icons, for delete, zoom and
     * horizontal flip, and the action buttons and background-picker views are wired up.
     */
    public final void initPreviewScreen() {
        findViewById(R.id.previewScreen).setBackground(Palette.background());

        stickerView = findViewById(R.id.stickerView);

        stickerBgImage = findViewById(R.id.stickerViewBgImage);

        Drawable closeIconDrawable = ContextCompat.getDrawable(this, R.drawable.mym_cropper_ic_close_black_result);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(closeIconDrawable, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        Drawable resizeIconDrawable = ContextCompat.getDrawable(this, R.drawable.mym_cropper_ic_change_size_black_result);
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(resizeIconDrawable, 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());

        Drawable flipIconDrawable = ContextCompat.getDrawable(this, R.drawable.mym_cropper_ic_mirror_black_result);
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(flipIconDrawable, 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));

        Button addTextButton = findViewById(R.id.addTextButton);
        addTextButton.setOnClickListener(this::onAddTextClicked);

        findViewById(R.id.saveButton).setOnClickListener(this::onSaveClicked);
        findViewById(R.id.cancelButton).setOnClickListener(this::onCancelClicked);

        backgroundPickerLayout = findViewById(R.id.backgroundPickerLayout);

        Button changeBgButton = findViewById(R.id.changeBgButton);
        changeBgButton.setOnClickListener(this::onChangeBgClicked);

        Button anotherImageButton = findViewById(R.id.anotherImageButton);
        anotherImageButton.setOnClickListener(this::onAnotherImageClicked);

        bgPickerClose = findViewById(R.id.bgPickerClose);
        bgPickerClose.setOnClickListener(this::onBgPickerCloseClicked);
    }

    /**
     * Turns the image a quarter turn clockwise and wraps around, e.g. 270 becomes 0.
     */
    public final void onRotateClicked(View view) {
        if (hasCropImage()) { editor.setOrientation((editor.getOrientation() + 90) % 360); }
    }

    // Text Sticker //
    public final void addTextSticker(String text, int colorCode, Typeface typeface) {
        Sticker sticker = new TextSticker(this).setText(text).B(colorCode).setTypeface(typeface).setTextAlign(Layout.Alignment.ALIGN_CENTER).resizeText();

        stickerView.addSticker(sticker, nextCycleValue());
    }

    /**
     * The dialog calls back with its inputs, and each confirmed entry adds one text sticker.
     */
    public final void onAddTextClicked(View view) {
        TextEditorDialogFragment
                .showDefault(this)
                .setCallback((inputText, colorCode, typeface) -> addTextSticker(inputText, colorCode, typeface));
    }

    /**
     * With previews enabled the saved file is shown in ImagePreviewActivity first; otherwise its
     * path is returned to the caller at once.
     */
    public final void openPreview(File storedFile) {
        if(useImagePreview) {
            ImagePreviewActivity.start(this, storedFile, adsConfig);
        }else{
            finishWithPath(storedFile.getAbsolutePath());
        }
    }

    /**
     * Refuses to save when there are no stickers and no background. Otherwise it renders the
     * sticker view's contents into one bitmap, writes it as a PNG and passes the file on.
     */
    public final void onSaveClicked(View view) {
        if (stickerView.getStickerCount() <= 0 && stickerBgImage.getDrawable() == null) {
            new AlertDialog.Builder(this).setMessage(R.string.mym_cropper_nothing_to_save).setPositiveButton(R.string.mym_cropper_dialog_ok, null).show();
        }
        else {
            Bitmap renderedBitmap = BitmapUtils.renderStickers(stickerView.l());

            File storedFile = saveBitmapToFile(this, renderedBitmap);
            if (storedFile == null) {
                Toast.makeText(this, R.string.mym_cropper_error_saving_image_to_file, Toast.LENGTH_LONG).show();
            }
            else {
                Log.v(TAG, "saved Image File: " + storedFile.getAbsolutePath());
                openPreview(storedFile);
            }
        }
    }

    /**
     * Removes the latest crop and returns to the crop screen, where the freehand tool is selected
     * again.
     */
    public final void onCancelClicked(View view) {
        if (cropSticker != null) {
            stickerView.w(cropSticker);
        }
        setScreen(EditMode.CROP);
    }

    /**
     * Leaves the preview as it is and goes back to crop a further image; the flag lets back
     * navigation return to the preview.
     */
    public final void onAnotherImageClicked(View view) {
        anotherImageRequested = true;
        switchToCrop();
    }

    public final void onChangeBgClicked(View view) {
        toggleBackgroundPicker(true);
    }

    /**
     * When shown, the panel is pinned to both parent edges so that it spans the screen, and the
     * close button sits 16 dp from the end. When hidden, both have their start attached to the
     * parent's end, so they rest just off the right edge.
     */
    public final void toggleBackgroundPicker(boolean show) {
        backgroundPickerVisible = show;

        constraintSet.clone(previewScreen);
        if (show) {
            constraintSet.clear(backgroundPickerLayout.getId(), ConstraintSet.START);
            constraintSet.connect(backgroundPickerLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(backgroundPickerLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.clear(bgPickerClose.getId(), ConstraintSet.START);
            constraintSet.connect(bgPickerClose.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(16));
        }
        else {
            constraintSet.connect(backgroundPickerLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.clear(backgroundPickerLayout.getId(), ConstraintSet.END);
            constraintSet.connect(bgPickerClose.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.clear(bgPickerClose.getId(), ConstraintSet.END);
        }

        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(350);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));

        // beginDelayedTransition must come before applyTo so that the constraint change is
        // captured and animated over 350 ms.
        TransitionManager.beginDelayedTransition(previewScreen, transition);

        constraintSet.applyTo(previewScreen);
    }

    public final void onBgPickerCloseClicked(View view) {
        toggleBackgroundPicker(false);
    }

    /**
     * The caller reads the chosen file's path from this extra.
     */
    public final void finishWithPath(String path) {
        Intent result = new Intent();
        result.putExtra("intent_extra_result_file_path", path);

        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Fills the background picker with a gallery opener and a clear item first, then one item per
     * loaded image. Image items pass 0 as the icon resource because they are shown from their URL.
     */
    @Override
    public void onBackgroundImagesLoaded(List<BackgroundImage> images) {
        List<BackgroundAdapter.Item> items = new ArrayList<>();

        items.add(new BackgroundAdapter.Item(R.drawable.mym_cropper_ic_add_background_white_result, "", ItemType.GALLERY_OPENER));
        items.add(new BackgroundAdapter.Item(R.drawable.mym_cropper_ic_unselect_white_result, "", ItemType.CLEAR));

        for (BackgroundImage image : images) {
            items.add(new BackgroundAdapter.Item(0, image.getUrl(), ItemType.STATIC_IMAGE));
        }

        BackgroundAdapter adapter = new BackgroundAdapter(this, R.layout.mym_cropper_row_bg_image_list, items, this);

        RecyclerView bgPickerRecyclerView = findViewById(R.id.bgPickerRecyclerView);

        bgPickerRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackgroundItemClicked(BackgroundAdapter.Item item) {
        switch (item.getType()) {
            case GALLERY_OPENER:
                openGallery();
                break;
            case STATIC_IMAGE:
                Glide.with(this).load(item.getUrl()).into(stickerBgImage);
                break;
            case CLEAR:
                stickerBgImage.setImageDrawable(null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 1002 carrying an image path is forwarded as this activity's
        // own result.
        if (resultCode == RESULT_OK && requestCode == 1002 && data != null) {
            String imagePath = data.getStringExtra("intent_extra_preview_image_path");
            finishWithPath(imagePath);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In the preview, back first closes the background picker. Otherwise, unless the sticker
     * view's y() returns true, it clears the background, and when there is none it returns to
     * crop. In crop mode, back returns to a preview that has content or was left for another
     * image, and otherwise leaves.
     */
    @Override
    public void onBackPressed() {
        if (currentMode == EditMode.PREVIEW) {
            if (backgroundPickerVisible) {
                toggleBackgroundPicker(false);
            }
            else if (!stickerView.y()) {
                if (stickerBgImage.getDrawable() != null) {
                    Glide.with(this).clear(stickerBgImage);
                }
                else {
                    switchToCrop();
                }
            }
        }
        else {
            if ((stickerView.getStickerCount() > 0 || stickerBgImage.getDrawable() != null) || anotherImageRequested) {
                setScreen(EditMode.PREVIEW);
            }
            else {
                super.onBackPressed();
            }
        }
    }

    /**
     * initCropScreen runs before the image extras are loaded, because loading uses editor. When
     * both extras are present, the URI copy runs last and overwrites the working file. A loaded
     * extra sets hasPendingImage, so showImageSourceDialog shows the image instead of asking for a
     * source.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mym_cropper_activity_image_cropper);

        Intent intent = getIntent();
        String inputImagePath = intent.getStringExtra("intent_extra_input_image_path");
        Uri inputImageUri = IntentExtras.get(intent, "intent_extra_input_image_uri", Uri.class);

        adsConfig = IntentExtras.getParcelable(intent, "ads", AdsConfig.class);

        initCropScreen();

        if (inputImagePath != null) {
            loadFromPath(inputImagePath);
        }
        if (inputImageUri != null) {
            loadFromUri(inputImageUri);
        }
        showImageSourceDialog();

        initPreviewScreen();

        cropScreen = findViewById(R.id.cropScreen);
        previewScreen = findViewById(R.id.previewScreen);

        currentMode = EditMode.CROP;

        initCropModule();

        BackgroundImagesUtil.load(this, this);
    }

    /**
     * Banners are shown again each time the activity comes to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyBanners();
    }

    /**
     * Copies the file into the working file and marks it as the pending, unrotated image.
     */
    public final void loadFromPath(@NonNull String inputImagePath) {
        copyPathToCache(inputImagePath);
        resetCropState();
    }

    public final void loadFromUri(@NonNull Uri inputImageUri) {
        copyUriToCache(inputImageUri);
        resetCropState();
    }

    /**
     * Clears the rotation and marks an image as waiting to be shown by showImageSourceDialog.
     */
    public final void resetCropState() {
        editor.setOrientation(0);
        hasPendingImage = true;
    }

    /**
     * Clears anotherImageRequested each time the preview opens. The tooltip on the another-image
     * button is shown only until TooltipPrefs records that it has been seen.
     */
    public final void showAnotherImageTooltip() {
        anotherImageRequested = false;
        if(!TooltipPrefs.isShown(this)){
            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.anotherImageButton), getString(R.string.mym_cropper_another_image_tooltip))
                    .n(R.color.mym_cropper_theme_color)
                    .m(0.9f)
                    .p(android.R.color.white)
                    .w(16)
                    .s(android.R.color.white)
                    .t(ResourcesCompat.getFont(this, com.syneno.selfiecamera.photographyapp23.utils.R.font.base_font_medium))
                    .f(android.R.color.black)
                    .i(true)
                    .b(false)
                    .u(false)
                    .y(false)
                    .r(60), null);

            TooltipPrefs.setShown(this, true);
        }
    }

    /**
     * Without a pending image the source dialog is shown and the top bar hidden until a source is
     * chosen; with one, the image is loaded into the editor and the bar is shown.
     */
    public final void showImageSourceDialog() {
        if (!hasPendingImage) {
            ImageSourceSelectDialog dialog = new ImageSourceSelectDialog(this);
            dialog.show(getSupportFragmentManager(), "imageSourceSelectDialog");
            topBar.setVisibility(View.GONE);
        }
        else {
            loadPreviewImage();
            topBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts. Picked
     * images come back through handlePickedImages.
     */
    public ImagePickerLauncher pickerLauncher = ImagePickerLauncherKt.registerImagePicker(this, this::getContextForPicker, this::handlePickedImages);

    /**
     * Returns null in place of Kotlin's Unit so that this Java method can serve as the picker's
     * callback.
     */
    public final Unit handlePickedImages(List<Image> images) {
        ImageCropperActivity.this.onImagesPicked(images);
        return null;
    }

    public final Context getContextForPicker() {
        return ImageCropperActivity.this;
    }
}
