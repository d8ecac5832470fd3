/*
 * Runs the photo editor screen. It loads a picture from the launching intent's Uri or from a
 * gallery result, shows it in photoEditorView, and offers tools from a horizontal tool list.
 * selectTool stores the chosen ToolType in currentTool and either opens a bottom panel or prepares
 * bitmaps for a dialog. onBackPressed, onClick and the dialog callbacks read currentTool to close
 * that panel, commit or discard the edit through setImageSource, and set currentTool back to NONE.
 * Bitmap work goes through small inner task classes, each handing
 * BackgroundRunner.runWithPreAndAsync three lambdas in order: preparation, work and completion.
 * After each image or constraint change, updateCanvasAfterDelay fits photoEditorView to the aspect
 * ratio of the GL render viewport.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.base.PeAssetLoadingBaseActivity;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.ColorSplashDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext.TextEditorDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext.TextStyle;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.beauty.BeautyDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.bodywarper.BodyWarperDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.crop.CropDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.insta.InstaDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.mosaic.MosaicDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.splash.SplashDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.sticker.adapter.RecyclerTabLayout;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.sticker.adapter.StickerPagerAdapter;
import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.BlurFilter;
import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.FilterAdapter;
import com.syneno.selfiecamera.photographyapp23.photoeditor.others.MagicBrush;
import com.syneno.selfiecamera.photographyapp23.photoeditor.others.PhotoEditorView;
import com.syneno.selfiecamera.photographyapp23.photoeditor.stickernew.StickerView;

import adjust.AdjustAdapter;
import adjust.AdjustListener;

import app.analytics.ActivityState;

import ads2.ModuleRouter;

import brush.ColorBrushAdapter;
import brush.FilterListener;
import brush.MagicBrushAdapter;
import brush.ToolAdapterListener;

import callbacks.MosaicCallback;

import app.editor.core.BrushDrawingController;
import app.editor.core.EditorStateListener;

import app.content.ImageUtils;
import app.content.Prefs;

import keyboard.KeyboardHeightWatcher;

import app.media.BackgroundRunner;
import app.media.EventLogger;
import app.media.FileSaver;
import app.media.PermissionHelper;

import messages.ErrorToast;

import app.sticker.StickerCloseHandler;
import app.sticker.StickerFlipHandler;
import app.sticker.StickerModeHandler;
import app.sticker.StickerOperationHandler;
import app.sticker.StickerResetHandler;

import app.textsticker.BaseDrawable;
import app.textsticker.DrawableSticker;
import app.textsticker.StickerIcon;
import app.textsticker.TextSticker;

import app.tools.EditingToolsAdapter;
import app.tools.ToolType;

import tracking.ClickUtilsKt;

import utils.ParcelableCompat;
import utils.ToastHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The dialogs opened from selectTool, the adapters and the brush controller all receive this
 * activity as their callback. Most image-producing callbacks follow one pattern: the returned
 * bitmap replaces the editor image and currentTool drops back to NONE.
 */
