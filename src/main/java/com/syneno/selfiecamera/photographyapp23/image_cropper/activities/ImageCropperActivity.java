/*
 * Lets the user take or pick a photo, cut a shape out of it, and arrange the cut-outs as stickers
 * on a preview screen before saving. Every incoming image is first copied into one fixed cache
 * file, working.png, which all later Glide loads read. Glide loads it under the ObjectKey in
 * cacheKey, which loadWorkingImage renews on each load. A path reaches onPathSelected either from
 * the FreehandView callback or from PathExtractor in loadImageForCrop. onPathSelected clips the
 * rotated working bitmap to that path and hands the result to addBitmapSticker, which switches
 * screenMode to PREVIEW. Saving flattens the sticker view into a PNG. The PNG path is then either
 * passed to ImagePreviewActivity or returned as this activity's result.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper.activities;

import android.annotation.SuppressLint;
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
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.syneno.selfiecamera.photographyapp23.image_cropper.BackgroundImagesUtil;
import com.syneno.selfiecamera.photographyapp23.image_cropper.BitmapUtils;
import com.syneno.selfiecamera.photographyapp23.image_cropper.CropShape;
import com.syneno.selfiecamera.photographyapp23.image_cropper.CropperConfig;
import com.syneno.selfiecamera.photographyapp23.image_cropper.FreehandView;
import com.syneno.selfiecamera.photographyapp23.image_cropper.PathCallback;
import com.syneno.selfiecamera.photographyapp23.image_cropper.PathExtractor;
import com.syneno.selfiecamera.photographyapp23.image_cropper.R;
import com.syneno.selfiecamera.photographyapp23.image_cropper.dialog.ICSourceSelectDialogFragment;
import com.syneno.selfiecamera.photographyapp23.image_cropper.dialog.ICTextEditorDialogFragment;
import com.syneno.selfiecamera.photographyapp23.image_cropper.model.BackgroundImage;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.ImageItemType;
import adapter.ImageListAdapter;
import callback.ImageListCallback;
import utils.ParcelableCompat;
import utils.ToastHelper;
import app.analytics.ActivityState;
import prefs.TooltipPrefs;
import app.media.FileSaver;
import app.media.PhotoCaptureHelper;
import tracking.ClickTracker;
import ui.BackgroundHelper;

/**
 * Receives callbacks from several sources: the crop view's drawn path, the source-select dialog,
 * background list clicks, background loading, and camera or gallery results from
 * PhotoCaptureHelper.
 */