@SuppressLint("StaticFieldLeak")
public class ImageEditActivity extends PeAssetLoadingBaseActivity implements
        EditorStateListener,
        View.OnClickListener,
        CropDialogFragment.CropCallback,
        ToolAdapterListener,
        FilterListener,
        InstaDialogFragment.InstaCallback,
        SplashDialogFragment.SplashCallback,
        BeautyDialogFragment.BeautyCallback,
        MosaicDialogFragment.OnMosaicSaveListener,
        EditingToolsAdapter.OnToolSelectedListener,
        MosaicCallback,
        AdjustListener,
        BodyWarperDialogFragment.BitmapCallback {

    /**
     * Request code that onActivityResult checks before treating a result as a picked gallery
     * image. Other request codes only reach the superclass call.
     */
    private static final int GALLERY_REQUEST = 123;
    private static final String TAG = "EditActivity";

    /**
     * Drives strokes, the eraser, filter effects, undo/redo and bitmap capture. It is built in
     * onCreate after initViews has already attached seek bar listeners that call it, so those
     * listeners depend on onCreate finishing before any user input arrives.
     */
    public BrushDrawingController brushController;

    public KeyboardHeightWatcher keyboardWatcher;
    /**
     * Holds the tool whose panel or dialog is open, or NONE when only the tool list shows.
     * onBackPressed switches on it. onDiscardConfirmed sets it to null so that a back press
     * arriving while the activity finishes returns at once.
     */
    public ToolType currentTool = ToolType.NONE;

    public LinearLayout
            chooseStickerLayout,
            topContainer,
            bottomContainer;

    public ImageView
            compareFilterView,
            eraseButton,
            compareAdjustView,
            redoButton,
            undoButton,
            compareOverlayView;
    /**
     * The filter and overlay bars map progress to strength as progress / 100. The adjust bar uses
     * progress / max. The brush bar adds 10 to its progress. The erase bar passes its progress
     * through unchanged.
     */
    public SeekBar filterIntensityBar;
    public SeekBar overlayIntensityBar;
    public SeekBar eraseSizeBar;
    public SeekBar stickerAlphaBar;
    public SeekBar adjustLevelBar;
    public SeekBar brushSizeBar;
    public ConstraintLayout rootView;
    public ConstraintLayout filterLayout;
    public ConstraintLayout adjustLayout;
    public ConstraintLayout overlayLayout;
    public ConstraintLayout textControl;
    public ConstraintLayout saveControl;
    public ConstraintLayout stickerLayout;
    public ConstraintLayout brushLayout;

    public TextView
            drawButton,
            blurButton;
    public TextEditorDialogFragment textEditorDialog;
    public TextEditorDialogFragment.TextEditorListener textEditorListener;
    public ImageView addTextButton;
    public RelativeLayout wrapPhotoView;
    public ViewPager stickerViewPager;
    public ImageView addStickerButton;
    public PhotoEditorView photoEditorView;
    public RecyclerView rvAdjusters;
    public RecyclerView rvToolView;
    public RecyclerView rvFilterView;
    public RecyclerView rvOverlayView;
    public RecyclerView colorBrushList;
    public RecyclerView magicBrushList;
    public AdjustAdapter adjustAdapter;
    public TextView magicBrushButton;
    /**
     * Thumbnails filled by LoadFilterTask and handed to FilterAdapter as the same list object.
     * Leaving the filter tool clears the list and notifies the adapter, so the strip empties
     * without a new adapter being built.
     */
    public ArrayList<Bitmap> filterBitmaps = new ArrayList<>();

    /**
     * Overlay counterpart of filterBitmaps, filled by LoadOverlayTask and cleared when the overlay
     * tool is left.
     */
    public List<Bitmap> overlayBitmaps = new ArrayList<>();

    /**
     * Created with this activity as listener, so a tap on a tool reaches onToolSelected, which
     * logs the tool and calls selectTool.
     */
    public final EditingToolsAdapter toolsAdapter = new EditingToolsAdapter(this);
    /**
     * Registered as a field initializer so registration happens while the activity is constructed,
     * before it starts, as the activity result API requires. Whatever result SaveShareActivity
     * returns, this screen finishes.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            finish();
        }
    });

    /**
     * Given to CGENativeLibrary in onCreate. The library asks it for images by name, and each name
     * is opened as an app asset and decoded. A missing asset makes loadImage return null instead
     * of throwing.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            AssetManager am = getAssets();
            InputStream is = null;
            try {
                is = am.open(name);
            } catch (IOException e) {
                return null;
            }
            Bitmap bmp = BitmapFactory.decodeStream(is);
            return bmp;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // The library reports through this method that it has taken the bitmap, and the bitmap
            // is recycled right away. This holds up because each bitmap comes fresh from
            // decodeStream in loadImage and is shared with nothing else.
            bmp.recycle();
        }
    };

    /**
     * One listener shared by the adjust, filter and overlay compare buttons. All three route to
     * onCompareTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener compareTouchListener = (v, event) -> onCompareTouch(v, event);

    /**
     * Binds every view the activity keeps. It hides the controls that only appear inside a tool,
     * wires the seek bars and buttons, and builds the sticker handle icons. It must run after
     * setContentView and before the brush controller is built, because the builder takes the
     * photoEditorView found here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        chooseStickerLayout = findViewById(R.id.wrapStickerList);

        photoEditorView = findViewById(R.id.photoEditorView);
        // Kept invisible until updateCanvasLayout has sized it to the image aspect and made it
        // visible.
        photoEditorView.setVisibility(View.INVISIBLE);

        rvToolView = findViewById(R.id.rvConstraintTools);
        rvFilterView = findViewById(R.id.rvFilterView);
        rvOverlayView = findViewById(R.id.rvOverlayView);
        rvAdjusters = findViewById(R.id.rvAdjustView);
        rootView = findViewById(R.id.rootView);
        filterLayout = findViewById(R.id.filterLayout);
        overlayLayout = findViewById(R.id.overlayLayout);
        adjustLayout = findViewById(R.id.adjustLayout);
        stickerLayout = findViewById(R.id.stickerLayout);
        textControl = findViewById(R.id.textControl);
        stickerViewPager = findViewById(R.id.sticker_viewpaper);
        filterIntensityBar = findViewById(R.id.filterIntensity);
        overlayIntensityBar = findViewById(R.id.overlayIntensity);
        stickerAlphaBar = findViewById(R.id.stickerAlpha);
        // Hidden until a sticker is selected or moved. onStickerDeselected and onStickerReleased
        // hide it again.
        stickerAlphaBar.setVisibility(View.GONE);

        brushLayout = findViewById(R.id.brushLayout);
        colorBrushList = findViewById(R.id.rvColorBush);
        magicBrushList = findViewById(R.id.rvMagicBush);
        wrapPhotoView = findViewById(R.id.wrap_photo_view);
        drawButton = findViewById(R.id.draw);
        magicBrushButton = findViewById(R.id.brush_magic);
        eraseButton = findViewById(R.id.erase);
        undoButton = findViewById(R.id.undo);
        // Undo and redo stay hidden outside the brush tool. setBrushToolsVisible(true) in the
        // BRUSH case shows them.
        undoButton.setVisibility(View.GONE);
        redoButton = findViewById(R.id.redo);
        redoButton.setVisibility(View.GONE);
        blurButton = findViewById(R.id.brush_blur);
        brushSizeBar = findViewById(R.id.brushSize);
        eraseSizeBar = findViewById(R.id.eraseSize);


        saveControl = findViewById(R.id.saveControl);
        TextView tvSaveImage = findViewById(R.id.save);
        // The click is sent with an event name. onSaveClicked then shows an interstitial and saves
        // once it closes.
        ClickUtilsKt.setTrackedAnimatedListener(tvSaveImage, "image_edit_save", null, v -> onSaveClicked(v));

        compareAdjustView = findViewById(R.id.compareAdjust);
        compareAdjustView.setOnTouchListener(compareTouchListener);
        compareAdjustView.setVisibility(View.GONE);

        compareFilterView = findViewById(R.id.compareFilter);
        compareFilterView.setOnTouchListener(compareTouchListener);
        compareFilterView.setVisibility(View.GONE);

        compareOverlayView = findViewById(R.id.compareOverlay);
        compareOverlayView.setOnTouchListener(compareTouchListener);
        compareOverlayView.setVisibility(View.GONE);

        ClickUtilsKt.setTrackedAnimatedListener(findViewById(R.id.exitEditMode), "image_edit_exit", null, v -> onExitClicked(v));
        ClickUtilsKt.setTrackedAnimatedListener(eraseButton, "image_edit_erase", null, v -> onEraseClicked(v));
        ClickUtilsKt.setTrackedAnimatedListener(drawButton, "image_edit_brush", null, v -> onBrushClicked(v));
        ClickUtilsKt.setTrackedAnimatedListener(magicBrushButton, "image_edit_magic_brush", null, v -> onMagicBrushClicked(v));
        ClickUtilsKt.setTrackedAnimatedListener(blurButton, "image_edit_brush_blur", null, v -> onBlurClicked(v));

        eraseSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change sets the eraser size directly. Entering eraser mode happens
                // only in onStopTrackingTouch or in showEraseControls.
                brushController.setEraserSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When a drag on the erase bar ends, the controller is switched back into eraser
                // mode with the size just chosen.
                brushController.brushEraser();
            }
        });


        brushSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // The offset keeps the brush at least 10 when the bar is at 0. The programmatic
                // setProgress(20) in showBrushControls and showBlurControls gives a brush size of
                // 30.
                brushController.setBrushSize(i + 10);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        stickerAlphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Only the sticker currently being handled takes the new alpha. With none handled,
                // the change is dropped.
                BaseDrawable sticker = photoEditorView.getCurrentSticker();
                if(sticker !=null){
                    sticker.setAlpha(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        addStickerButton = findViewById(R.id.addNewSticker);
        addStickerButton.setVisibility(View.GONE);
        ClickUtilsKt.setTrackedAnimatedListener(addStickerButton, "image_edit_add_new_sticker", null, v -> onAddStickerClicked(v));

        addTextButton = findViewById(R.id.addNewText);
        addTextButton.setVisibility(View.GONE);
        ClickUtilsKt.setTrackedAnimatedListener(addTextButton, "image_edit_add_new_text", null, v -> onAddTextClicked(v));

        adjustLevelBar = findViewById(R.id.adjustLevel);
        adjustLevelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts progress into a fraction of the bar's maximum before passing it to the
                // selected adjust item. For example, progress 25 on a bar of max 100 applies 0.25.
                // onAdjustItemSelected performs the reverse mapping.
                adjustAdapter.getCurrentItem().applyIntensity(brushController, (float) progress / seekBar.getMax(), true);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each handle icon pairs a drawable, an integer and a name with a handler object. The
        // integers are passed to StickerIcon exactly as written.
        StickerIcon close = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.pe_sticker_new_ic_close_white_18dp),
                0, "REMOVE");

        close.setIconEvent(new StickerCloseHandler());


        StickerIcon scale = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.pe_ic_sticker_ic_scale_black_18dp),
                3, "ZOOM");
        scale.setIconEvent(new StickerOperationHandler());

        StickerIcon flip = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.pe_ic_sticker_ic_flip_black_18dp),
                1, "FLIP");
        flip.setIconEvent(new StickerFlipHandler());

        StickerIcon rotate = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.pe_ic_rotate_black_18dp),
                3, "ROTATE");
        rotate.setIconEvent(new StickerOperationHandler());

        StickerIcon edit = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.pe_ic_edit_black_18dp),
                1, "EDIT");
        edit.setIconEvent(new StickerModeHandler());

        StickerIcon align = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.pe_ic_center_black_18dp),
                2, "ALIGN_HORIZONTALLY");
        align.setIconEvent(new StickerResetHandler());

        // The order in this list is the order given to setIcons, and it differs from creation
        // order: edit comes before rotate.
        photoEditorView.setIcons(Arrays.asList(close, scale, flip, edit, rotate, align));
        photoEditorView.setBackgroundColor(Color.BLACK);
        // false leaves the stickers free to move; they are locked (true) when a tool is left or saved.
        photoEditorView.setStickersEnabled(false);
        photoEditorView.setStickerIconsVisible(true);

        photoEditorView.setOnStickerListener(new StickerView.OnStickerChangeListener() {
            @Override
            public void onStickerDeleted(@NonNull BaseDrawable sticker) {

            }

            @Override
            public void onStickerDragEnd(float x, float y) {

            }

            @Override
            public void onStickerDrag(float x, float y) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull BaseDrawable sticker) {
                // Only text stickers react to a double tap. The border is hidden and the handling
                // sticker cleared before a style editor opens, prefilled with that sticker's item.
                if(sticker instanceof TextSticker){
                    sticker.setBorderVisible(false);
                    photoEditorView.setHandlingSticker(null);
                    textEditorDialog = TextEditorDialogFragment.createDialogWithStyle(ImageEditActivity.this, ((TextSticker) sticker).getItem());
                    textEditorListener = new TextEditorDialogFragment.TextEditorListener() {
                        @Override
                        public void onEditorDismissed() {
                            // Closing the editor without applying anything cancels the editing
                            // state on the view and leaves the sticker as it was.
                            photoEditorView.cancelEditing();
                        }

                        @Override
                        public void onTextStyleApplied(TextStyle textStyle) {
                            // getLastHandlingSticker is used because the handling sticker was
                            // already set to null above. The edited sticker is removed from the
                            // list, and a new TextSticker with the applied style is added through
                            // addSticker instead of being updated in place.
                            photoEditorView.getStickers().remove(photoEditorView.getLastHandlingSticker());
                            photoEditorView.addSticker(new TextSticker(ImageEditActivity.this, textStyle));
                        }
                    };
                    textEditorDialog.setListener(textEditorListener);
                }
            }

            @Override
            public void onStickerFlipped(@NonNull BaseDrawable sticker) {

            }

            @Override
            public void onStickerResized(@NonNull BaseDrawable sticker) {

            }

            @Override
            public void onStickerRotated(@NonNull BaseDrawable sticker) {

            }

            @Override
            public void onStickerScaled(float scaleFactor, float lastSpanX) {

            }

            @Override
            public void onStickerSelected(@NonNull BaseDrawable sticker) {

                // Text stickers are refreshed in the view when selected. Every selected sticker
                // then shows the alpha bar, positioned at that sticker's own alpha.
                if (sticker instanceof TextSticker) {
                    photoEditorView.updateSticker(sticker);
                    photoEditorView.invalidate();
                }
                stickerAlphaBar.setVisibility(View.VISIBLE);
                stickerAlphaBar.setProgress(sticker.getAlpha());

            }

            @Override
            public void onStickerDeselected() {
                stickerAlphaBar.setVisibility(View.GONE);
            }

            @Override
            public void onStickerMoved(@NonNull BaseDrawable sticker) {
                // Moving a sticker shows the alpha bar and resyncs it to the sticker being moved.
                // Releasing it hides the bar again.
                stickerAlphaBar.setVisibility(View.VISIBLE);
                stickerAlphaBar.setProgress( sticker.getAlpha());
            }

            @Override
            public void onStickerReleased(@NonNull BaseDrawable sticker) {
                stickerAlphaBar.setVisibility(View.GONE);
            }
        });

        filterIntensityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps straight to intensity: 70 gives 0.7 and 100 gives 1.0.
                photoEditorView.setFilterIntensity((float) progress / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        overlayIntensityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The overlay bar drives the same setFilterIntensity call as the filter bar,
                // because an overlay is applied as a filter effect on the same view.
                photoEditorView.setFilterIntensity((float) progress / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // The pager content comes from createPagerAdapter. refreshStickerPager rebuilds it when
        // the sticker tool opens.
        stickerViewPager.setAdapter(createPagerAdapter());

        RecyclerTabLayout recyclerTabLayout = findViewById(R.id.recycler_tab_layout);
        // The tab strip gets its own StickerPagerAdapter bound to the same ViewPager, so tab
        // selection and page swipes stay linked through that pager.
        StickerPagerAdapter adapter = new StickerPagerAdapter(stickerViewPager, getApplicationContext());
        recyclerTabLayout.setUpWithAdapter(adapter);
        recyclerTabLayout.setPositionThreshold(0.5f);
        recyclerTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.pe_dark_grey_more));
    }


    /**
     * The EditorStateListener callbacks from brushController only write to the log. Panels and
     * currentTool are driven by selectTool, onBackPressed and onClick instead.
     */
    @Override
    public void onToolItemRemoved(app.editor.core.ToolType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");

    }

    @Override
    public void onToolItemAdded(app.editor.core.ToolType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }


    @Override
    public void onToolFinished(app.editor.core.ToolType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");

    }

    @Override
    public void onToolStarted(app.editor.core.ToolType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");

    }


    @Override
    public void onHistorySizeChanged(int historySize) {
        Log.d(TAG, "onRemoveViewListener() called with: numberOfAddedViews = [" + historySize + "]");

    }

    /**
     * Plays the bounce hint only when the tool list can still scroll to the right and the hint has
     * not been recorded as shown. It is posted from onCreate so the check runs in a later
     * main-thread message rather than inside onCreate.
     */
    public final void updateToolsScrollIndicator() {
        ImageView indicator = findViewById(R.id.toolsScrollableIndicator);
        boolean isShown = Prefs.isToolsHintShown(this);
        if (rvToolView.canScrollHorizontally(1) && !isShown) {
            final Animation animation = AnimationUtils.loadAnimation(this, R.anim.pe_bounce_horizontally);
            indicator.startAnimation(animation);
            rvToolView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    indicator.clearAnimation();
                    indicator.setVisibility(View.GONE);
                    // After the first scroll event the listener removes itself and stores the
                    // flag. The hint then stops for good, including on later launches.
                    rvToolView.removeOnScrollListener(this);
                    Prefs.setToolsHintShown(ImageEditActivity.this, true);
                }
            });
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sets currentTool first, because the callbacks reached from each case read it. BRUSH, TEXT,
     * ADJUST, STICKER, FILTER and OVERLAY swap the tool list for a panel; FILTER and OVERLAY do
     * this only after their thumbnail task completes. The remaining tools open dialogs, some after
     * background preparation of bitmaps. Every path ends by clearing the handling sticker.
     */
    public final void selectTool(ToolType toolType) {
        currentTool = toolType;
        switch (toolType) {
            case BRUSH:
                showBrushControls();
                brushController.setBrushDrawingMode(true);
                slideDown(rvToolView);
                slideUp(brushLayout);
                // The brush case uses hideSaveBar, while the other panel cases use
                // hideSaveBarForTool. Both hide saveControl the same way.
                hideSaveBar();
                setBrushToolsVisible(true);
                // Re-anchors the photo wrapper so its bottom sits on top of brushLayout instead of
                // the tool list, which shrinks the picture area above the brush panel. The top
                // margin is 50 dp, or 0 on devices with a notch. onBackPressed and onBrushSaved
                // re-anchor it to the tool list.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(rootView);
                if (!Prefs.hasNotch(getApplicationContext())) {
                    constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, ImageUtils.dpToPx(getApplicationContext(), 50));
                } else {
                    constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, 0);
                }
                constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.LEFT, rootView.getId(), ConstraintSet.LEFT, 0);
                constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.BOTTOM, brushLayout.getId(), ConstraintSet.TOP, 0);
                constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.RIGHT, rootView.getId(), ConstraintSet.RIGHT, 0);
                constraintSet.applyTo(rootView);
                // Same draw mode that showBrushControls sets, so the tool opens in plain brush
                // drawing.
                brushController.setDrawMode(1);
                // The constraint change alters the wrapper height, so the editor view is refitted
                // after the delay.
                updateCanvasAfterDelay();
                break;

            case TEXT:
                hideSaveBarForTool();
                photoEditorView.setStickersEnabled(false);
                // The text editor opens straight away. The add-text button lets the user open it
                // again for more stickers.
                showTextEditor();
                slideDown(rvToolView);
                slideUp(textControl);
                addTextButton.setVisibility(View.VISIBLE);

                break;
            case ADJUST:
                hideSaveBarForTool();
                compareAdjustView.setVisibility(View.VISIBLE);
                // A fresh adapter is built each time the tool opens, so selection restarts at the
                // first item. Its combined filter configuration is handed to the controller right
                // after.
                adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
                rvAdjusters.setAdapter(adjustAdapter);
                adjustAdapter.setSelectedIndex(0);
                brushController.setFilterConfig(adjustAdapter.getAdjustFilter());
                slideUp(adjustLayout);
                slideDown(rvToolView);
                break;
            case FILTER:
                hideSaveBarForTool();
                // The panel only slides up in the task's completion step, once the thumbnails
                // exist.
                new LoadFilterTask().execute();
                break;
            case STICKER:
                hideSaveBarForTool();
                photoEditorView.setStickersEnabled(false);
                slideDown(rvToolView);
                slideUp(stickerLayout);
                Handler handler = new Handler(Looper.getMainLooper());
                // The pager adapter is rebuilt 500 ms after the sticker panel starts sliding up,
                // replacing the adapter set in initViews.
                handler.postDelayed(() -> {
                    refreshStickerPager();
                }, 500);
                break;
            case OVERLAY:
                hideSaveBarForTool();
                new LoadOverlayTask().execute();
                break;

            case INSTA:
                new InstaTask().execute();
                break;

            case SPLASH:
                // true pairs the current bitmap with a grayscale copy for the splash dialog. false
                // pairs it with a blurred copy and opens the same dialog in blur mode.
                new SplashTask(true).execute();
                break;
            case BLUR:
                new SplashTask(false).execute();
                break;

            case MOSAIC:
                new MosaicTask().execute();
                break;
            case COLOR:
                // Color splash, crop, beauty and body warper receive the current bitmap directly,
                // with no background preparation.
                ColorSplashDialogFragment.showColorSplash(this, photoEditorView.getCurrentBitmap());
                break;
            case CROP:

                CropDialogFragment.showCrop(this, this,
                        photoEditorView.getCurrentBitmap());
                break;

            case BEAUTY:
                BeautyDialogFragment.showBeauty(this, photoEditorView.getCurrentBitmap(), this);
                break;

            case BODY_WARPER:
                BodyWarperDialogFragment.showBodyWarper(this, photoEditorView.getCurrentBitmap(), this);
                break;

            default:
                break;
        }
        // Runs for every tool, so no sticker stays selected with its handles showing when a tool
        // opens.
        photoEditorView.setHandlingSticker(null);
    }


    @Override
    public void onColorSelected(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
        // strings arrive from ColorBrushAdapter.
        brushController.setBrushColor(Color.parseColor(color));
    }

    public final void refreshStickerPager() {
        stickerViewPager.setAdapter(createPagerAdapter());

    }

    /**
     * Resetting to NONE means the next back press takes the NONE branch of onBackPressed, which
     * asks whether to discard and leave.
     */
    @Override
    public void onEffectApplied(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        currentTool = ToolType.NONE;
    }

    @Override
    public void onAdjustItemSelected(AdjustAdapter.AdjustItem item) {
        // Moves the bar to the item's stored value: value 0.5 on a bar of max 100 sets progress
        // 50. SeekBar calls onProgressChanged only when the progress really changes, and that
        // listener then applies the value to the item.
        Log.d("XXXXXXXX", "onAdjustSelected " + item.value + " " + adjustLevelBar.getMax());
        adjustLevelBar.setProgress((int) (item.value * adjustLevelBar.getMax()));
    }

    /**
     * The filter and overlay lists share this callback, so currentTool decides which strength is
     * pushed to the GL view. An overlay starts at 0.7, matching the overlay bar set to 70.
     */
    @Override
    public void onFilterSelected(String name) {
        brushController.setFilterEffect(name);
        filterIntensityBar.setProgress(100);
        overlayIntensityBar.setProgress(70);
        if (currentTool == ToolType.OVERLAY) {
            photoEditorView.getGLSurfaceView().setFilterIntensity(0.7f);
        } else if (currentTool == ToolType.FILTER) {
            // The filter tool follows its own bar, which now shows full strength.
            photoEditorView.getGLSurfaceView().setFilterIntensity(1.0f);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        currentTool = ToolType.NONE;
    }

    @Override
    public void onBitmapApplied(Bitmap bitmap) {
        // Unlike the other bitmap callbacks, this one and onCropSelected also refit the canvas,
        // since the result can have a different aspect ratio.
        photoEditorView.setImageSource(bitmap);
        currentTool = ToolType.NONE;
        updateCanvasAfterDelay();
    }

    @Override
    public void onBitmapSaved(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        currentTool = ToolType.NONE;
    }

    @Override
    public void onMosaicSaved(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        currentTool = ToolType.NONE;
    }

    @Override
    public void onBrushSelected(MagicBrush brush) {
        // Replaces the controller's magic brush with the one tapped in MagicBrushAdapter.
        brushController.setMagicBrush(brush);
    }

    /**
     * showSaveBar and showSaveBarAfterTool make the same visibility change. Both names are called
     * from the back and save paths.
     */
    public void showSaveBar() {
        saveControl.setVisibility(View.VISIBLE);
    }

    /**
     * Returns at once when currentTool is null, which only onDiscardConfirmed sets while the
     * activity finishes. Panel tools are closed and their unsaved changes dropped. Dialog tools
     * and NONE ask for confirmation before leaving the editor. Any exception is printed and the
     * screen stays as it was.
     */
    @Override
    public void onBackPressed() {
        if (currentTool == null) {
            return;
        }
        try {
            switch (currentTool) {
                case TEXT:
                    // Leaving the text tool without saving clears every sticker on the view,
                    // including ones placed earlier that were never saved.
                    if (!photoEditorView.getStickers().isEmpty()) {
                        photoEditorView.getStickers().clear();
                        photoEditorView.setHandlingSticker(null);
                    }
                    slideDown(textControl);
                    addTextButton.setVisibility(View.GONE);
                    photoEditorView.setHandlingSticker(null);

                    slideUp(rvToolView);
                    photoEditorView.setStickersEnabled(true);
                    showSaveBarAfterTool();
                    currentTool = ToolType.NONE;
                    break;

                case ADJUST:
                    // An empty effect name removes the adjust preview, so unsaved adjustments are
                    // dropped.
                    brushController.setFilterEffect("");
                    compareAdjustView.setVisibility(View.GONE);
                    slideDown(adjustLayout);
                    slideUp(rvToolView);
                    showSaveBarAfterTool();
                    currentTool = ToolType.NONE;
                    break;

                case FILTER:
                    slideDown(filterLayout);
                    slideUp(rvToolView);
                    showSaveBarAfterTool();
                    brushController.setFilterEffect("");
                    compareFilterView.setVisibility(View.GONE);
                    // The thumbnails are released on exit, and notifying the adapter keeps it from
                    // drawing bitmaps that are no longer in its list.
                    filterBitmaps.clear();
                    if (rvFilterView.getAdapter() != null) {
                        rvFilterView.getAdapter().notifyDataSetChanged();
                    }
                    currentTool = ToolType.NONE;
                    break;

                case BEAUTY:
                case CROP:
                case INSTA:
                case COLOR:
                case BODY_WARPER:
                case MOSAIC:
                case BLUR:
                case SPLASH:
                case NONE:
                    confirmDiscard();
                    break;

                case STICKER:
                    // Three states. With no stickers, the panel simply closes. With the add button
                    // showing (a sticker was placed and the picker is hidden), all stickers are
                    // discarded and the tool closes. Otherwise the picker is open over placed
                    // stickers: it is hidden, the add button appears and the tool stays open.
                    if (photoEditorView.getStickers().size() <= 0) {
                        slideUp(chooseStickerLayout);
                        slideDown(stickerLayout);
                        addStickerButton.setVisibility(View.GONE);

                        photoEditorView.setHandlingSticker(null);
                        slideUp(rvToolView);
                        photoEditorView.setStickersEnabled(true);
                        currentTool = ToolType.NONE;
                    } else if (addStickerButton.getVisibility() == View.VISIBLE) {
                        photoEditorView.getStickers().clear();
                        addStickerButton.setVisibility(View.GONE);
                        photoEditorView.setHandlingSticker(null);
                        slideUp(chooseStickerLayout);
                        slideDown(stickerLayout);
                        slideUp(rvToolView);
                        currentTool = ToolType.NONE;
                    } else {
                        slideDown(chooseStickerLayout);
                        addStickerButton.setVisibility(View.VISIBLE);
                    }
                    // Runs in all three sticker branches, including the one that keeps the sticker
                    // tool open.
                    showSaveBarAfterTool();
                    break;

                case OVERLAY:
                    brushController.setFilterEffect("");
                    compareOverlayView.setVisibility(View.GONE);
                    // Overlay thumbnails are released just like the filter ones.
                    overlayBitmaps.clear();
                    slideUp(rvToolView);
                    slideDown(overlayLayout);
                    showSaveBarAfterTool();
                    rvOverlayView.getAdapter().notifyDataSetChanged();
                    currentTool = ToolType.NONE;
                    break;

                case BRUSH:
                    slideDown(brushLayout);
                    slideUp(rvToolView);
                    showSaveBar();
                    undoButton.setVisibility(View.GONE);
                    redoButton.setVisibility(View.GONE);
                    eraseButton.setVisibility(View.GONE);
                    brushController.setBrushDrawingMode(false);

                    // Restores the wrapper's bottom anchor to the tool list, with the same
                    // notch-dependent top margin that selectTool applied.
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(rootView);
                    if (!Prefs.hasNotch(getApplicationContext())) {
                        constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, ImageUtils.dpToPx(getApplicationContext(), 50));
                    } else {
                        constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, 0);
                    }
                    constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.LEFT, rootView.getId(), ConstraintSet.LEFT, 0);
                    constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.BOTTOM, rvToolView.getId(), ConstraintSet.TOP, 0);
                    constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.RIGHT, rootView.getId(), ConstraintSet.RIGHT, 0);
                    constraintSet.applyTo(rootView);
                    // Discards the strokes drawn in this session, because leaving by back does not
                    // bake them into the image.
                    brushController.clearAll();
                    showSaveBarAfterTool();
                    currentTool = ToolType.NONE;
                    updateCanvasAfterDelay();
                    break;

                default:
                    super.onBackPressed();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close buttons show the save bar and then take the same route as a back press, so unsaved
     * edits are dropped. Save buttons commit the edit instead. The panels slide away immediately
     * while any save task keeps running. Undo and redo go to the brush controller.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.imgCloseAdjust || viewId == R.id.imgCloseBrush || viewId == R.id.imgCloseFilter
                || viewId == R.id.imgCloseOverlay || viewId == R.id.imgCloseSticker || viewId == R.id.imgCloseText) {
            showSaveBarAfterTool();
            onBackPressed();
        } else if (viewId == R.id.imgSaveAdjust) {
            // SaveEditTask captures the filtered GL output and makes it the new source. The panel
            // is torn down without waiting for that to finish.
            new SaveEditTask().execute();
            compareAdjustView.setVisibility(View.GONE);
            slideDown(adjustLayout);
            slideUp(rvToolView);
            showSaveBarAfterTool();
            currentTool = ToolType.NONE;
        } else if (viewId == R.id.imgSaveBrush) {
            setLoading(true);
            // onClick runs on the main thread, where runOnUiThread executes the action
            // immediately. The strokes are therefore baked in before currentTool is reset just
            // below.
            runOnUiThread(() -> onBrushSaved());
            showSaveBarAfterTool();
            currentTool = ToolType.NONE;
        } else if (viewId == R.id.imgSaveFilter) {
            new SaveEditTask().execute();
            compareFilterView.setVisibility(View.GONE);
            slideDown(filterLayout);
            slideUp(rvToolView);
            showSaveBarAfterTool();
            currentTool = ToolType.NONE;
        } else if (viewId == R.id.imgSaveOverlay) {
            new SaveEditTask().execute();
            slideDown(overlayLayout);
            slideUp(rvToolView);
            compareOverlayView.setVisibility(View.GONE);
            showSaveBarAfterTool();
            currentTool = ToolType.NONE;
        } else if (viewId == R.id.imgSaveSticker) {
            // The selection is cleared and stickers are locked before the capture starts. An empty
            // sticker list skips the capture but still closes the panel.
            photoEditorView.setHandlingSticker(null);
            photoEditorView.setStickersEnabled(true);
            stickerAlphaBar.setVisibility(View.GONE);
            addStickerButton.setVisibility(View.GONE);
            if (!photoEditorView.getStickers().isEmpty()) {
                new SaveStickerTask().execute();
            }
            slideUp(chooseStickerLayout);
            slideDown(stickerLayout);
            slideUp(rvToolView);
            showSaveBarAfterTool();
            currentTool = ToolType.NONE;
        } else if (viewId == R.id.imgSaveText) {
            // The text save path mirrors the sticker one: it captures only when at least one
            // sticker exists, then closes the text panel.
            photoEditorView.setHandlingSticker(null);
            photoEditorView.setStickersEnabled(true);
            addTextButton.setVisibility(View.GONE);
            if (!photoEditorView.getStickers().isEmpty()) {
                new SaveStickerTask().execute();
            }
            slideDown(textControl);
            slideUp(rvToolView);
            showSaveBarAfterTool();
            currentTool = ToolType.NONE;
        } else if (viewId == R.id.redo) {
            brushController.redo();
        } else if (viewId == R.id.undo) {
            brushController.undo();
        }
    }

    public void showSaveBarAfterTool() {
        saveControl.setVisibility(View.VISIBLE);
    }

    public void hideSaveBar() {
        saveControl.setVisibility(View.GONE);
    }

    public void hideSaveBarForTool() {
        saveControl.setVisibility(View.GONE);
    }

    /**
     * Builds a new editor dialog on each call and replaces the stored dialog and listener. The
     * double-tap path shares those same two fields.
     */
    public void showTextEditor() {
        textEditorDialog = TextEditorDialogFragment.createDialog(this);
        textEditorListener = new TextEditorDialogFragment.TextEditorListener() {
            @Override
            public void onEditorDismissed() {
                // Dismissing the editor with nothing placed backs out of the text tool, just as a
                // back press would.
                if (photoEditorView.getStickers().isEmpty()) {
                    onBackPressed();
                }
            }

            @Override
            public void onTextStyleApplied(TextStyle textStyle) {
                // Each applied style adds a new sticker built with the application context. The
                // double-tap path builds its replacement with the activity instead.
                photoEditorView.addSticker(new TextSticker(ImageEditActivity.this.getApplicationContext(), textStyle));
            }
        };
        textEditorDialog.setListener(textEditorListener);
    }

    /**
     * Confirming calls onDiscardConfirmed, which finishes the activity. Cancelling only closes the
     * dialog, and currentTool stays as it was.
     */
    public final void confirmDiscard() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.pe_dialog_discard_title)
                .setPositiveButton(R.string.pe_discard, (dialog, which) -> {
                    onDiscardConfirmed(dialog, which);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, id) -> dialog.dismiss())
                .create().show();
    }

    /**
     * The body is empty, so the setLoading(true) and setLoading(false) pairs around the tasks
     * change nothing on screen in this class.
     */
    @Override
    public void setLoading(boolean isLoading) {
    }

    /**
     * Switches the brush panel to blur. It shows the size bar and color list, resets the color
     * selection to the first entry, and underlines the blur button while greying the others. The
     * controller is put in draw mode 2, the mode only this method sets.
     */
    public void showBlurControls() {
        brushSizeBar.setVisibility(View.VISIBLE);
        colorBrushList.setVisibility(View.VISIBLE);
        ColorBrushAdapter colorBrushAdapter = (ColorBrushAdapter) colorBrushList.getAdapter();
        if (colorBrushAdapter != null) {
            colorBrushAdapter.setSelectedPosition(0);
        }
        colorBrushList.scrollToPosition(0);
        if (colorBrushAdapter != null) {
            colorBrushAdapter.notifyDataSetChanged();
        }
        eraseSizeBar.setVisibility(View.GONE);
        magicBrushList.setVisibility(View.GONE);
        eraseButton.setImageResource(R.drawable.pe_erase);
        magicBrushButton.setBackgroundResource(0);
        magicBrushButton.setTextColor(ContextCompat.getColor(this, R.color.pe_unselected_color));
        drawButton.setBackgroundResource(0);
        drawButton.setTextColor(ContextCompat.getColor(this, R.color.pe_unselected_color));
        blurButton.setBackground(ContextCompat.getDrawable(this, R.drawable.pe_border_bottom));
        blurButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        brushController.setDrawMode(2);
        brushController.setBrushDrawingMode(true);
        // Progress 20 gives a size of 30 through the brush bar listener. If the bar is already at
        // 20, SeekBar fires no change and the controller keeps its current size.
        brushSizeBar.setProgress(20);
    }

    /**
     * Plain brush counterpart of showBlurControls, with the same color reset, the draw button
     * underlined, and draw mode 1. It runs on entering the BRUSH tool and when the draw button is
     * tapped.
     */
    public void showBrushControls() {
        brushSizeBar.setVisibility(View.VISIBLE);
        colorBrushList.setVisibility(View.VISIBLE);
        colorBrushList.scrollToPosition(0);
        ColorBrushAdapter colorBrushAdapter = (ColorBrushAdapter) colorBrushList.getAdapter();
        if (colorBrushAdapter != null) {
            colorBrushAdapter.setSelectedPosition(0);
        }
        if (colorBrushAdapter != null) {
            colorBrushAdapter.notifyDataSetChanged();
        }
        eraseSizeBar.setVisibility(View.GONE);
        magicBrushList.setVisibility(View.GONE);
        eraseButton.setImageResource(R.drawable.pe_erase);
        magicBrushButton.setBackgroundResource(0);
        magicBrushButton.setTextColor(ContextCompat.getColor(this, R.color.pe_unselected_color));
        drawButton.setBackground(ContextCompat.getDrawable(this, R.drawable.pe_border_bottom));
        drawButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        blurButton.setBackgroundResource(0);
        blurButton.setTextColor(ContextCompat.getColor(this, R.color.pe_unselected_color));
        brushController.setDrawMode(1);
        brushController.setBrushDrawingMode(true);
        brushSizeBar.setProgress(20);
    }

    /**
     * Toggles all six brush buttons together. onCreate hides them and the BRUSH case shows them.
     * The back and save paths hide only undo, redo and erase.
     */
    public final void setBrushToolsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        drawButton.setVisibility(visibility);
        magicBrushButton.setVisibility(visibility);
        blurButton.setVisibility(visibility);
        eraseButton.setVisibility(visibility);
        undoButton.setVisibility(visibility);
        redoButton.setVisibility(visibility);
    }

    /**
     * Swaps the brush controls for the erase size bar, marks the erase icon as selected and puts
     * the controller in eraser mode. Setting the bar to 20 then passes an eraser size of 20, with
     * no offset.
     */
    public void showEraseControls() {
        brushSizeBar.setVisibility(View.GONE);
        colorBrushList.setVisibility(View.GONE);
        eraseSizeBar.setVisibility(View.VISIBLE);
        magicBrushList.setVisibility(View.GONE);
        drawButton.setBackgroundResource(0);
        drawButton.setTextColor(ContextCompat.getColor(this, R.color.pe_unselected_color));
        magicBrushButton.setBackgroundResource(0);
        magicBrushButton.setTextColor(ContextCompat.getColor(this, R.color.pe_unselected_color));
        blurButton.setBackgroundResource(0);
        blurButton.setTextColor(ContextCompat.getColor(this, R.color.pe_unselected_color));
        eraseButton.setImageResource(R.drawable.pe_erase_selected);
        brushController.brushEraser();
        eraseSizeBar.setProgress(20);
    }

    /**
     * Shows the magic brush list. It selects the first magic brush both in the controller and in
     * the adapter, so the highlighted item matches the active brush. Draw mode 3 is set here only.
     * The size bar is left at its current value.
     */
    public void showMagicControls() {
        brushSizeBar.setVisibility(View.VISIBLE);
        colorBrushList.setVisibility(View.GONE);
        eraseSizeBar.setVisibility(View.GONE);
        magicBrushList.setVisibility(View.VISIBLE);
        eraseButton.setImageResource(R.drawable.pe_erase);
        magicBrushButton.setBackground(ContextCompat.getDrawable(this, R.drawable.pe_border_bottom));
        magicBrushButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        drawButton.setBackgroundResource(0);
        drawButton.setTextColor(ContextCompat.getColor(this, R.color.pe_unselected_color));
        blurButton.setBackgroundResource(0);
        blurButton.setTextColor(ContextCompat.getColor(this, R.color.pe_unselected_color));
        brushController.setMagicBrush((MagicBrush) MagicBrushAdapter.getBrushes(getApplicationContext()).get(0));
        brushController.setDrawMode(3);
        brushController.setBrushDrawingMode(true);
        MagicBrushAdapter magicBrushAdapter = (MagicBrushAdapter) magicBrushList.getAdapter();
        if (magicBrushAdapter != null) {
            magicBrushAdapter.setSelectedPosition(0);
        }
        magicBrushList.scrollToPosition(0);
        if (magicBrushAdapter != null) {
            magicBrushAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCropSelected(Bitmap cropBitmap) {
        // The cropped bitmap can differ in aspect ratio, which is why the canvas is refitted
        // afterwards.
        photoEditorView.setImageSource(cropBitmap);
        currentTool = ToolType.NONE;
        updateCanvasAfterDelay();
    }

    /**
     * updateCanvasLayout reads the wrapper height and the GL render viewport after 300 ms rather
     * than right away. Constraint changes and a new image source applied just before this call
     * only take effect on a later layout pass.
     */
    public void updateCanvasAfterDelay() {
            photoEditorView.postDelayed(() -> {
                updateCanvasLayout();
            }, 300);
    }

    /**
     * Pressing a compare button sets the GL surface alpha to 0 and releasing restores it to 1.
     * Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener.
     */
    public final boolean onCompareTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                photoEditorView.getGLSurfaceView().setAlpha(0);
                return true;

            case MotionEvent.ACTION_UP:
                photoEditorView.getGLSurfaceView().setAlpha((float) 1.0);
                return false;

            default:
                return true;
        }
    }

    /**
     * Bakes the brush strokes into the image and closes the brush panel. applyTo renders the
     * drawing view onto the current bitmap before clearAll empties it; reversing those two steps
     * would save an image without the strokes.
     */
    public final void onBrushSaved() {
        brushController.setBrushDrawingMode(false);

        undoButton.setVisibility(View.GONE);
        redoButton.setVisibility(View.GONE);
        eraseButton.setVisibility(View.GONE);

        slideDown(brushLayout);
        slideUp(rvToolView);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootView);
        if (!Prefs.hasNotch(getApplicationContext())) {
            constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, ImageUtils.dpToPx(getApplicationContext(), 50));
        } else {
            constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, 0);
        }
        constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.LEFT, rootView.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.BOTTOM, rvToolView.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.RIGHT, rootView.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(rootView);


        photoEditorView.setImageSource(brushController.getBrushDrawingView().applyTo(photoEditorView.getCurrentBitmap()));
        brushController.clearAll();

        setLoading(false);
        updateCanvasAfterDelay();
    }

    public final void onBlurClicked(View view) {
        showBlurControls();
    }

    /**
     * Each panel moves down by its own height. onCreate posts this call so the heights are
     * measured, because slideDown with a height of 0 would leave a panel in place.
     */
    public final void hideAllPanels() {
        slideDown(brushLayout);
        slideDown(adjustLayout);
        slideDown(filterLayout);
        slideDown(stickerLayout);
        slideDown(textControl);
        slideDown(overlayLayout);
    }

    /**
     * Undoes the alpha 0 set in onCreate. It runs one second later, after hideAllPanels has moved
     * the panels off their resting position.
     */
    public final void showAllPanels() {
        brushLayout.setAlpha(1);
        adjustLayout.setAlpha(1);
        filterLayout.setAlpha(1);
        stickerLayout.setAlpha(1);
        textControl.setAlpha(1);
        overlayLayout.setAlpha(1);
    }

    /**
     * A non-positive value is stored as a positive offset, so -40 stores 40. A positive value is
     * added to the stored height and passed to an open text editor. For example, stored 0 and then
     * 300 gives 300, and a further 20 gives 320. With no editor, a positive value is ignored.
     */
    public final void onKeyboardHeightChanged(int i) {
        if (i <= 0) {
            Prefs.setKeyboardOffset(getApplicationContext(), -i);
        } else {
            if (textEditorDialog != null) {
                textEditorDialog.updateKeyboardHeight(Prefs.getKeyboardHeight(getApplicationContext()) + i);
                Prefs.setKeyboardHeight(getApplicationContext(), i + Prefs.getKeyboardHeight(getApplicationContext()));
            }
        }
    }

    /**
     * Setting null first makes any back press that arrives during finish return early in
     * onBackPressed.
     */
    public final void onDiscardConfirmed(DialogInterface dialog, int which) {
        currentTool = null;
        finish();
    }

    /**
     * Fits photoEditorView to the render viewport's aspect ratio. widthIfHeightMatchesParent holds
     * the height needed at full screen width. Screen width 1080 with viewport 1500x1000 gives 720;
     * if the wrapper is 1400 tall, the view takes full width with wrapped height. Viewport
     * 1000x1500 gives 1620, which is over 1400, so the width becomes 1400*1000/1500 = 933 at full
     * height. Both cases centre the view and make it visible.
     */
    public final void updateCanvasLayout() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            int parentHeight = wrapPhotoView.getHeight();
            int viewportWidth = photoEditorView.getGLSurfaceView().getRenderViewport().width;
            float viewportHeight = photoEditorView.getGLSurfaceView().getRenderViewport().height;
            int widthIfHeightMatchesParent = (int) (width * viewportHeight / viewportWidth);

            if (widthIfHeightMatchesParent <= parentHeight) {//set height

                RelativeLayout.LayoutParams PhotoEditorViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                PhotoEditorViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                photoEditorView.setLayoutParams(PhotoEditorViewLayout);
                photoEditorView.setVisibility(View.VISIBLE);
            } else {
                int heightIWidthMatchesParent = (int) (parentHeight * (float) viewportWidth / viewportHeight);
                RelativeLayout.LayoutParams PhotoEditorViewLayout = new RelativeLayout.LayoutParams(heightIWidthMatchesParent, RelativeLayout.LayoutParams.MATCH_PARENT);
                PhotoEditorViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                photoEditorView.setLayoutParams(PhotoEditorViewLayout);
                photoEditorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs whether or not the fit succeeded, so the loading state is always cleared.
        setLoading(false);
    }

    public final void onExitClicked(View view) {
        onBackPressed();
    }

    public final void onEraseClicked(View view) {
        showEraseControls();
    }

    public final void onBrushClicked(View view) {
        showBrushControls();
    }

    public final void onMagicBrushClicked(View view) {
        showMagicControls();
    }

    public final void onAddStickerClicked(View view) {
        // Reopens the sticker picker and hides the add button. This returns the sticker tool to
        // the state in which a back press only hides the picker.
        addStickerButton.setVisibility(View.GONE);
        slideUp(chooseStickerLayout);
    }

    public final void onSaveClicked(View view) {
        // saveImage is handed to showInterstitialAd as the runnable for when the ad closes, so the
        // save starts from there.
        Runnable onCloseRunnable = this::saveImage;
        showInterstitialAd(onCloseRunnable);
    }

    public final void onAddTextClicked(View view) {
        photoEditorView.setHandlingSticker(null);
        showTextEditor();
    }

    @Override
    public void loadNativeAd() {
        // Both ad loaders pass a module key and a remote flag name together with the top and
        // bottom containers. loadAds calls them from onCreate and again on each onResume.
        ModuleRouter.INSTANCE.refreshModule("photo_editor", this, "photo_editor_native_enabled",
                (LinearLayout) findViewById(R.id.top_container),
                (LinearLayout) findViewById(R.id.bottom_container),
                (LinearLayout) findViewById(R.id.bottom_container));
    }

    @Override
    public void loadBanner() {
        ModuleRouter.INSTANCE.showModuleWithLayouts("photo_editor", this, "photo_editor_banner_enabled",
                (LinearLayout) findViewById(R.id.top_container),
                (LinearLayout) findViewById(R.id.bottom_container),
                (LinearLayout) findViewById(R.id.bottom_container));
    }

    public final void loadAds() {
        loadNativeAd();
        loadBanner();
    }

    /**
     * Lets SaveImageTask reach the launcher whose result finishes this activity.
     */
    public static ActivityResultLauncher<Intent> getResultLauncher(ImageEditActivity activity) {
        return activity.activityLauncher;
    }

    /**
     * Starts with a permission request. The file is written only if the permission is granted.
     */
    public final void saveImage() {
        new SaveImageTask().execute();
    }

    /**
     * The order matters: layout, then view binding, then the native image loader, tool lists and
     * adapters, then the brush controller, which needs photoEditorView. Panels are made
     * transparent, moved down once laid out, and made opaque a second later. Finally the intent
     * image is loaded, the scroll hint posted, ads loaded and asset info requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.pe_activity_edit_image);

        topContainer = findViewById(R.id.top_container);
        bottomContainer = findViewById(R.id.bottom_container);

        initViews();

        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O the window is told not to resize for the keyboard. Text panel
            // placement then relies on the heights reported by KeyboardHeightWatcher.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        rvToolView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvToolView.setAdapter(toolsAdapter);

        rvFilterView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFilterView.setHasFixedSize(true);
        rvOverlayView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvOverlayView.setHasFixedSize(true);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Adjust items are laid out in a grid of four columns. selectTool replaces this adapter
        // whenever the adjust tool opens.
        rvAdjusters.setLayoutManager(new GridLayoutManager(this, 4));
        rvAdjusters.setHasFixedSize(true);
        adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        rvAdjusters.setAdapter(adjustAdapter);

        colorBrushList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorBrushList.setHasFixedSize(true);
        colorBrushList.setAdapter(new ColorBrushAdapter(getApplicationContext(), this));

        magicBrushList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        magicBrushList.setHasFixedSize(true);
        magicBrushList.setAdapter(new MagicBrushAdapter(getApplicationContext(), this));

        BrushDrawingController.ControllerBuilder builder = new BrushDrawingController.ControllerBuilder(this, photoEditorView);
        // The controller wraps photoEditorView and reports back through setEditorListener below,
        // whose callbacks only log.
        brushController = builder
                .setEnabled(true)
                .build();

        brushController.setEditorListener(this);
        // The brush buttons start hidden. Panels start at alpha 0 so they do not flash at their
        // layout position before hideAllPanels moves them off-screen.
        setBrushToolsVisible(false);
        brushLayout.setAlpha(0);
        adjustLayout.setAlpha(0);
        filterLayout.setAlpha(0);
        stickerLayout.setAlpha(0);
        textControl.setAlpha(0);
        overlayLayout.setAlpha(0);

        View contentView = findViewById(R.id.activitylayout);
        
        contentView.post(() -> {
            hideAllPanels();
        });


        new Handler().postDelayed(() -> {
            showAllPanels();
        }, 1000);

        // Resets the stored keyboard height so the running sum in onKeyboardHeightChanged starts
        // from 0 for this screen.
        Prefs.setKeyboardHeight(getApplicationContext(), 0);
        keyboardWatcher = new KeyboardHeightWatcher(this);
        keyboardWatcher.setKeyboardHeightListener(i -> {
            onKeyboardHeightChanged(i);
        });

        if (Prefs.hasNotch(getApplicationContext())) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) wrapPhotoView.getLayoutParams();
            // On notched devices the wrapper gets a 5 dp top margin. The constraint sets in the
            // brush paths use 0 there, and 50 dp on devices without a notch.
            params.topMargin = ImageUtils.dpToPx(getApplicationContext(), 5);
        }

        // The picture comes from the SELECTED_PHOTOS Uri extra. With no extras, nothing is loaded
        // and photoEditorView stays invisible.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            new GalleryImageLoader().execute(ParcelableCompat.getParcelableCompat(bundle, "SELECTED_PHOTOS", Uri.class));
        }

        new Handler().post(() -> {
            updateToolsScrollIndicator();
        });

        loadAds();

        loadAssetInfo();
    }

    @Override
    public void onStickerImageAdded(Bitmap bitmap) {
        // Wraps the chosen image as a sticker, hides the picker and shows the add button.
        // onBackPressed reads that button's visibility to tell which sticker state it is in.
        photoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        slideDown(chooseStickerLayout);
        addStickerButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onToolSelected(ToolType toolType) {
        // The tool's enum name is logged as the event before the tool opens.
        EventLogger.logEvent(this, toolType.name());
        selectTool(toolType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void slideUp(View view) {
        // Animates translationY from the view's height back to 0. The view keeps its layout space
        // and is only shifted, so a height of 0 gives no movement.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
        anim.start();
    }

    public void slideDown(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        anim.start();
    }

    /**
     * A successful pick is decoded, scaled down and rotated by its EXIF orientation before it
     * replaces the image. A cancelled or failed pick finishes the activity. Decoding or I/O errors
     * show an error toast, and the image stays as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY_REQUEST) {
            if (resultCode == RESULT_OK) {
                try {
                    if (data != null && data.getData() != null) {
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                        float imageWidth = bitmap.getWidth();
                        float imageHeight = bitmap.getHeight();
                        int MAX_GALLERY_IMAGE_SIZE = 1280;
                        // The larger of the two side ratios against 1280 sets the scale. A
                        // 4000x3000 image gives max(3.125, 2.34) = 3.125 and becomes 1280x960.
                        // Images with both sides at 1280 or less are kept as decoded.
                        float ratio = Math.max(imageWidth / MAX_GALLERY_IMAGE_SIZE, imageHeight / MAX_GALLERY_IMAGE_SIZE);

                        if (ratio > 1) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (imageWidth / ratio), (int) (imageHeight / ratio), false);
                        }
                        // Fix rotation
                        inputStream = getContentResolver().openInputStream(data.getData());
                        if (inputStream != null) {
                            ExifInterface reader = new ExifInterface(inputStream);
                            int orientation = reader.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1 /*ORIENTATION_NORMAL*/);

                            Bitmap rotatedBitmap = ImageUtils.rotateBitmap(bitmap, orientation);
                            // The unrotated bitmap is recycled only when rotateBitmap returned a
                            // different object, so a bitmap that is still in use is never freed.
                            if (rotatedBitmap != bitmap) {
                                bitmap.recycle();
                                bitmap = rotatedBitmap;
                            }
                        }

                        photoEditorView.setImageSource(bitmap);
                        updateCanvasAfterDelay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorToast.show(this, getString(R.string.pe_error_cannot_open_image));
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard watcher is paused and resumed with the activity, and ads are requested
        // again on each resume.
        keyboardWatcher.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardWatcher.resume();
        loadAds();
    }

    /**
     * Builds filter previews from a 100x100 thumbnail of the current image, because
     * ThumbnailUtils.extractThumbnail crops and scales to that size. The completion step attaches
     * a FilterAdapter over the list and the names, opens the panel and puts the bar at full
     * strength.
     */
    public class LoadFilterTask {

        public void execute() {
            BackgroundRunner.INSTANCE.runWithPreAndAsync(() -> {
                setLoading(true);
            }, () -> {
                filterBitmaps.clear();
                filterBitmaps.addAll(BlurFilter.getFilterThumbnails(ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100)));
                Log.d("XXXXXXXX", "LoadFilterBitmap " + filterBitmaps.size());
            }, () -> {
                rvFilterView.setAdapter(new FilterAdapter(filterBitmaps, ImageEditActivity.this, getApplicationContext(), Arrays.asList(BlurFilter.FILTER_NAMES)));

                slideDown(rvToolView);
                slideUp(filterLayout);
                compareFilterView.setVisibility(View.VISIBLE);
                filterIntensityBar.setProgress(100);
                setLoading(false);
            });
        }
    }

    /**
     * Same flow as LoadFilterTask, using the overlay list and overlay names. The bar starts at 100
     * here, and onFilterSelected moves it to 70 once an overlay is picked.
     */
    public class LoadOverlayTask {

        public void execute() {
            BackgroundRunner.INSTANCE.runWithPreAndAsync(() -> {
                setLoading(true);
            }, () -> {
                overlayBitmaps.clear();
                overlayBitmaps.addAll(BlurFilter.getOverlayThumbnails(ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100)));
            }, () -> {
                rvOverlayView.setAdapter(new FilterAdapter(overlayBitmaps, ImageEditActivity.this, getApplicationContext(), Arrays.asList(BlurFilter.OVERLAY_NAMES)));

                slideDown(rvToolView);
                slideUp(overlayLayout);
                compareOverlayView.setVisibility(View.VISIBLE);
                overlayIntensityBar.setProgress(100);
                setLoading(false);
            });
        }
    }

    /**
     * execute only asks for permission. A grant runs the three steps, and a refusal does nothing.
     * savedUri stays null unless FileSaver returns a Uri, and that value alone decides between the
     * error toast and the success path.
     */
    public class SaveImageTask {
        public Uri savedUri = null;

        public void execute() {
            PermissionHelper.INSTANCE.requestPermission(ImageEditActivity.this, this::onPermissionResult);
        }

        public final void onPreExecute() {
            setLoading(true);
        }

        public final void doInBackground() {
            try {
                if (photoEditorView.getCurrentBitmap() != null) {
                    // The file name is the current time in milliseconds. The target Uri is created
                    // for the image/jpeg MIME type.
                    savedUri = FileSaver.saveBitmap(ImageEditActivity.this,
                            photoEditorView.getCurrentBitmap(), Long.toString(System.currentTimeMillis()), FileSaver.createOutputUri(ImageEditActivity.this, "image/jpeg"));
                }
            } catch (IOException e) {
                // A failed write is only logged. savedUri then stays null and onPostExecute shows
                // the error toast.
                Log.e(TAG, "", e);
            }
        }

        public final void onPostExecute() {
            setLoading(false);
            if (savedUri == null) {
                ToastHelper.Companion toastUtil = ToastHelper.Companion;
                toastUtil.showCustomToast(ImageEditActivity.this, getString(R.string.pe_something_went_wrong), Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
            } else {
                ToastHelper.Companion toastUtil = ToastHelper.Companion;
                toastUtil.showCustomToast(ImageEditActivity.this,
                        getString(com.syneno.selfiecamera.photographyapp23.utils.R.string.mym_saved_to_gallery),
                        Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);

                // The share screen opens only when no ad is showing. Its result, through
                // activityLauncher, finishes this activity.
                if (!ActivityState.isShowingAd(ImageEditActivity.this)) {
                    Intent photoShareIntent = new Intent(ImageEditActivity.this, SaveShareActivity.class);
                    photoShareIntent.putExtra("uri_key", savedUri);
                    getResultLauncher(ImageEditActivity.this).launch(photoShareIntent);
                }
            }
        }

        public final void onPermissionResult(boolean isPermissionGranted) {
            if (isPermissionGranted) {
                BackgroundRunner.INSTANCE.runWithPreAndAsync(this::onPreExecute, this::doInBackground, this::onPostExecute);
            }
        }
    }

    /**
     * captureBitmap delivers the rendered result through a callback. The work step waits for it in
     * 100 ms sleeps, so it depends on the callback eventually delivering a non-null bitmap. The
     * completion step makes that bitmap the new source and resets the live effect to empty.
     */
    public class SaveEditTask {
        public Bitmap bitmap = null;

        public void execute() {
            BackgroundRunner.INSTANCE.runWithPreAndAsync(() -> {
                setLoading(true);
            }, () -> {
                // A one-element array gives the lambda a slot it can write, since local variables
                // captured by lambdas must be effectively final.
                Bitmap[] bitmaps = new Bitmap[]{null};
                photoEditorView.captureBitmap(capturedBitmap -> bitmaps[0] = capturedBitmap);
                while (bitmaps[0] == null) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                bitmap = bitmaps[0];
            }, () -> {
                photoEditorView.setImageSource(bitmap);
                photoEditorView.setFilterEffect("");
                setLoading(false);
            });
        }
    }

    public class SaveStickerTask {
        public Bitmap bitmap = null;

        public void execute() {
            BackgroundRunner.INSTANCE.runWithPreAndAsync(() -> {
                // The GL surface is hidden during the capture and shown again in the completion
                // step.
                photoEditorView.getGLSurfaceView().setAlpha(0);
                setLoading(true);
            }, () -> {
                Bitmap[] bitmaps = new Bitmap[]{null};
                // The outer loop calls saveBitmap again whenever an exception interrupts the inner
                // wait. The inner loop polls every 100 ms until the callback fills the slot.
                while (bitmaps[0] == null) {


                    try {
                        brushController.saveBitmap(saveBitmap -> bitmaps[0] = saveBitmap);
                        while (bitmaps[0] == null) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    catch (Exception e){
                        // ignored: the outer loop retries until a bitmap is delivered
                    }

                 }
                bitmap = bitmaps[0];

            }, () -> {
                // The stickers are cleared only after the captured bitmap, which already contains
                // them, has become the source.
                photoEditorView.setImageSource(bitmap);
                photoEditorView.getStickers().clear();
                photoEditorView.getGLSurfaceView().setAlpha((float) 1);
                setLoading(false);
                updateCanvasAfterDelay();

            });
        }
    }

    /**
     * Collects the original bitmap and one derived bitmap, either grayscale or blurred, in that
     * order. The size check in the completion step opens the dialog only if the derived bitmap was
     * produced.
     */
    public class SplashTask {
        public final List<Bitmap> bitmaps = new ArrayList<>();
        public final boolean isSplash;

        public SplashTask(boolean isSplash) {
            this.isSplash = isSplash;
        }

        public void execute() {
            BackgroundRunner.INSTANCE.runWithPreAndAsync(() -> {
                setLoading(true);
            }, () -> {
                Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
                bitmaps.add(currentBitmap);
                if(isSplash) {
                    Bitmap currentGrayScaleBitmap = BlurFilter.toGrayscale(currentBitmap);
                    if (currentGrayScaleBitmap != null) {
                        bitmaps.add(currentGrayScaleBitmap);
                    }
                }
                else{
                    Bitmap currentEffectBitmap = BlurFilter.blur(currentBitmap, 3);

                    if (currentEffectBitmap != null) {
                        bitmaps.add(currentEffectBitmap);
                    }
                }
            }, () -> {
                if (bitmaps.size() > 1) {
                    if(isSplash) {
                        // In splash mode the grayscale bitmap goes in the third argument and the
                        // second is null. Blur mode fills the second and leaves the third null.
                        SplashDialogFragment.showSplash(ImageEditActivity.this, bitmaps.get(0), null,
                                bitmaps.get(1), ImageEditActivity.this, true);
                    }
                    else{
                        SplashDialogFragment.showSplash(ImageEditActivity.this, bitmaps.get(0), bitmaps.get(1),
                                null, ImageEditActivity.this, false);
                    }
                }
                setLoading(false);
            });
        }
    }

    public class MosaicTask {
        public final List<Bitmap> bitmaps = new ArrayList<>();

        public void execute() {
            // The preparation step reads the bitmap and stores it here, so the work step uses that
            // same bitmap. AtomicReference also serves as a holder the lambdas are able to write.
            AtomicReference<Bitmap> curBitmap = new AtomicReference<>();

            BackgroundRunner.INSTANCE.runWithPreAndAsync(() -> {
                setLoading(true);
                curBitmap.set(photoEditorView.getCurrentBitmap());

                Log.d("BitmapTag", "1.curBitmap = " +curBitmap);

            }, () -> {

                if(curBitmap.get() != null) {

                    // A copy: the mosaic screen recycles its bitmaps when it closes.
                    Bitmap currentMosaicBitmap = curBitmap.get().copy(Bitmap.Config.ARGB_8888, true);

                    if (currentMosaicBitmap != null) {
                        bitmaps.add(currentMosaicBitmap);
                    }
                    // The blur is made from the original bitmap, not from the copy, which goes to
                    // the dialog untouched.
                    Bitmap currentEffectBitmap = BlurFilter.blur(curBitmap.get(), 8);

                    if (currentEffectBitmap != null) {
                        bitmaps.add(currentEffectBitmap);
                    }
                }
                Log.d("BitmapTag", "2.curBitmap = " +curBitmap);

            }, () -> {
                setLoading(false);

                // Index 0 is the source copy and index 1 the blurred one. If either effect
                // returned null, fewer than two remain and the dialog is not opened.
                if(bitmaps.size() > 1) {

                    MosaicDialogFragment.showMosaicDialog(ImageEditActivity.this,
                            bitmaps.get(0), bitmaps.get(1), ImageEditActivity.this);
                }

                Log.d("BitmapTag", "3.curBitmap = " +curBitmap);
            });
        }
    }

    /**
     * Passes the current bitmap together with a blurred version of it to the insta dialog. The
     * completion step opens the dialog whether or not the blur produced a bitmap.
     */
    public class InstaTask {
        public Bitmap bitmap = null;

        public void execute() {
            BackgroundRunner.INSTANCE.runWithPreAndAsync(() -> {
                setLoading(true);
            }, () -> {
                bitmap = BlurFilter.blur(photoEditorView.getCurrentBitmap(), 5);
            }, () -> {
                setLoading(false);
                InstaDialogFragment.showInsta(ImageEditActivity.this, ImageEditActivity.this, photoEditorView.getCurrentBitmap(), bitmap);
            });
        }
    }

    /**
     * Background version of the gallery handling in onActivityResult, run on the Uri from the
     * launch extras: decode, scale to at most 1280 on the longer side, then apply EXIF rotation.
     * Any failure leaves loadedBitmap null, and that null is passed as is to setImageSource.
     */
    public class GalleryImageLoader {
        public Bitmap loadedBitmap = null;
        public void execute(Uri imageUri) {

            BackgroundRunner.INSTANCE.runWithPreAndAsync(() -> {
                onPreExecute();
            }, () -> {
                doInBackground(imageUri);
            }, () -> {
                onPostExecute();
            });
        }

        public final void onPreExecute() {
            setLoading(true);
        }

        public final void doInBackground(Uri imageUri) {
            try {
                // The first stream is consumed here, which is why orientation is read from a
                // second stream below.
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));

                float imageWidth = bitmap.getWidth();
                float imageHeight = bitmap.getHeight();
                int MAX_GALLERY_IMAGE_SIZE = 1280;
                float ratio = Math.max(imageWidth / MAX_GALLERY_IMAGE_SIZE, imageHeight / MAX_GALLERY_IMAGE_SIZE);

                if (ratio > 1) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (imageWidth / ratio), (int) (imageHeight / ratio), false);
                }

                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                if (inputStream != null) {
                    ExifInterface reader = new ExifInterface(inputStream);
                    int orientation = reader.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

                    Bitmap rotatedBitmap = ImageUtils.rotateBitmap(bitmap, orientation);
                    if (rotatedBitmap != bitmap) {
                        bitmap.recycle();
                    }
                    // loadedBitmap is set only inside this branch. If the second stream cannot be
                    // opened, the decoded and scaled bitmap is not used and loadedBitmap stays
                    // null.
                    loadedBitmap = rotatedBitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public final void onPostExecute() {
            photoEditorView.setImageSource(loadedBitmap);
            // The new image can have any aspect ratio, so the canvas is refitted after the usual
            // delay.
            updateCanvasAfterDelay();
        }
    }
}