public class ImageCropperActivity extends ImageCropperModuleBaseActivity implements
        PathCallback,
        ICSourceSelectDialogFragment.ImageSourceListener,
        ImageListAdapter.ItemClickListener,
        ImageListCallback,
        PhotoCaptureHelper.PhotoCaptureListener {

    private static final String TAG = "EditorActivity";
    public FreehandView cropView;
    public ImageView freehandImage;
    public TextView freehandText;
    public LinearLayout freehandLayout;
    public ImageView selectedIcon;
    public TextView selectedText;
    public LinearLayout selectedLayout;
    public LinearLayout progressLayout;
    public LinearLayout topBar;
    /**
     * Created anew in loadWorkingImage and reused by the crop loads. Because working.png keeps the
     * same path for every image, this key is what keeps Glide from serving the bitmap of an
     * earlier image.
     */
    public Key cacheKey;
    public ConstraintLayout cropScreen;
    public ConstraintLayout previewScreen;
    public StickerView stickerView;
    public ConstraintLayout backgroundPickerLayout;
    public ImageView bgPickerCloseButton;
    /**
     * Read by onBackPressed so that a back press closes an open background picker before doing
     * anything else.
     */
    public boolean bgPickerVisible;
    public ImageView stickerBgImage;
    /**
     * Taken from the isImageFromCamera extra; when true, copyPathToCache deletes the source file
     * after copying it.
     */
    public boolean deleteSource;
    /**
     * Decides in showSourceSelect whether the source dialog opens or the working image is shown.
     */
    public boolean imageLoaded = false;
    /**
     * Holds only the most recent bitmap sticker added by addBitmapSticker, and onCancelClick uses
     * it when leaving the preview.
     */
    public no.f_2 currentSticker;
    /**
     * Copied from CropperConfig.enabled; it chooses between opening the preview activity and
     * returning the file path directly.
     */
    public boolean previewEnabled;
    public ScreenMode screenMode;
    public final ConstraintSet constraintSet = new ConstraintSet();
    /**
     * Ids handed out in rotation by nextStickerId, so the sixth sticker gets 1 again.
     */
    public final int[] stickerIds = {1, 2, 4, 8, 16};
    public int stickerIdIndex = 0;

    /**
     * Set by the "another image" button so that back on the crop screen returns to the preview
     * instead of closing. showAnotherImageTooltip clears it once the preview is shown again.
     */
    public boolean anotherImageRequested = false;
    private PhotoCaptureHelper pickerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickerHelper = new PhotoCaptureHelper(this, this);
        setContentView(R.layout.mym_cropper_activity_action_image_cropper);
        Intent i = getIntent();
        // Callers may pass a file path, a content URI, or neither; neither leaves imageLoaded
        // false, so the source dialog opens.
        String imagePath = i.getStringExtra("intent_extra_input_image_path");
        Uri imageUri = ParcelableCompat.getParcelableExtraCompat(i, "intent_extra_input_image_uri", Uri.class);
        deleteSource = i.getBooleanExtra("isImageFromCamera", false);

        // Must run before loading because markImageLoaded uses cropView and showSourceSelect uses
        // topBar, both assigned here.
        setupCropperViews();
        if (imagePath != null) {
            loadFromPath(imagePath);
        }
        // When both extras are present, the URI copy runs second and overwrites the working file
        // written from the path.
        if (imageUri != null) {
            loadFromUri(imageUri);
        }
        showSourceSelect();

        setupPreviewViews();
        cropScreen = findViewById(R.id.cropScreen);
        previewScreen = findViewById(R.id.previewScreen);
        screenMode = ScreenMode.CROP;

        initCropperModule();

        // The list arrives later through onBackgroundImagesLoaded, which fills the background
        // picker.
        BackgroundImagesUtil.loadBackgroundImages(this, this);
    }

    private void initCropperModule() {
        CropperConfig config = CropperConfig.getInstance();
        // Without a configured module the activity finishes, but onCreate still goes on to request
        // the background images after this returns.
        if (config == null) {
            Log.e("MYM", "init image-cropper module in Application class");
            finish();
            return;
        }
        previewEnabled = config.enabled;
    }

    private void setupCropperViews() {
        View cropScreenView = findViewById(R.id.cropScreen);
        Drawable bg = BackgroundHelper.createBackground();
        cropScreenView.setBackground(bg);

        cropView = findViewById(R.id.editor);
        cropView.setOnDrawFinishedListener(this);
        ClickTracker.setTrackedClickListener(findViewById(R.id.floatingCameraButton), "image_cropper_camera_click", null,
                v -> onCameraClick(v));
        ClickTracker.setTrackedClickListener(findViewById(R.id.floatingGalleryButton), "image_cropper_gallery_click", null,
                this::onGalleryClick);

        LinearLayout autoCropLayout = findViewById(R.id.autoCropLayout);
        ImageView autoCropImage = findViewById(R.id.autoCropImage);
        TextView autoCropText = findViewById(R.id.autoCropText);
        ClickTracker.setTrackedClickListener(autoCropLayout, "image_cropper_auto_crop_click", null,
                v -> onAutoCropClick(autoCropLayout, autoCropImage, autoCropText, v));

        freehandImage = findViewById(R.id.freehandImage);
        freehandText = findViewById(R.id.freehandText);
        freehandLayout = findViewById(R.id.freehandLayout);
        ClickTracker.setTrackedClickListener(freehandLayout, "image_cropper_freehand_click", null,
                this::onFreehandClick);

        LinearLayout rectangleLayout = findViewById(R.id.rectangleLayout);
        ImageView rectangleImage = findViewById(R.id.rectangleImage);
        TextView rectangleText = findViewById(R.id.rectangleText);
        ClickTracker.setTrackedClickListener(rectangleLayout, "image_cropper_rectangle_click", null,
                v -> onRectangleClick(rectangleLayout, rectangleImage, rectangleText, v));

        LinearLayout ovalLayout = findViewById(R.id.ovalLayout);
        ImageView ovalImage = findViewById(R.id.ovalImage);
        TextView ovalText = findViewById(R.id.ovalText);
        ClickTracker.setTrackedClickListener(ovalLayout, "image_cropper_oval_click", null,
                v -> onOvalClick(ovalLayout, ovalImage, ovalText, v));

        LinearLayout rotateLayout = findViewById(R.id.rotateLayout);
        ClickTracker.setTrackedClickListener(rotateLayout, "image_cropper_rotate_click", null,
                this::onRotateClick);

        // Freehand is the starting tool, and this call also gives it the highlighted look.
        selectFreehandTool();

        progressLayout = findViewById(R.id.progressIndicator);
        // Stays hidden until auto crop starts loadImageForCrop.
        progressLayout.setVisibility(View.GONE);

        topBar = findViewById(R.id.topBar);
    }

    private void setupPreviewViews() {
        View previewScreenView = findViewById(R.id.previewScreen);
        Drawable bg = BackgroundHelper.createBackground();
        previewScreenView.setBackground(bg);

        stickerView = findViewById(R.id.stickerView);
        stickerBgImage = findViewById(R.id.stickerViewBgImage);

        // setting custom icons for the sticker view
        no.b_2 deleteIcon = new no.b_2(ContextCompat.getDrawable(this, R.drawable.mym_cropper_ic_close_black_result), 0);
        deleteIcon.A(new no.c_2());
        no.b_2 scaleIcon = new no.b_2(ContextCompat.getDrawable(this, R.drawable.mym_cropper_ic_change_size_black_result), 3);
        scaleIcon.A(new com.xiaopo.flying.sticker.a_2());
        no.b_2 flipIcon = new no.b_2(ContextCompat.getDrawable(this, R.drawable.mym_cropper_ic_mirror_black_result), 1);
        flipIcon.A(new no.e_2());
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));

        Button addTextButton = findViewById(R.id.addTextButton);
        ClickTracker.setTrackedClickHandler(addTextButton, "image_cropper_add_text", null,
                this::onAddTextClick);

        ClickTracker.setTrackedClickHandler(findViewById(R.id.saveButton), "image_cropper_save", null,
                this::onSaveClick);
        ClickTracker.setTrackedClickHandler(findViewById(R.id.cancelButton), "image_cropper_cancel", null,
                this::onCancelClick);
        backgroundPickerLayout = findViewById(R.id.backgroundPickerLayout);
        Button changeBgButton = findViewById(R.id.changeBgButton);
        ClickTracker.setTrackedClickHandler(changeBgButton, "image_cropper_change_bg", null,
                this::onChangeBgClick);
        Button anotherImageButton = findViewById(R.id.anotherImageButton);
        ClickTracker.setTrackedClickHandler(anotherImageButton, "image_cropper_another_image", null,
                this::onAnotherImageClick);
        bgPickerCloseButton = findViewById(R.id.bgPickerClose);
        ClickTracker.setTrackedClickHandler(bgPickerCloseButton, "image_cropper_bg_picker_close", null,
                this::onBgPickerCloseClick);
    }

    private void loadFromPath(@NonNull String path) {
        // imageLoaded is set even when the copy only logged an error; isImageReady still checks
        // that the working file exists.
        copyPathToCache(path);
        markImageLoaded();
    }

    private void loadFromUri(@NonNull Uri uri) {
        copyUriToCache(uri);
        markImageLoaded();
    }

    private void markImageLoaded() {
        // Each newly loaded image starts unrotated.
        cropView.setOrientation(0);
        imageLoaded = true;
    }

    private void copyUriToCache(Uri uri) {
        ContentResolver resolver = getContentResolver();
        if (resolver != null) {
            InputStream stream = null;
            AssetFileDescriptor descriptor = null;
            try {
                File workingFile = getWorkingFile();
                // Opening the stream truncates any previous working.png, so the new image replaces
                // it.
                FileOutputStream os = new FileOutputStream(workingFile);
                descriptor = resolver.openAssetFileDescriptor(uri, "r");
                if (descriptor != null) {
                    stream = descriptor.createInputStream();
                }
                if (stream != null) {
                    copyStream(os, stream);
                }
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
            try {
                if (stream != null) {
                    stream.close();
                }
                if (descriptor != null) {
                    descriptor.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }

        }
    }

    private void copyPathToCache(String path) {
        File workingFile = getWorkingFile();
        // When MediaStore has a row for this file path, its content URI is read; otherwise the
        // file is opened through a file URI.
        Uri uri = queryMediaUri(path);

        try (FileOutputStream os = new FileOutputStream(workingFile)) {
            try (InputStream is = (uri == null) ?
                    getContentResolver().openInputStream(Uri.fromFile(new File(path))) :
                    getContentResolver().openAssetFileDescriptor(uri, "r").createInputStream()) {
                copyStream(os, is);
            }
        } catch (IOException e) {
            Log.e(TAG, "", e);
            return;
        }

        // The source file is removed only after the copy above succeeded.
        if (deleteSource) {
            new File(path).delete();
        }
    }

    private void copyStream(FileOutputStream os, InputStream is) throws IOException {
        // Copies in 1024-byte chunks until read returns 0 or -1. For example, a 2500-byte stream
        // is written as 1024, 1024 and 452 bytes, then the -1 from the next read ends the loop.
        byte[] buffer = new byte[1024];
        while (true) {
            int length = is.read(buffer);
            if (length > 0) {
                os.write(buffer, 0, length);
            } else {
                break;
            }
        }
    }

    private File getWorkingFile() {
        // A single fixed file in the app cache shared by every load path, so only one working
        // image exists at a time.
        return new File(getCacheDir().getPath() + "/working.png");
    }

    private Uri queryMediaUri(String imagePath) {
        Uri uri = MediaStore.Images.Media.getContentUri("external");

        String[] projection = {BaseColumns._ID};

        // The path is the LIKE pattern with no wildcards added, so it matches rows whose DATA
        // equals the path, apart from any % or _ inside the path itself.
        Cursor cursor = getContentResolver().query(uri, projection,
                MediaStore.Images.Media.DATA + " LIKE ?", new String[]{imagePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(projection[0]);
            long id = cursor.getLong(columnIndex);
            cursor.close();
            // Appends the row id to the collection URI; id 42 becomes the external images URI
            // followed by /42.
            return Uri.parse(uri.toString() + "/" + id);
        } else {
            return null;
        }
    }

    private void showSourceSelect() {
        if (!imageLoaded) {
            // The dialog reports the choice through onCameraSelected or onGallerySelected, and
            // both of those show the top bar again.
            ICSourceSelectDialogFragment frag = new ICSourceSelectDialogFragment(this);
            frag.show(getSupportFragmentManager(), "imageSourceSelectDialog");
            topBar.setVisibility(View.GONE);
        } else {
            loadWorkingImage();
            topBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCameraSelected() {
        onCameraOpen();
        topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGallerySelected() {
        onGalleryOpen();
        topBar.setVisibility(View.VISIBLE);
    }

    public static File saveBitmapToFile(Context context, Bitmap bitmap) {
        // The timestamp in the name gives each save its own file in the cache.
        File tempFile = FileSaver.createCacheFile(context, "image_cropper_" + System.currentTimeMillis() + ".png");

        try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
            // Android ignores the quality value for PNG because the format is lossless. On an
            // IOException the method returns null, and onSaveClick then shows an error toast.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            return tempFile;
        } catch (IOException e) {
            Log.e(TAG, "", e);
            return null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadWorkingImage() {
        // A fresh time-based key for each load, which the later crop loads reuse so they read the
        // same cached bitmap.
        cacheKey = new ObjectKey(System.currentTimeMillis());
        RequestBuilder<Bitmap> requestBuilder =
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions()).asBitmap().load(getWorkingFile());

        requestBuilder.signature(cacheKey).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                          @Nullable Transition<? super Bitmap> transition) {
                // The decoded bitmap becomes the crop view's image; later rotation changes only
                // the view's orientation value, not this bitmap.
                getCropView(ImageCropperActivity.this).setImage(ImageSource.bitmap(resource));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public final boolean isImageReady() {
        // Both conditions gate auto crop, rotation and path handling, so these do nothing until an
        // image is shown and the working file exists.
        return cropView.isReady() && getWorkingFile().exists();
    }

    public final void onCameraClick(View v) {
        onCameraOpen();
    }

    public final void onGalleryClick(View v) {
        onGalleryOpen();
    }

    public final void onAutoCropClick(LinearLayout autoCropLayout, ImageView autoCropImage, TextView autoCropText, View v) {
        // The tool is highlighted even without an image, but extraction only starts when the image
        // is ready.
        highlightTool(autoCropLayout, autoCropImage, autoCropText, CropTool.AUTO_CROP);
        if (isImageReady()) {
            loadImageForCrop();
        }
    }

    public final void onFreehandClick(View v) {
        cropView.setSelectorType(CropShape.Freehand);
        highlightTool(freehandLayout, freehandImage, freehandText, CropTool.FREEHAND);
    }

    public final void onRectangleClick(LinearLayout rectangleLayout, ImageView rectangleImage, TextView rectangleText, View v) {
        cropView.setSelectorType(CropShape.Square);
        highlightTool(rectangleLayout, rectangleImage, rectangleText, CropTool.RECTANGLE);
    }

    public final void onOvalClick(LinearLayout ovalLayout, ImageView ovalImage, TextView ovalText, View v) {
        cropView.setSelectorType(CropShape.Circle);
        highlightTool(ovalLayout, ovalImage, ovalText, CropTool.OVAL);
    }

    public final void onRotateClick(View v) {
        if (isImageReady()) {
            // Steps through 0, 90, 180 and 270; for example 270 + 90 = 360, and 360 % 360 wraps
            // back to 0.
            cropView.setOrientation((cropView.getOrientation() + 90) % 360);
        }
    }

    public final void onSaveClick(View v) {
        // There is nothing to save when the preview has no stickers and no background image.
        if (stickerView.getStickerCount() <= 0 &&
                stickerBgImage.getDrawable() == null) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.mym_cropper_nothing_to_save)
                    .setPositiveButton(R.string.mym_cropper_dialog_ok, null)
                    .show();
            return;
        }

        Bitmap bitmap = stickerView.l();
        // The flattened sticker view passes through BitmapUtils.trimTransparentBorder before being
        // written as a PNG.
        File imgFile = saveBitmapToFile(this, BitmapUtils.trimTransparentBorder(bitmap));
        if (imgFile == null) {
            ToastHelper.Companion.showCustomToast(this, getString(R.string.mym_cropper_error_saving_image_to_file),
                    Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
            return;
        }
        Log.v(TAG, "saved Image File: " + imgFile.getAbsolutePath());

        // The runnable runs at once on the calling thread, so the preview opens or the result
        // returns straight after the save.
        Runnable runnable = () -> openPreviewOrFinish(imgFile);
        runnable.run();
    }

    public final void onCancelClick(View v) {
        // Only the latest bitmap sticker is tracked here; text stickers and earlier cut-outs are
        // left as they are.
        if (currentSticker != null) {
            stickerView.w(currentSticker);
        }
        setScreen(ScreenMode.CROP);
    }

    public final void onChangeBgClick(View v) {
        toggleBackgroundPicker(true);
    }

    public final void onAnotherImageClick(View v) {
        anotherImageRequested = true;
        resetToCrop();
    }

    public final void onBgPickerCloseClick(View v) {
        toggleBackgroundPicker(false);
    }

    public final void addTextSticker(String inputText, int colorCode, Typeface textTypeface) {
        // Each text sticker takes the next id from the stickerIds rotation, like bitmap stickers
        // do.
        stickerView.a(new no.i_2(this)
                .z(inputText)
                .B(colorCode)
                .C(textTypeface)
                .A(Layout.Alignment.ALIGN_CENTER)
                .y(), nextStickerId());
    }

    public final void onAddTextClick(View v) {
        // The listener is set on the dialog returned by showDefault, and each confirmed text
        // becomes a new sticker.
        ICTextEditorDialogFragment.Companion.showDefault(this).
                setTextListener((inputText, colorCode, textTypeface) ->
                        addTextSticker(inputText, colorCode, textTypeface));
    }

    public final void setScreen(ScreenMode screenMode) {
        this.screenMode = screenMode;
        switch (screenMode) {
            case CROP:
                cropScreen.setVisibility(View.VISIBLE);
                previewScreen.setVisibility(View.GONE);
                // Returning to crop always resets the tool to freehand.
                selectFreehandTool();
                break;
            case PREVIEW:
                previewScreen.setVisibility(View.VISIBLE);
                cropScreen.setVisibility(View.GONE);
                showAnotherImageTooltip();
                break;
        }
    }

    private void showAnotherImageTooltip() {
        // Cleared here so that a later back press on the crop screen can close the activity when
        // nothing else is pending.
        anotherImageRequested = false;
        // The tooltip shows only until the shown flag is stored in TooltipPrefs.
        if (!TooltipPrefs.isTooltipShown(this)) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.anotherImageButton), getString(R.string.mym_cropper_another_image_tooltip))
                            .outerCircleColor(R.color.mym_cropper_theme_color)
                            .outerCircleAlpha(0.9f)
                            .targetCircleColor(android.R.color.white)
                            .titleTextSize(16)
                            .titleTextColor(android.R.color.white)
                            .textTypeface(ResourcesCompat.getFont(this, com.syneno.selfiecamera.photographyapp23.utils.R.font.base_font_regular))
                            .dimColor(android.R.color.black)
                            .drawShadow(true)
                            .cancelable(false)
                            .tintTarget(false)
                            .transparentTarget(false)
                            .targetRadius(60),
                    null
            );

            TooltipPrefs.setTooltipShown(this, true);
        }
    }

    private void onCameraOpen() {
        // Camera and gallery results both come back through onImageResult or onImageSaved, which
        // feed onImagePicked.
        pickerHelper.requestCameraAccess(this);
    }

    @Override
    public void onImageResult(Uri uri) {
        onImagePicked(uri);
    }

    @Override
    public void onImageSaved(Uri uri) {
        onImagePicked(uri);
    }

    /** On the crop screen the picked image replaces the working image; on the preview it becomes the background. */
    private void onImagePicked(Uri uri) {
        // Ignores a cancelled pick with a null URI and results that arrive after the activity is
        // destroyed.
        if (uri == null || ActivityState.isDestroyed(this)) return;
        if (screenMode == ScreenMode.PREVIEW) {
            Glide.with(this).load(uri).into(stickerBgImage);
        } else {
            loadFromUri(uri);
            // Reloading after the copy creates a new cacheKey, so the crop view shows the new file
            // instead of a cached one.
            loadWorkingImage();
        }
    }

    public enum ScreenMode {
        CROP, PREVIEW
    }

    private void resetToCrop() {
        // The flag is cleared so that a later showSourceSelect call would ask for a source again.
        imageLoaded = false;
        setScreen(ScreenMode.CROP);
    }

    private void selectFreehandTool() {
        cropView.setSelectorType(CropShape.Freehand);
        highlightTool(freehandLayout, freehandImage, freehandText, CropTool.FREEHAND);
    }

    public final void highlightTool(LinearLayout layout, ImageView img, TextView text, CropTool tool) {
        // Skipped on the first call, when no tool has been highlighted yet. After that, the
        // previous tool goes back to a white label, no icon tint and a transparent background.
        if (selectedLayout != null && selectedIcon != null && selectedText != null) {
            selectedIcon.clearColorFilter();
            selectedText.setTextColor(getResources().getColor(android.R.color.white));
            selectedLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        img.setColorFilter(
                ContextCompat.getColor(this, R.color.mym_cropper_theme_color));
        text.setTextColor(ContextCompat.getColor(this, R.color.mym_cropper_theme_color));
        layout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        // Keeps the highlighted views so the next call can restore them; only one tool looks
        // selected at a time.
        selectedIcon = img;
        selectedText = text;
        selectedLayout = layout;
    }

    private void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    private void toggleBackgroundPicker(boolean visible) {
        bgPickerVisible = visible;
        // Starts from the preview's current constraints so only the picker and close button
        // anchors change.
        constraintSet.clone(previewScreen);
        if (visible) {
            // Visible: the picker is attached to both parent edges and spans the width, and the
            // close button sits 16dp inside the parent end.
            constraintSet.clear(backgroundPickerLayout.getId(), ConstraintSet.START);
            constraintSet.connect(backgroundPickerLayout.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(backgroundPickerLayout.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.clear(bgPickerCloseButton.getId(), ConstraintSet.START);
            constraintSet.connect(bgPickerCloseButton.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(16));
        } else {
            // Hidden: the picker's start edge is attached to the parent's end, placing it just
            // beyond the right edge; the close button is moved the same way.
            constraintSet.connect(backgroundPickerLayout.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.clear(backgroundPickerLayout.getId(), ConstraintSet.END);
            constraintSet.connect(bgPickerCloseButton.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.clear(bgPickerCloseButton.getId(), ConstraintSet.END);
        }
        ChangeBounds trans = new ChangeBounds();
        trans.setDuration(350);
        trans.setInterpolator(new AnticipateOvershootInterpolator(1f));

        // ChangeBounds animates the new constraints over 350 ms, with the anticipate-overshoot
        // curve moving slightly past each end.
        TransitionManager.beginDelayedTransition(previewScreen, trans);
        constraintSet.applyTo(previewScreen);
    }

    public final void openPreviewOrFinish(File imgFile) {
        if (previewEnabled) {
            // The outcome handled in onActivityResult is what turns the preview's chosen path into
            // this activity's result.
            ImagePreviewActivity.start(this, imgFile);
        } else {
            returnResultPath(imgFile.getAbsolutePath());
        }
    }

    private void returnResultPath(String resultFilePath) {
        Intent returnIntent = new Intent();
        // Callers read the saved PNG path from this extra together with RESULT_OK.
        returnIntent.putExtra("intent_extra_result_file_path", resultFilePath);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    int nextStickerId() {
        int id = stickerIds[stickerIdIndex];
        // Wraps around with modulo; at index 4 the call returns 16 and the index goes back to 0.
        stickerIdIndex = (stickerIdIndex + 1) % stickerIds.length;
        return id;
    }

    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Uses the system display density and drops the fraction; 16 dp at density 2.625 gives
        // 42.0, so 42 px.
        return (int) (dp * density);
    }

    @Override
    public void onBackgroundItemSelected(ImageListAdapter.ImageItem item) {
        switch (item.getType()) {
            // CLEAR removes the background, STATIC_IMAGE loads the item's URL, and GALLERY_OPENER
            // picks a photo. On the preview screen, onImagePicked makes that photo the background.
            case CLEAR:
                stickerBgImage.setImageDrawable(null);
                break;
            case STATIC_IMAGE:
                RequestBuilder<Drawable> request = Glide.
                        with(this).
                        load(item.getUrl());
                request.into(stickerBgImage);
                break;
            case GALLERY_OPENER:
                onGalleryOpen();
                break;
            default:
                break;
        }
    }

    public final void onGalleryOpen() {
        pickerHelper.launchIntent(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 1002 and data is handled. Its preview path is
        // passed on as this activity's result, and the activity finishes.
        if (resultCode == RESULT_OK &&
                requestCode == 1002 &&
                data != null) {
            returnResultPath(data.getStringExtra("intent_extra_preview_image_path"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // On the preview, a back press first closes an open picker. Otherwise, a press that passes
        // the stickerView.y() check removes a background image if there is one, or else returns to
        // crop.
        if (screenMode == ScreenMode.PREVIEW) {
            if (bgPickerVisible) {
                toggleBackgroundPicker(false);
                return;
            }
            if (!stickerView.y()) {
                if (stickerBgImage.getDrawable() != null) {
                    Glide.with(this).clear(stickerBgImage);
                } else {
                    resetToCrop();
                }
            }
        } else if (stickerView.getStickerCount() <= 0 &&
                stickerBgImage.getDrawable() == null &&
                !anotherImageRequested) {
            super.onBackPressed();
        } else {
            setScreen(ScreenMode.PREVIEW);
        }
    }

    @Override
    public final void onPathSelected(Path path) {
        // Called by the crop view when drawing finishes and by auto crop; it does nothing after
        // destroy or before the image is ready.
        if (ActivityState.isDestroyed(this)) return;
        if (isImageReady()) {
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions()).asBitmap().load(getWorkingFile())
                    .signature(cacheKey).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                      @Nullable Transition<? super Bitmap> transition) {
                            Bitmap bitmap = resource;
                            // The rotation shown in the crop view is applied to the bitmap first,
                            // so the path's bounds are checked against the rotated image.
                            int orientation = getCropView(ImageCropperActivity.this).getOrientation();
                            if (orientation > 0) {
                                bitmap = BitmapUtils.rotate(resource, orientation);
                            }

                            try {
                                // cut the bitmap down to the path bounds and move the path to the new origin
                                if (!path.isEmpty()) {
                                    RectF rect = new RectF(0, 0, 0, 0);
                                    path.computeBounds(rect, true);
                                    // Bounds are clamped to the bitmap. For example, left -10 and
                                    // right 300 on a 250-pixel-wide bitmap give x from 0 to 250
                                    // and a width of 250.
                                    int cropStartX = Math.max((int) rect.left, 0);
                                    int cropEndX = Math.min((int) rect.right, bitmap.getWidth());
                                    int cropStartY = Math.max((int) rect.top, 0);
                                    int cropEndY = Math.min((int) rect.bottom, bitmap.getHeight());
                                    bitmap = Bitmap.createBitmap(bitmap,
                                            cropStartX, cropStartY,
                                            cropEndX - cropStartX,
                                            cropEndY - cropStartY);
                                    Matrix m = new Matrix();
                                    m.postTranslate(-cropStartX, -cropStartY);
                                    // Moves the caller's path in place so its coordinates match
                                    // the cropped bitmap's new origin.
                                    path.transform(m);
                                }

                                if (bitmap != null) {
                                    bitmap = BitmapUtils.clipToPath(
                                            bitmap,
                                            path,
                                            512);
                                    applyPreviewBitmap(ImageCropperActivity.this, bitmap);
                                }
                            } catch (IllegalArgumentException e) {
                                ToastHelper.Companion.showCustomToast(
                                        ImageCropperActivity.this,
                                        getString(R.string.mym_cropper_make_selection_within_image_boundary),
                                        Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    private void loadImageForCrop() {
        if (ActivityState.isDestroyed(this)) return;
        // The progress indicator is hidden again on both the success and the failure of
        // extraction.
        showProgress();
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions()).asBitmap().load(getWorkingFile())
                .signature(cacheKey).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                  @Nullable Transition<? super Bitmap> transition) {
                        int orientation = ImageCropperActivity.getCropView(ImageCropperActivity.this).getOrientation();
                        Bitmap bitmap = resource;
                        if (orientation > 0) {
                            bitmap = BitmapUtils.rotate(resource, orientation);
                        }
                        // The extractor is only built while the activity is still alive.
                        if (ActivityState.isDestroyed(ImageCropperActivity.this)) return;
                        PathExtractor extractor = new PathExtractor(ImageCropperActivity.this);
                        Bitmap finalBitmap = bitmap;
                        // prepare must finish before extractPath runs on the rotated bitmap. The
                        // extracted path then goes through onPathSelected, which reloads the
                        // working file with the same cacheKey.
                        extractor.prepare()
                                .continueWithTask(task -> extractor.extractPath(finalBitmap))
                                .addOnSuccessListener(result -> {
                                    onPathSelected(result.getPath());
                                    finishImageLoad(ImageCropperActivity.this);
                                })
                                .addOnFailureListener(error -> {
                                    finishImageLoad(ImageCropperActivity.this);
                                    Log.e(TAG, "", error);
                                });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void addBitmapSticker(Bitmap bitmap) {
        Drawable d = new BitmapDrawable(getResources(), bitmap);
        no.d_2 sticker = new no.d_2(d);
        // Recorded so that cancel can act on this sticker; the preview opens as soon as the
        // sticker is added.
        currentSticker = sticker;
        stickerView.a(sticker, nextStickerId());
        setScreen(ScreenMode.PREVIEW);
    }

    @Override
    public void onBackgroundImagesLoaded(List<BackgroundImage> backgroundImages) {
        List<ImageListAdapter.ImageItem> items = new ArrayList<>();
        // The gallery opener and clear entries always come first, followed by one URL entry per
        // loaded background. URL entries use 0 as their drawable id.
        items.add(new ImageListAdapter.ImageItem(R.drawable.mym_cropper_ic_add_background_white_result, "", ImageItemType.GALLERY_OPENER));
        items.add(new ImageListAdapter.ImageItem(R.drawable.mym_cropper_ic_unselect_white_result, "", ImageItemType.CLEAR));
        for (BackgroundImage image : backgroundImages) {
            items.add(new ImageListAdapter.ImageItem(0, image.getUrl(), ImageItemType.STATIC_IMAGE));
        }
        // This activity is the click listener, so taps land in onBackgroundItemSelected.
        ImageListAdapter adapter = new ImageListAdapter(this, R.layout.mym_cropper_row_bg_image_list, items, this);
        RecyclerView bgRecyclerView = findViewById(R.id.bgPickerRecyclerView);
        bgRecyclerView.setAdapter(adapter);
    }

    public enum CropTool {
        AUTO_CROP, FREEHAND, RECTANGLE, OVAL
    }


    /**
     * Static helpers that the anonymous Glide targets and extractor listeners call to reach the
     * activity's view and private methods.
     */
    public static FreehandView getCropView(ImageCropperActivity activity) {
        return activity.cropView;
    }

    public static void finishImageLoad(ImageCropperActivity activity) {
        activity.hideProgress();
    }

    public static void applyPreviewBitmap(ImageCropperActivity activity, Bitmap bitmap) {
        activity.addBitmapSticker(bitmap);
    }

}
