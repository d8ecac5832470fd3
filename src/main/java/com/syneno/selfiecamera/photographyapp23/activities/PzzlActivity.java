/*
 * Builds a photo collage from the Uris passed under "KEY_DATA_RESULT", shows it in a PuzzleView
 * and lets the user change layout, border, ratio, background, filters, stickers, text and single
 * pieces before saving. A tool pick goes through applyEditMode, which snapshots the state that
 * tool can change, slides its panel up and records the tool in editMode. onBackPressed reads
 * editMode to put that snapshot back, while the save buttons in onToolbarClick close the panel and
 * keep the changes. Bitmap work runs in the inner AsyncTask classes, which show the loading view
 * while they work. Saving goes through SaveCallback to SaveImageTask, whose Uri opens
 * SaveShareActivity, and this activity finishes when that screen returns.
 */
package com.syneno.selfiecamera.photographyapp23.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syneno.selfiecamera.photographyapp23.R;
import com.syneno.selfiecamera.photographyapp23.base.AssetLoadingBaseActivity;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext.TextEditorDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext.TextStyle;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.crop.CropDialogFragment;
import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzleLayout;
import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzleLayoutHelper;
import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzlePiece;
import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzleView;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.sticker.adapter.RecyclerTabLayout;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.sticker.adapter.StickerPagerAdapter;
import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.BlurFilter;
import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.FilterAdapter;
import com.syneno.selfiecamera.photographyapp23.filters.FilterDialogFragment;
import com.syneno.selfiecamera.photographyapp23.photoeditor.stickernew.StickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;

import adapters.OptionAdapter;
import adapters.PuzzleLayoutAdapter;
import config.AdConfig;
import app.ratio.AspectRatio;
import adapters.ImagePickerCallbacks;
import brush.FilterListener;
import app.analytics.ActivityState;
import app.sticker.StickerCloseHandler;
import app.sticker.StickerFlipHandler;
import app.sticker.StickerModeHandler;
import app.sticker.StickerOperationHandler;
import app.sticker.StickerResetHandler;
import imagepicker.ImagePicker;
import utils.ParcelableCompat;
import app.ratio.AspectRatioAdapter;
import app.media.FileSaver;
import app.media.PermissionHelper;
import app.textsticker.BaseDrawable;
import app.textsticker.DrawableSticker;
import app.textsticker.StickerIcon;
import app.textsticker.TextSticker;
import keyboard.KeyboardHeightWatcher;
import app.tools.ToolType;
import app.tools.PieceToolsAdapter;
import app.tools.EditingToolsAdapter;
import app.content.Prefs;
import app.content.ImageUtils;
import app.content.PuzzleLayouts;

@SuppressLint("StaticFieldLeak")
public class PzzlActivity extends AssetLoadingBaseActivity implements EditingToolsAdapter.OnToolSelectedListener, AspectRatioAdapter.OnRatioSelectedListener, ImagePickerCallbacks.ImagePickerListener, OptionAdapter.OptionListener, FilterListener, CropDialogFragment.CropCallback, FilterDialogFragment.OnFilterListener, PieceToolsAdapter.OnPieceToolListener, PuzzleLayoutAdapter.PuzzleLayoutListener {
  /**
   * Both static references are set to the newest instance in onCreate, and getCurrentInstance
   * returns latestInstance.
   */
  public static PzzlActivity firstInstance;
  public static PzzlActivity latestInstance;
  /**
   * Read from the "ads" extra and may be null; loadBanner and SaveCallback skip the ad calls in
   * that case.
   */
  public AdConfig adConfig;
  public RelativeLayout loadingView;
  public PuzzleView puzzleView;
  /**
   * The layout that back restores after the layout, border or ratio panel. It is taken from the
   * view when one of those tools opens and again when imgSaveLayout keeps the changes.
   */
  public PuzzleLayout currentLayout;
  /**
   * The ratio that back re-applies through onRatioSelected. It is captured together with
   * currentLayout.
   */
  public AspectRatio aspectRatio;
  public RecyclerView toolsList;
  public RecyclerView layoutList;
  public RecyclerView ratioList;
  public ConstraintLayout layoutLayout;
  public LinearLayout borderLayout;
  public TextView layoutTab;
  public TextView borderTab;
  public TextView ratioTab;
  public TextView colorTab;
  public TextView radianTab;
  public TextView blurTab;
  public RecyclerView colorList;
  public RecyclerView radianList;
  public RecyclerView backgroundList;
  public RecyclerView filterList;
  public LinearLayout stickerListWrap;
  public LinearLayout bannerContainer;
  public TextEditorDialogFragment textEditorFragment;
  public ConstraintLayout puzzleWrapper;
  public ConstraintLayout stickerLayout;
  public TextEditorDialogFragment.TextEditorListener textEditorListener;
  /**
   * Reports keyboard height changes to onTextPaddingChanged. It is paused and resumed along with
   * the activity.
   */
  public KeyboardHeightWatcher interstitialTimer;
  public SeekBar borderSeekBar;
  public SeekBar radiusSeekBar;
  public ConstraintLayout saveControl;
  public ImageView addStickerButton;
  public ConstraintLayout backgroundLayout;
  public SeekBar stickerAlphaSeekBar;
  public ConstraintLayout textControl;
  public ImageView addTextButton;
  public ConstraintLayout puzzleContainer;
  /**
   * Names the open panel, and onBackPressed switches on it. It is null only after the discard
   * dialog is confirmed, which lets back fall through to the default handling while the activity
   * finishes.
   */
  public ToolType editMode;
  /**
   * The background to put back when the background panel is left with back. It starts as white,
   * with the color path chosen.
   */
  public OptionAdapter.BackgroundState backgroundState;
  public int screenWidth = 0;
  public ImageView pieceDoneButton;
  public ConstraintLayout filterLayout;
  /**
   * These two hold the radian and padding taken when the layout, border or ratio panel opens, so
   * back can undo slider changes.
   */
  public float savedPieceRadian;
  public float savedPiecePadding;
  public ViewPager stickerViewPager;
  public RecyclerView pieceControlList;
  /**
   * The photos chosen for the collage. Their count decides which layouts are offered, and their
   * order decides which piece gets which photo.
   */
  public List<Uri> selectedUris;
  /**
   * Filled on a background thread by FilterThumbnailTask and then handed to FilterAdapter. It is
   * cleared before each fill.
   */
  public List<Bitmap> filterThumbnails = new ArrayList<>();
  /**
   * The unfiltered drawable of each piece, matched to pieces by index. Both filter tasks and the
   * FILTER back path read from here, never from the filtered pieces.
   */
  public List<Drawable> pieceDrawables = new ArrayList<>();
  /**
   * A copy of the sticker list made when text mode opens. Back in text mode keeps only these
   * stickers.
   */
  private List<BaseDrawable> committedStickers = new ArrayList<>();
  public final EditingToolsAdapter toolsAdapter = new EditingToolsAdapter(this, true);
  /**
   * Registered with CGENativeLibrary in onCreate. It loads the asset named by the string and gives
   * null when the asset can't be opened.
   */
  public CGENativeLibrary.LoadImageCallback imageLoadCallback = new CGENativeLibrary.LoadImageCallback() {
    @Override
    public Bitmap loadImage(String s, Object o) {
      try {
        Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open(s));
        return bitmap;
      } catch (IOException e) {
        return null;
      }
    }

    // The library calls this once it has used the loaded bitmap, and the bitmap is then recycled.
    @Override
    public void loadImageOK(Bitmap bitmap, Object o) {
      bitmap.recycle();
    }
  };
  /**
   * Opens SaveShareActivity. Whatever result comes back, this activity finishes.
   */
  public final ActivityResultLauncher<Intent> saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
    @Override
    public void onActivityResult(ActivityResult result) {
      finish();
    }
  });
  public View.OnClickListener clickListener = v -> onToolbarClick(v);
  /**
   * Both border sliders share this listener and are told apart by view id. Progress goes straight
   * in as the padding or the radian, and the view is redrawn after either change.
   */
  public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      int id = seekBar.getId();
      if (id == R.id.sk_border) {
        puzzleView.setPiecePadding(progress);
      } else if (id == R.id.sk_border_radius) {
        puzzleView.setPieceRadian(progress);
      }
      puzzleView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
  };
  /**
   * Only selection, release, delete and deselect matter here. They show the alpha slider, set to
   * the sticker's current alpha, or hide it.
   */
  public StickerView.OnStickerChangeListener stickerListener = new StickerView.OnStickerChangeListener() {
    @Override
    public void onStickerRotated(@NonNull BaseDrawable stickerItem) {

    }

    @Override
    public void onStickerDeleted(@NonNull BaseDrawable stickerItem) {
      stickerAlphaSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerDrag(float x, float y) {

    }

    @Override
    public void onStickerFlipped(@NonNull BaseDrawable stickerItem) {

    }

    @Override
    public void onStickerSelected(@NonNull BaseDrawable stickerItem) {
      stickerAlphaSeekBar.setVisibility(View.VISIBLE);
      stickerAlphaSeekBar.setProgress(stickerItem.getAlpha());
    }

    @Override
    public void onStickerScaled(float x, float y) {

    }

    @Override
    public void onStickerReleased(@NonNull BaseDrawable stickerItem) {
      stickerAlphaSeekBar.setVisibility(View.VISIBLE);
      stickerAlphaSeekBar.setProgress(stickerItem.getAlpha());
    }

    // A double-tapped text sticker is hidden, not removed, while the editor is open with its
    // current style. Dismissing the editor shows it again. Applying a style removes the last
    // handled sticker and adds a new TextSticker in its place.
    @Override
    public void onStickerDoubleTapped(@NonNull BaseDrawable stickerItem) {
      if (stickerItem instanceof TextSticker) {
        stickerItem.setVisible(false);
        puzzleView.setHandlingSticker(null);
        textEditorFragment = TextEditorDialogFragment.createDialogWithStyle(PzzlActivity.this, ((TextSticker) stickerItem).getItem());
        textEditorListener = new TextEditorDialogFragment.TextEditorListener() {
          @Override
          public void onEditorDismissed() {
            puzzleView.showLastHandlingSticker();
          }

          @Override
          public void onTextStyleApplied(TextStyle textInfo) {
            puzzleView.getStickers().remove(puzzleView.getLastHandlingSticker());
            puzzleView.addSticker(new TextSticker(PzzlActivity.this, textInfo));
          }
        };
        textEditorFragment.setListener(textEditorListener);
      }
    }

    @Override
    public void onStickerDeselected() {
      stickerAlphaSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerMoved(@NonNull BaseDrawable stickerItem) {

    }

    @Override
    public void onStickerDragEnd(float x, float y) {

    }

    @Override
    public void onStickerResized(@NonNull BaseDrawable stickerItem) {

    }
  };
  public final PieceToolsAdapter pieceControlAdapter = new PieceToolsAdapter(this);

  /**
   * Used as the negative button handler of the discard dialog.
   */
  public static void dismissDialog(DialogInterface dialog_interface, int i) {
    dialog_interface.dismiss();
  }

  public static PzzlActivity getCurrentInstance() {
    return latestInstance;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Window features have to be requested before content is set, so this comes ahead of
    // super.onCreate and setContentView.
    requestWindowFeature(1);
    super.onCreate(savedInstanceState);
    getWindow().setFlags(1024, 1024);
    setContentView(R.layout.puzzle_layout);
    if (Build.VERSION.SDK_INT < 26) {
      getWindow().setSoftInputMode(48);
    }
    adConfig = ParcelableCompat.getParcelableExtraCompat(getIntent(), "ads", AdConfig.class);
    bannerContainer = findViewById(R.id.bannerContainer);
    screenWidth = getResources().getDisplayMetrics().widthPixels;
    findViewById(R.id.exitEditMode).setOnClickListener(view -> onExitEditClick(view));

    loadingView = (RelativeLayout) findViewById(R.id.loadingView);
    puzzleView = findViewById(R.id.puzzle_view);
    puzzleWrapper = findViewById(R.id.wrapPuzzleView);
    filterLayout = findViewById(R.id.filterLayout);
    filterList = findViewById(R.id.rvFilterView);

    toolsList = findViewById(R.id.rvConstraintTools);
    toolsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    toolsList.setAdapter(toolsAdapter);

    pieceControlList = findViewById(R.id.rvPieceControl);
    pieceControlList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    pieceControlList.setAdapter(pieceControlAdapter);

    borderSeekBar = findViewById(R.id.sk_border);
    borderSeekBar.setOnSeekBarChangeListener(seekBarListener);
    radiusSeekBar = findViewById(R.id.sk_border_radius);
    radiusSeekBar.setOnSeekBarChangeListener(seekBarListener);

    selectedUris = getIntent().getParcelableArrayListExtra("KEY_DATA_RESULT");
    int photoCount = selectedUris.size();
    // The collage starts with the first layout offered for the number of photos.
    currentLayout = (PuzzleLayout) PuzzleLayouts.getAllLayouts(photoCount).get(0);
    puzzleView.setPuzzleLayout(currentLayout);
    puzzleView.setTouchEnable(true);
    puzzleView.setNeedDrawLine(false);
    puzzleView.setNeedDrawOuterLine(false);
    puzzleView.setLineSize(4);
    puzzleView.setPiecePadding(6.0f);
    puzzleView.setPieceRadian(15.0f);
    puzzleView.setLineColor(ContextCompat.getColor(this, R.color.white));
    puzzleView.setSelectedLineColor(ContextCompat.getColor(this, R.color.colorAccent));
    puzzleView.setHandleBarColor(ContextCompat.getColor(this, R.color.colorAccent));
    puzzleView.setAnimateDuration(300);
    // Picking a piece opens the piece tools and sets editMode to PIECE. Unpicking closes them
    // again.
    puzzleView.setOnPieceSelectedListener((puzzlePiece, i) -> showPieceControls(puzzlePiece, i));
    puzzleView.setOnPieceUnSelectedListener(() -> hidePieceControls());

    saveControl = findViewById(R.id.saveControl);

    // Posted so the pieces are added only once the view has been attached and measured.
    puzzleView.post(() -> onPuzzleReady());
    findViewById(R.id.imgCloseLayout).setOnClickListener(clickListener);
    findViewById(R.id.imgSaveLayout).setOnClickListener(clickListener);
    findViewById(R.id.imgCloseSticker).setOnClickListener(clickListener);
    findViewById(R.id.imgCloseFilter).setOnClickListener(clickListener);
    findViewById(R.id.imgCloseBackground).setOnClickListener(clickListener);
    findViewById(R.id.imgSaveSticker).setOnClickListener(clickListener);
    findViewById(R.id.imgCloseText).setOnClickListener(clickListener);
    findViewById(R.id.imgSaveText).setOnClickListener(clickListener);
    findViewById(R.id.imgSaveFilter).setOnClickListener(clickListener);
    findViewById(R.id.imgSaveBackground).setOnClickListener(clickListener);

    layoutLayout = findViewById(R.id.changeLayoutLayout);
    borderLayout = findViewById(R.id.change_border);

    layoutTab = findViewById(R.id.tv_change_layout);
    layoutTab.setOnClickListener(clickListener);

    borderTab = findViewById(R.id.tv_change_border);
    borderTab.setOnClickListener(clickListener);

    ratioTab = findViewById(R.id.tv_change_ratio);
    ratioTab.setOnClickListener(clickListener);

    colorTab = findViewById(R.id.tv_color);
    colorTab.setOnClickListener(clickListener);

    radianTab = findViewById(R.id.tv_radian);
    radianTab.setOnClickListener(clickListener);

    blurTab = findViewById(R.id.tv_blur);
    blurTab.setOnClickListener(clickListener);

    PuzzleLayoutAdapter adapter = new PuzzleLayoutAdapter();
    layoutList = findViewById(R.id.puzzleList);
    layoutList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    layoutList.setAdapter(adapter);
    // The layout list offers the same layouts, for the same photo count, that gave currentLayout.
    adapter.setData(PuzzleLayouts.getAllLayouts(selectedUris.size()), null);
    adapter.setListener(this);
    AspectRatioAdapter ratioAdapter = new AspectRatioAdapter(true);
    ratioAdapter.setListener(this);
    ratioList = findViewById(R.id.radioLayout);
    ratioList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    ratioList.setAdapter(ratioAdapter);
    textControl = findViewById(R.id.textControl);
    addTextButton = findViewById(R.id.addNewText);
    addTextButton.setVisibility(View.GONE);
    addTextButton.setOnClickListener(view -> onAddTextClick(view));
    stickerListWrap = findViewById(R.id.wrapStickerList);
    stickerViewPager = findViewById(R.id.sticker_viewpaper);
    stickerLayout = findViewById(R.id.stickerLayout);

    stickerAlphaSeekBar = findViewById(R.id.stickerAlpha);
    stickerAlphaSeekBar.setVisibility(View.GONE);
    // Changes the alpha of whichever sticker is current. With no current sticker it does nothing.
    stickerAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BaseDrawable currentSticker = puzzleView.getCurrentSticker();
        if (currentSticker != null) {
          currentSticker.setAlpha(progress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    findViewById(R.id.save).setOnClickListener(view -> onSaveClick(view));
    addStickerButton = findViewById(R.id.addNewSticker);
    addStickerButton.setVisibility(View.GONE);
    addStickerButton.setOnClickListener(view -> onAddStickerClick(view));

    // Each icon pairs a drawable with a position value, a name and an event handler. The list
    // passed to setIcons below sets which icons the view gets.
    StickerIcon removeIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0, "REMOVE");
    removeIcon.setIconEvent(new StickerCloseHandler());
    StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_ic_scale_black_18dp), 3, "ZOOM");
    zoomIcon.setIconEvent(new StickerOperationHandler());
    StickerIcon flipHorizontalIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_ic_flip_black_18dp), 1, "FLIP");
    flipHorizontalIcon.setIconEvent(new StickerFlipHandler());
    StickerIcon rotateIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_rotate_black_18dp), 3, "ROTATE");
    rotateIcon.setIconEvent(new StickerOperationHandler());
    StickerIcon editIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_edit_black_18dp), 1, "EDIT");
    editIcon.setIconEvent(new StickerModeHandler());
    StickerIcon alignHorizontallyIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_center_black_18dp), 2, "ALIGN_HORIZONTALLY");
    alignHorizontallyIcon.setIconEvent(new StickerResetHandler());

    puzzleView.setIcons(Arrays.asList(removeIcon, zoomIcon, flipHorizontalIcon, editIcon, rotateIcon, alignHorizontallyIcon));
    puzzleView.setConstrained(true);
    puzzleView.setOnStickerListener(stickerListener);

    stickerViewPager.setAdapter(createPagerAdapter());
    RecyclerTabLayout recyclerTabLayout = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout);
    recyclerTabLayout.setUpWithAdapter(new StickerPagerAdapter(stickerViewPager, getApplicationContext()));
    recyclerTabLayout.setPositionThreshold(0.5f);
    recyclerTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_grey_more));

    backgroundLayout = findViewById(R.id.changeBackgroundLayout);
    puzzleContainer = findViewById(R.id.puzzle_layout);
    // The panels start invisible. Once the container is laid out, hideAllPanels slides each one
    // down by its own height, and after one second showAllPanels makes them opaque, so none is
    // seen at its start position.
    layoutLayout.setAlpha(0.0f);
    stickerLayout.setAlpha(0.0f);
    textControl.setAlpha(0.0f);
    filterLayout.setAlpha(0.0f);
    backgroundLayout.setAlpha(0.0f);
    pieceControlList.setAlpha(0.0f);

    puzzleContainer.post(() -> {
      hideAllPanels();
    });

    new Handler().postDelayed(() -> showAllPanels(), 1000);

    // The stored keyboard height is reset to 0 so onTextPaddingChanged adds up changes from zero
    // in this activity.
    Prefs.setKeyboardHeight(getApplicationContext(), 0);
    interstitialTimer = new KeyboardHeightWatcher(this);
    interstitialTimer.setKeyboardHeightListener((str) -> onTextPaddingChanged(str));
    setLoadingState(false);
    // The starting background snapshot is white with the color flag set, matching what
    // onBackPressed restores on its color path.
    backgroundState = new OptionAdapter.BackgroundState(Color.parseColor("#ffffff"), "", true);
    colorList = findViewById(R.id.colorList);
    colorList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
    colorList.setHasFixedSize(true);
    // The color and radian lists use the same adapter class; the extra true argument sets up the
    // radian list.
    colorList.setAdapter(new OptionAdapter(getApplicationContext(), this));

    radianList = findViewById(R.id.radianList);
    radianList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
    radianList.setHasFixedSize(true);
    radianList.setAdapter(new OptionAdapter(getApplicationContext(), this, true));

    backgroundList = findViewById(R.id.backgroundList);
    backgroundList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
    backgroundList.setHasFixedSize(true);

    // The puzzle starts as a square whose side is the display width, with a 1:1 ratio to match.
    android.view.Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);

    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) puzzleView.getLayoutParams();
    layoutParams.width = size.x;
    layoutParams.height = size.x;
    puzzleView.setLayoutParams(layoutParams);
    aspectRatio = new AspectRatio(1, 1);
    puzzleView.setAspectRatio(new AspectRatio(1, 1));
    firstInstance = this;
    editMode = ToolType.NONE;

    // Must be registered before any filter runs, so the native library can load the assets it
    // names.
    CGENativeLibrary.setLoadImageCallback(imageLoadCallback, null);
    latestInstance = this;
    pieceDoneButton = findViewById(R.id.pieceDoneButton);
    pieceDoneButton.setOnClickListener(clickListener);
    // Posted to the main looper, so the hint check runs only after onCreate has returned.
    new Handler(Looper.getMainLooper()).post(() -> animateToolsIndicator());

    loadBanner();
    loadAssetInfo();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    try {
      puzzleView.release();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The keyboard watcher is stopped while the activity is paused and started again in onResume,
    // which also reloads the banner.
    interstitialTimer.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    interstitialTimer.resume();
    loadBanner();
  }

  @Override
  public void onBackPressed() {
    // A null editMode is set only by onDiscardConfirmed, so back then goes straight to the
    // platform.
    if (editMode == null) {
      super.onBackPressed();
      return;
    }
    try {
      switch (editMode) {
        case LAYOUT:
        case BORDER:
        case RATIO:
          slideDown(layoutLayout);
          slideUp(toolsList);
          showSaveControl();
          resetPuzzleConstraints();

          // Puts back the layout, padding and radian saved when the panel opened. It then
          // re-applies the saved ratio, which also resizes and recenters the puzzle view.
          puzzleView.updateLayout(currentLayout);
          puzzleView.setPiecePadding(savedPiecePadding);
          puzzleView.setPieceRadian(savedPieceRadian);

          editMode = ToolType.NONE;
          getWindowManager().getDefaultDisplay().getSize(new Point());
          onRatioSelected(aspectRatio);
          puzzleView.setAspectRatio(aspectRatio);
          puzzleView.setPiecesEditable(true);
          puzzleView.setTouchEnable(true);
          break;
        case STICKER:
          // Three cases. With no stickers the panel closes. With stickers and the add button
          // hidden, the sticker list is open, so only the list slides away. With the add button
          // showing, every sticker on the view is cleared, not only those from this session, and
          // the panel closes.
          if (puzzleView.getStickers().size() <= 0) {
            slideUp(stickerListWrap);
            slideDown(stickerLayout);
            addStickerButton.setVisibility(View.GONE);
            puzzleView.setHandlingSticker(null);
            slideUp(toolsList);
            puzzleView.setPiecesEditable(true);
            editMode = ToolType.NONE;
          } else if (addStickerButton.getVisibility() != View.VISIBLE) {
            slideDown(stickerListWrap);
            addStickerButton.setVisibility(View.VISIBLE);
          } else {
            puzzleView.getStickers().clear();
            addStickerButton.setVisibility(View.GONE);
            puzzleView.setHandlingSticker(null);
            slideUp(stickerListWrap);
            slideDown(stickerLayout);
            slideUp(toolsList);
            puzzleView.setPiecesEditable(true);
            puzzleView.setTouchEnable(true);
            editMode = ToolType.NONE;
          }
          showSaveControl();
          break;
        case TEXT:
          // Removes only the stickers added in this session, keeping those present on entry.
          if (!puzzleView.getStickers().isEmpty()) {
            puzzleView.getStickers().retainAll(committedStickers);
            puzzleView.setHandlingSticker(null);
          }
          slideDown(textControl);
          addTextButton.setVisibility(View.GONE);
          puzzleView.setHandlingSticker(null);
          slideUp(toolsList);
          showSaveControl();
          puzzleView.setPiecesEditable(true);
          editMode = ToolType.NONE;
          puzzleView.setTouchEnable(true);
          break;
        // NONE means no panel is open, so back asks whether to discard the collage.
        case NONE:
          showDiscardDialog();
          break;
        case BACKGROUND:
          slideUp(toolsList);
          slideDown(backgroundLayout);
          puzzleView.setPiecesEditable(true);
          puzzleView.setTouchEnable(true);
          // Background modes follow the snapshot's flags: mode 0 is set with a color, mode 2 with
          // the stored blurred drawable, and mode 1 with a stored drawable or, when there is none,
          // the color field used as a resource id.
          if (backgroundState.isColor) {
            puzzleView.setBackgroundResourceMode(0);
            puzzleView.setBackgroundColor(backgroundState.color);
          } else if (backgroundState.isBlur) {
            puzzleView.setBackgroundResourceMode(2);
            puzzleView.setBackground(backgroundState.drawable);
          } else {
            puzzleView.setBackgroundResourceMode(1);
            if (backgroundState.drawable != null) {
              puzzleView.setBackground(backgroundState.drawable);
            } else {
              puzzleView.setBackgroundResource(backgroundState.color);
            }
          }
          showSaveControl();
          resetPuzzleConstraints();
          editMode = ToolType.NONE;
          break;
        case FILTER:
          slideUp(toolsList);
          slideDown(filterLayout);
          puzzleView.setPiecesEditable(true);
          puzzleView.setTouchEnable(true);
          // Each piece gets back its unfiltered drawable by index, which throws away any filter
          // applied in this session.
          for (int i = 0; i < pieceDrawables.size(); i++) {
            ((PuzzlePiece) puzzleView.getPuzzlePieces().get(i)).setDrawable(pieceDrawables.get(i));
          }
          puzzleView.invalidate();
          showSaveControl();
          editMode = ToolType.NONE;
          break;
        case PIECE:
          slideDown(pieceControlList);
          slideUp(toolsList);
          showSaveControl();
          pieceDoneButton.setVisibility(View.GONE);
          // The bottom margin given in showPieceControls is set back to 0 here, and both the
          // handling and the previous piece are cleared so no piece stays selected.
          ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) pieceControlList.getLayoutParams();
          lp.bottomMargin = 0;
          pieceControlList.setLayoutParams(lp);
          editMode = ToolType.NONE;
          puzzleView.setHandlingPiece(null);
          puzzleView.setPreviousHandlingPiece(null);
          puzzleView.invalidate();
          editMode = ToolType.NONE;
          break;
        default:
          super.onBackPressed();
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void showBlurPanel() {
    // The blur options are built from the drawables the pieces show now, so a filtered piece is
    // offered filtered. Selection -1 leaves no option highlighted.
    List<Drawable> drawables = new ArrayList();

    for (PuzzlePiece piece : puzzleView.getPuzzlePieces()) {
      drawables.add(piece.getDrawable());
    }

    OptionAdapter optionAdapter = new OptionAdapter(getApplicationContext(), this, drawables);
    optionAdapter.setSelectedPosition(-1);
    backgroundList.setAdapter(optionAdapter);
    backgroundList.setVisibility(View.VISIBLE);
    blurTab.setBackgroundResource(R.drawable.border_bottom);
    blurTab.setTextColor(ContextCompat.getColor(this, R.color.white));
    radianList.setVisibility(View.GONE);
    radianTab.setBackgroundResource(0);
    radianTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
    colorList.setVisibility(View.GONE);
    colorTab.setBackgroundResource(0);
    colorTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
  }

  /**
   * Each show method below makes one list and its tab active, with a white label and a bottom
   * border, and hides the other two tabs of the same panel.
   */
  public void showRadianPanel() {
    radianList.setVisibility(View.VISIBLE);
    radianTab.setBackgroundResource(R.drawable.border_bottom);
    radianTab.setTextColor(ContextCompat.getColor(this, R.color.white));
    radianList.scrollToPosition(0);
    ((OptionAdapter) radianList.getAdapter()).setSelectedPosition(-1);
    radianList.getAdapter().notifyDataSetChanged();
    colorList.setVisibility(View.GONE);
    colorTab.setBackgroundResource(0);
    colorTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
    backgroundList.setVisibility(View.GONE);
    blurTab.setBackgroundResource(0);
    blurTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
  }

  public void showRatioPanel() {
    ratioList.setVisibility(View.VISIBLE);
    ratioTab.setTextColor(ContextCompat.getColor(this, R.color.white));
    ratioTab.setBackgroundResource(R.drawable.border_bottom);
    layoutList.setVisibility(View.GONE);
    layoutTab.setBackgroundResource(0);
    layoutTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
    borderLayout.setVisibility(View.GONE);
    borderTab.setBackgroundResource(0);
    borderTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
  }

  /**
   * The sliders are moved to the view's current values, cast to int. Setting progress also runs
   * seekBarListener, which writes the same values back to the view.
   */
  public void showBorderPanel() {
    borderLayout.setVisibility(View.VISIBLE);
    borderTab.setBackgroundResource(R.drawable.border_bottom);
    borderTab.setTextColor(ContextCompat.getColor(this, R.color.white));
    layoutList.setVisibility(View.GONE);
    layoutTab.setBackgroundResource(0);
    layoutTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
    ratioList.setVisibility(View.GONE);
    ratioTab.setBackgroundResource(0);
    ratioTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
    radiusSeekBar.setProgress((int) puzzleView.getPieceRadian());
    borderSeekBar.setProgress((int) puzzleView.getPiecePadding());
  }

  public void showColorPanel() {
    colorList.setVisibility(View.VISIBLE);
    colorTab.setBackgroundResource(R.drawable.border_bottom);
    colorTab.setTextColor(ContextCompat.getColor(this, R.color.white));
    colorList.scrollToPosition(0);
    ((OptionAdapter) colorList.getAdapter()).setSelectedPosition(-1);
    colorList.getAdapter().notifyDataSetChanged();
    radianList.setVisibility(View.GONE);
    radianTab.setBackgroundResource(0);
    radianTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
    backgroundList.setVisibility(View.GONE);
    blurTab.setBackgroundResource(0);
    blurTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
  }

  public void showLayoutPanel() {
    layoutList.setVisibility(View.VISIBLE);
    layoutTab.setBackgroundResource(R.drawable.border_bottom);
    layoutTab.setTextColor(ContextCompat.getColor(this, R.color.white));
    borderLayout.setVisibility(View.GONE);
    borderTab.setBackgroundResource(0);
    borderTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
    ratioList.setVisibility(View.GONE);
    ratioTab.setBackgroundResource(0);
    ratioTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
  }

  /**
   * Moves the view down by its own height from its resting place; slideUp plays the reverse. A
   * view not yet measured has height 0 and does not move.
   */
  public void slideDown(View view) {
    ObjectAnimator.ofFloat(view, "translationY", 0.0f, (float) view.getHeight()).start();
  }

  public void slideUp(View view) {
    ObjectAnimator.ofFloat(view, "translationY", (float) view.getHeight(), 0.0f).start();
  }

  @Override
  public void onToolSelected(ToolType editMode) {
    applyEditMode(editMode);
  }

  public final void onPuzzleReady() {
    // Called once from the post in onCreate, after the view has been measured.
    loadPieceBitmaps();
  }

  @Override
  public void onCropSelected(Bitmap bitmap) {
    puzzleView.replace(bitmap, "");
    refreshPieceDrawable();
  }

  /**
   * Stores the handling piece's new drawable as its unfiltered original, so later filters and back
   * in filter mode use the new photo. With no handling piece indexOf gives -1, and while
   * pieceDrawables is still empty nothing is stored, since filter mode captures the current
   * drawables then.
   */
  private void refreshPieceDrawable() {
    PuzzlePiece piece = puzzleView.getHandlingPiece();
    int index = puzzleView.getPuzzlePieces().indexOf(piece);
    if (index >= 0 && index < pieceDrawables.size()) {
      pieceDrawables.set(index, piece.getDrawable());
    }
  }

  public void loadPieceBitmaps() {
    final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    // Only as many photos as the layout has areas are loaded. Example: 5 photos with a 4-area
    // layout load the first 4, and the fifth is never requested.
    final int selectedCount = Math.min(selectedUris.size(), currentLayout.getAreaCount());
    final Bitmap[] ordered = new Bitmap[selectedCount];
    for (int i = 0; i < selectedCount; i++) {
      final int index = i;
      RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(selectedUris.get(i));
      BaseRequestOptions<RequestOptions> options = new RequestOptions();
      // Glide fits each photo inside a screenWidth square and decodes it as RGB_565, which keeps
      // memory low for several full-screen pieces.
      requestBuilder.apply(options.override(screenWidth, screenWidth).centerInside().format(DecodeFormat.PREFER_RGB_565)).into(new CustomTarget<Bitmap>() {
        @Override
        public void onLoadCleared(@Nullable Drawable drawable) {
        }

        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
          float width = (float) bitmap.getWidth();
          float height = (float) bitmap.getHeight();
          // A second check rescales anything still larger than the screen width. Example: with
          // screenWidth 1080, a 2160x1440 bitmap gives scale max(2.0, 1.33) = 2.0 and becomes
          // 1080x720; a scale of 1.0 or less leaves it unchanged.
          float scale = Math.max(width / ((float) screenWidth), height / ((float) screenWidth));
          if (scale > 1.0f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / scale), (int) (height / scale), false);
          }
          // Loads finish in any order; each bitmap keeps the place of its Uri in selectedUris.
          ordered[index] = bitmap;
          bitmaps.add(bitmap);
          // Pieces are added once, and only when every requested load has arrived. A load that
          // never delivers leaves the puzzle with no pieces. Example: 3 photos and a 4-area layout
          // give selectedCount 3, and all 4 areas get the first photo.
          if (bitmaps.size() == selectedCount) {
            if (selectedUris.size() < currentLayout.getAreaCount()) {
              for (int j = 0; j < currentLayout.getAreaCount(); j++) {
                puzzleView.addPiece(ordered[0]);
              }
            } else {
              // With enough photos, the ordered array fills the areas in the order of
              // selectedUris.
              puzzleView.addPieces(Arrays.asList(ordered));
            }
          }
        }
      });
    }
  }

  @Override
  public void onLayoutSelected(PuzzleLayout puzzleLayout, int position) {
    // A new layout is made from the chosen layout's info and passed to updateLayout.
    PuzzleLayout newLayout = PuzzleLayoutHelper.create(puzzleLayout.getInfo());
    puzzleLayout.setRadian(puzzleView.getPieceRadian());
    puzzleLayout.setPadding(puzzleView.getPiecePadding());
    puzzleView.updateLayout(newLayout);
  }

  /**
   * Sets editMode first, then takes the snapshots back will need, opens the tool's panel and
   * usually locks the puzzle against touch until the panel closes.
   */
  private void applyEditMode(ToolType editMode2) {
    this.editMode = editMode2;
    switch (editMode) {
      case LAYOUT:
      case BORDER:
      case RATIO:
        // These four values are what onBackPressed restores when the layout, border or ratio panel
        // is left without saving.
        currentLayout = puzzleView.getPuzzleLayout();
        aspectRatio = puzzleView.getAspectRatio();
        savedPieceRadian = puzzleView.getPieceRadian();
        savedPiecePadding = puzzleView.getPiecePadding();
        // The layout and ratio lists are scrolled to the start and cleared of any highlight each
        // time the panel opens.
        layoutList.scrollToPosition(0);
        ((PuzzleLayoutAdapter) layoutList.getAdapter()).setSelectedIndex(-1);
        layoutList.getAdapter().notifyDataSetChanged();
        ratioList.scrollToPosition(0);
        ((AspectRatioAdapter) ratioList.getAdapter()).setSelectedPosition(-1);
        ratioList.getAdapter().notifyDataSetChanged();
        if (editMode == ToolType.BORDER) {
          showBorderPanel();
        } else if (editMode == ToolType.RATIO) {
          showRatioPanel();
        } else {
          showLayoutPanel();
        }
        hideSaveControl();
        slideUp(layoutLayout);
        slideDown(toolsList);
        // The puzzle area is fitted above the open panel rather than above the tool list.
        constrainBelowView(layoutLayout);
        puzzleView.setPiecesEditable(false);
        puzzleView.setTouchEnable(false);
        return;
      case BACKGROUND:
        puzzleView.setPiecesEditable(false);
        puzzleView.setTouchEnable(false);
        hideSaveControl();
        showColorPanel();
        slideDown(toolsList);
        slideUp(backgroundLayout);
        constrainBelowView(backgroundLayout);
        // The snapshot follows the view's current background. Mode 0 is stored as a color read
        // from its ColorDrawable. Mode 2, or a ColorDrawable under another mode, is stored as
        // blur. A GradientDrawable is stored as a plain drawable. Any other case leaves the
        // previous snapshot as it was.
        if (puzzleView.getBackgroundResourceMode() == 0) {
          backgroundState.isColor = true;
          backgroundState.isBlur = false;
          backgroundState.color = ((ColorDrawable) puzzleView.getBackground()).getColor();
          return;
        } else if (puzzleView.getBackgroundResourceMode() == 2 || (puzzleView.getBackground() instanceof ColorDrawable)) {
          backgroundState.isBlur = true;
          backgroundState.isColor = false;
          backgroundState.drawable = puzzleView.getBackground();
          return;
        } else if (puzzleView.getBackground() instanceof GradientDrawable) {
          backgroundState.isBlur = false;
          backgroundState.isColor = false;
          backgroundState.drawable = puzzleView.getBackground();
          return;
        } else {
          return;
        }
      case TEXT:
        // A new list is made so stickers added later do not show up in the snapshot that back
        // keeps.
        committedStickers = new ArrayList<>(puzzleView.getStickers());
        puzzleView.setTouchEnable(false);
        hideSaveControl();
        puzzleView.setPiecesEditable(false);
        showTextEditor();
        slideDown(toolsList);
        slideUp(textControl);
        addTextButton.setVisibility(View.VISIBLE);
        return;
      case STICKER:
        puzzleView.setTouchEnable(false);
        hideSaveControl();
        slideDown(toolsList);
        slideUp(stickerLayout);
        // The sticker pager is given a fresh adapter 500 ms later on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> setStickerAdapter(), 500);
        puzzleView.setPiecesEditable(false);
        puzzleView.setTouchEnable(false);
        return;
      case FILTER:
        // Originals are captured only once, while the list is empty, and a replaced piece updates
        // its entry. Later filter sessions and FilterApplyTask start from these drawables, so
        // filters never stack.
        if (pieceDrawables.isEmpty()) {
          for (PuzzlePiece piece : puzzleView.getPuzzlePieces()) {
            pieceDrawables.add(piece.getDrawable());
          }
        }
        // The thumbnail task builds the filter list, and its onPostExecute locks the puzzle.
        new FilterThumbnailTask().execute(new Void[0]);
        slideDown(toolsList);
        slideUp(filterLayout);
        hideSaveControl();
        return;
      default:
        return;
    }
  }

  @Override
  public void onRatioSelected(AspectRatio ratio) {
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int[] puzzleSize = computePuzzleSize(ratio, size);
    puzzleView.setLayoutParams(new ConstraintLayout.LayoutParams(puzzleSize[0], puzzleSize[1]));
    ConstraintSet set = new ConstraintSet();
    set.clone(puzzleWrapper);
    set.connect(puzzleView.getId(), 3, puzzleWrapper.getId(), 3, 0);
    set.connect(puzzleView.getId(), 1, puzzleWrapper.getId(), 1, 0);
    set.connect(puzzleView.getId(), 4, puzzleWrapper.getId(), 4, 0);
    set.connect(puzzleView.getId(), 2, puzzleWrapper.getId(), 2, 0);
    set.applyTo(puzzleWrapper);
    puzzleView.setAspectRatio(ratio);
  }

  /**
   * Fits the ratio into the wrapper's current height and the display width. Example with height
   * 1200 and width 1080: a wider-than-tall ratio with getRatio() 2 gives 2400, not below 1080, so
   * the result is [1080, 540]. A taller ratio with getRatio() 0.5 gives 1080 / 0.5 = 2160, above
   * 1200, so the result is [600, 1200].
   */
  public final int[] computePuzzleSize(AspectRatio aspectRatio2, Point point2) {
    int safeHeight = puzzleWrapper.getHeight();
    if (aspectRatio2.getWidth() > aspectRatio2.getHeight()) {
      int computedWidth = (int) (((float) safeHeight) * aspectRatio2.getRatio());
      if (computedWidth < point2.x) {
        return new int[]{computedWidth, safeHeight};
      } else {
        return new int[]{point2.x, (int) (((float) point2.x) / aspectRatio2.getRatio())};
      }
    } else {
      int computedHeight = (int) (((float) point2.x) / aspectRatio2.getRatio());
      if (computedHeight > safeHeight) {
        return new int[]{(int) (((float) safeHeight) * aspectRatio2.getRatio()), safeHeight};
      }
      return new int[]{point2.x, computedHeight};
    }
  }

  /**
   * Sets up a fresh editor for a new text. Each applied style adds another TextSticker. Dismissing
   * it while the view has no stickers at all runs onBackPressed, which closes text mode.
   */
  private void showTextEditor() {
    textEditorFragment = TextEditorDialogFragment.createDialog(this);
    textEditorListener = new TextEditorDialogFragment.TextEditorListener() {
      @Override
      public void onEditorDismissed() {
        if (puzzleView.getStickers().isEmpty()) {
          onBackPressed();
        }
      }

      @Override
      public void onTextStyleApplied(TextStyle textInfo) {
        puzzleView.addSticker(new TextSticker(getApplicationContext(), textInfo));
      }
    };
    textEditorFragment.setListener(textEditorListener);
  }

  public void loadImageFromUri(Uri uri) {
    // Decoding, rotating and scaling run in ImageLoadTask, away from the main thread.
    new ImageLoadTask().execute(uri);
  }

  @Override
  public void setLoadingState(boolean isLoading) {
    if (isLoading) {
      getWindow().setFlags(16, 16);
      loadingView.setVisibility(View.VISIBLE);
      return;
    }
    getWindow().clearFlags(16);
    loadingView.setVisibility(View.GONE);
  }

  @Override
  public void onFilterSelected(String effect) {
    // FilterApplyTask applies the effect to every piece, starting from the unfiltered drawables.
    new FilterApplyTask().execute(effect);
  }

  @Override
  public void onBitmapPicked(Bitmap bitmap) {
    // The picked bitmap replaces the handling piece, and refreshPieceDrawable keeps its unfiltered
    // copy current.
    puzzleView.replace(bitmap, "");
    refreshPieceDrawable();
  }

  private void showDiscardDialog() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.dialog_discard_title)
        .setPositiveButton(R.string.discard, (v, a) -> onDiscardConfirmed(v, a))
        .setNegativeButton(android.R.string.cancel, (v, a) -> dismissDialog(v, a))
        .create()
        .show();
  }

  /**
   * Close buttons go through onBackPressed, so undoing a panel's changes is handled in one place.
   * Save buttons close the panel, keep what was changed and set editMode back to NONE.
   */
  public final void onToolbarClick(View view) {
    int id = view.getId();
    if (id == R.id.imgCloseBackground || id == R.id.imgCloseFilter ||
        id == R.id.imgCloseLayout || id == R.id.imgCloseSticker || id == R.id.imgCloseText) {
      showSaveControl();
      onBackPressed();
    } else if (id == R.id.imgSaveBackground) {
      slideDown(backgroundLayout);
      slideUp(toolsList);
      showSaveControl();
      resetPuzzleConstraints();
      puzzleView.setPiecesEditable(true);
      puzzleView.setTouchEnable(true);
      if (puzzleView.getBackgroundResourceMode() == 0) {
        backgroundState.isColor = true;
        backgroundState.isBlur = false;
        backgroundState.color = ((ColorDrawable) puzzleView.getBackground()).getColor();
        backgroundState.drawable = null;
      } else if (puzzleView.getBackgroundResourceMode() == 1) {
        backgroundState.isColor = false;
        backgroundState.isBlur = false;
        backgroundState.drawable = puzzleView.getBackground();
      } else {
        backgroundState.isColor = false;
        backgroundState.isBlur = true;
        backgroundState.drawable = puzzleView.getBackground();
      }
      editMode = ToolType.NONE;
    } else if (id == R.id.imgSaveFilter) {
      slideDown(filterLayout);
      slideUp(toolsList);
      showSaveControl();
      puzzleView.setPiecesEditable(true);
      puzzleView.setTouchEnable(true);
      editMode = ToolType.NONE;
    } else if (id == R.id.imgSaveLayout) {
      slideUp(toolsList);
      slideDown(layoutLayout);
      showSaveControl();
      resetPuzzleConstraints();
      // Saving makes the current layout, radian, padding and ratio the new restore point.
      currentLayout = puzzleView.getPuzzleLayout();
      savedPieceRadian = puzzleView.getPieceRadian();
      savedPiecePadding = puzzleView.getPiecePadding();
      puzzleView.setPiecesEditable(true);
      puzzleView.setTouchEnable(true);
      aspectRatio = puzzleView.getAspectRatio();
      editMode = ToolType.NONE;
    } else if (id == R.id.imgSaveSticker) {
      puzzleView.setHandlingSticker(null);
      stickerAlphaSeekBar.setVisibility(View.GONE);
      addStickerButton.setVisibility(View.GONE);
      slideUp(stickerListWrap);
      slideDown(stickerLayout);
      slideUp(toolsList);
      showSaveControl();
      puzzleView.setPiecesEditable(true);
      puzzleView.setTouchEnable(true);
      editMode = ToolType.NONE;
    } else if (id == R.id.imgSaveText) {
      puzzleView.setHandlingSticker(null);
      puzzleView.setPiecesEditable(true);
      addTextButton.setVisibility(View.GONE);
      slideDown(textControl);
      slideUp(toolsList);
      showSaveControl();
      puzzleView.setPiecesEditable(true);
      puzzleView.setTouchEnable(true);
      editMode = ToolType.NONE;
    } else if (id == R.id.tv_blur) {
      showBlurPanel();
    } else if (id == R.id.tv_change_border) {
      showBorderPanel();
    } else if (id == R.id.tv_change_layout) {
      showLayoutPanel();
    } else if (id == R.id.tv_change_ratio) {
      showRatioPanel();
    } else if (id == R.id.tv_color) {
      showColorPanel();
    } else if (id == R.id.tv_radian) {
      showRadianPanel();
    } else if (id == R.id.pieceDoneButton) {
      onBackPressed();
    }
  }

  public final void onExitEditClick(View view) {
    onBackPressed();
  }

  public final void onSaveClick(View view) {
    // SaveCallback renders and saves only if the permission request is granted.
    PermissionHelper.INSTANCE.requestPermission(this, new SaveCallback(this));
  }

  public final void onAddStickerClick(View view) {
    addStickerButton.setVisibility(View.GONE);
    slideUp(stickerListWrap);
  }

  /**
   * A negative value is stored as a positive keyboard offset. A positive value is added to the
   * stored height, which is given to the open editor. Example: stored 0, then 300 gives the editor
   * 300 and stores 300, and a later 20 gives 320. With no editor, positive values are dropped.
   */
  public final void onTextPaddingChanged(int padding) {
    if (padding < 0) {
      Prefs.setKeyboardOffset(getApplicationContext(), -padding);
      return;
    }
    TextEditorDialogFragment textEditorDialogFragment = textEditorFragment;
    if (textEditorDialogFragment != null) {
      textEditorDialogFragment.updateKeyboardHeight(Prefs.getKeyboardHeight(getApplicationContext()) + padding);
      Prefs.setKeyboardHeight(getApplicationContext(), Prefs.getKeyboardHeight(getApplicationContext()) + padding);
    }
  }

  @Override
  public void addStickerFromBitmap(Bitmap bitmap) {
    puzzleView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
    slideDown(stickerListWrap);
    addStickerButton.setVisibility(View.VISIBLE);
  }

  /**
   * Sets editMode to PIECE so back or pieceDoneButton closes the piece tools. The list gets a 10
   * dp bottom margin while it is open.
   */
  public final void showPieceControls(PuzzlePiece puzzlePiece, int i) {
    slideDown(toolsList);
    slideUp(pieceControlList);
    hideSaveControl();
    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) pieceControlList.getLayoutParams();
    lp.bottomMargin = ImageUtils.dpToPx(getApplicationContext(), 10);
    pieceControlList.setLayoutParams(lp);
    pieceDoneButton.setVisibility(View.VISIBLE);
    editMode = ToolType.PIECE;
  }

  public final void hidePieceControls() {
    slideDown(pieceControlList);
    slideUp(toolsList);
    showSaveControl();
    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) pieceControlList.getLayoutParams();
    lp.bottomMargin = 0;
    pieceControlList.setLayoutParams(lp);
    editMode = ToolType.NONE;
  }

  public final void onAddTextClick(View view) {
    puzzleView.setHandlingSticker(null);
    showTextEditor();
  }

  public final void setStickerAdapter() {
    stickerViewPager.setAdapter(createPagerAdapter());
  }

  /**
   * Runs once after the first layout, when the panels have heights, to park each panel off screen.
   */
  public final void hideAllPanels() {
    slideDown(layoutLayout);
    slideDown(stickerLayout);
    slideDown(textControl);
    slideDown(backgroundLayout);
    slideDown(filterLayout);
    slideDown(pieceControlList);
  }

  public final void showAllPanels() {
    layoutLayout.setAlpha(1.0f);
    stickerLayout.setAlpha(1.0f);
    textControl.setAlpha(1.0f);
    filterLayout.setAlpha(1.0f);
    backgroundLayout.setAlpha(1.0f);
    pieceControlList.setAlpha(1.0f);
  }

  @Override
  public void applyBackgroundState(OptionAdapter.BackgroundState state) {
    if (state.isColor) {
      puzzleView.setBackgroundColor(state.color);
      puzzleView.setBackgroundResourceMode(0);
      return;
    }
    if (state.drawable != null) {
      puzzleView.setBackgroundResourceMode(2);
      new AsyncTask<Void, Bitmap, Bitmap>() {

        @Override
        public void onPreExecute() {
          setLoadingState(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
          return BlurFilter.blur(((BitmapDrawable) state.drawable).getBitmap(), 5);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
          setLoadingState(false);
          puzzleView.setBackground(new BitmapDrawable(getResources(), bitmap));
        }
      }.execute(new Void[0]);
      return;
    }
    puzzleView.setBackgroundResource(state.color);
    puzzleView.setBackgroundResourceMode(1);
  }

  public final void onDiscardConfirmed(DialogInterface dialog, int i) {
    // A null editMode sends any later back press straight to the platform while the activity
    // finishes.
    editMode = null;
    finish();
  }

  /**
   * The bounce hint shows only while the tool list can still scroll right and the hint has not
   * been shown before. The first scroll stops it, hides it, removes its own listener and records
   * in Prefs that it was shown.
   */
  private void animateToolsIndicator() {
    final ImageView toolsIndicator = (ImageView) findViewById(R.id.toolsScrollableIndicator);
    boolean translucentMode = Prefs.isToolsHintShown(this);
    if (toolsList.canScrollHorizontally(1) && !translucentMode) {
      toolsIndicator.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce_horizontally));
      toolsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          toolsIndicator.clearAnimation();
          toolsIndicator.setVisibility(View.GONE);
          toolsList.removeOnScrollListener(this);
          Prefs.setToolsHintShown(PzzlActivity.this, true);
        }
      });
    } else {
      toolsIndicator.setVisibility(View.GONE);
    }
  }

  private void loadBanner() {
    // Called from both onCreate and onResume. With no ad config nothing is shown.
    if (adConfig != null) {
      adConfig.showBanner(this, bannerContainer);
    }
  }

  /**
   * Same as constrainBelowView(toolsList): the puzzle wrapper sits between the banner and the tool
   * list and spans the container's width.
   */
  public void resetPuzzleConstraints() {
    ConstraintSet set = new ConstraintSet();
    set.clone(puzzleContainer);
    set.connect(puzzleWrapper.getId(), 3, bannerContainer.getId(), 4, 0);
    set.connect(puzzleWrapper.getId(), 1, puzzleContainer.getId(), 1, 0);
    set.connect(puzzleWrapper.getId(), 4, toolsList.getId(), 3, 0);
    set.connect(puzzleWrapper.getId(), 2, puzzleContainer.getId(), 2, 0);
    set.applyTo(puzzleContainer);
  }

  public void showSaveControl() {
    saveControl.setVisibility(View.VISIBLE);
  }

  public void hideSaveControl() {
    saveControl.setVisibility(View.GONE);
  }

  @Override
  public void onPieceToolSelected(ToolType mode) {
    // Piece tools are matched by their ToolType ordinal
    switch (mode.ordinal()) {
      // These cases match ToolType ordinals. Adding or reordering enum constants silently sends
      // tools to different branches, so the enum order has to stay fixed.
      case 4:
        new PieceFilterThumbTask().execute(new Void[0]);
        break;
      case 22:
        ImagePicker.builder().setLimit(1).setShowCamera(false).setShowVideo(false).setSingleSelect(true).start(this, adConfig);
        break;
      case 20:
        puzzleView.flipHorizontally();
        break;
      case 21:
        puzzleView.flipVertically();
        break;
      case 19:
        puzzleView.rotate(90.0f);
        break;
      case 6:
        // Cropping works on the handling piece's bitmap, so its drawable has to be a
        // BitmapDrawable.
        CropDialogFragment.showCrop(this, this, ((BitmapDrawable) puzzleView.getHandlingPiece().getDrawable()).getBitmap());
        break;
      default:
        break;
    }
  }

  public final void constrainBelowView(View view) {
    ConstraintSet set = new ConstraintSet();
    set.clone(puzzleContainer);
    set.connect(puzzleWrapper.getId(), 3, bannerContainer.getId(), 4, 0);
    set.connect(puzzleWrapper.getId(), 1, puzzleContainer.getId(), 1, 0);
    set.connect(puzzleWrapper.getId(), 4, view.getId(), 3, 0);
    set.connect(puzzleWrapper.getId(), 2, puzzleContainer.getId(), 2, 0);
    set.applyTo(puzzleContainer);
  }

  /**
   * Static accessors used by SaveCallback and SaveImageTask.
   */
  public static AdConfig getAdConfig(PzzlActivity activity) {
    return activity.adConfig;
  }

  public static ActivityResultLauncher<Intent> getSaveLauncher(PzzlActivity activity) {
    return activity.saveLauncher;
  }

  /**
   * Each result in the list matches the piece with the same index. The effect string is applied at
   * intensity 1f to the unfiltered drawables, so a new filter replaces the old one.
   */
  public class FilterApplyTask extends AsyncTask<String, List<Bitmap>, List<Bitmap>> {

    @Override
    public void onPreExecute() {
      setLoadingState(true);
    }

    @Override
    public List<Bitmap> doInBackground(String... strArr) {
      List<Bitmap> allFilteredBitmaps = new ArrayList<>();
      for (Drawable mDrawable : pieceDrawables) {
        Bitmap bitmap = CGENativeLibrary.filterImage_MultipleEffects(((BitmapDrawable) mDrawable).getBitmap(), strArr[0], 1f);
        allFilteredBitmaps.add(bitmap);
      }
      return allFilteredBitmaps;
    }

    @Override
    public void onPostExecute(List<Bitmap> list) {
      for (int i = 0; i < list.size(); i++) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), list.get(i));
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        ((PuzzlePiece) puzzleView.getPuzzlePieces().get(i)).setDrawable(drawable);
      }
      puzzleView.invalidate();
      setLoadingState(false);
    }
  }

  /**
   * The thumbnails are built from a 100x100 center crop of the first piece only, so the view needs
   * at least one piece. The adapter pairs them with BlurFilter.FILTER_NAMES.
   */
  public class FilterThumbnailTask extends AsyncTask<Void, Void, Void> {

    @Override
    public void onPreExecute() {
      setLoadingState(true);
    }

    @SuppressLint("WrongThread")
    @Override
    public Void doInBackground(Void... voids) {
      filterThumbnails.clear();
      filterThumbnails.addAll(BlurFilter.getFilterThumbnails(ThumbnailUtils
          .extractThumbnail(((BitmapDrawable) puzzleView.getPuzzlePieces().get(0).getDrawable()).getBitmap(), 100, 100)));
      return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
      filterList.setAdapter(new FilterAdapter(filterThumbnails, PzzlActivity.this, getApplicationContext(), Arrays.asList(BlurFilter.FILTER_NAMES)));
      slideDown(toolsList);
      slideUp(filterLayout);
      setLoadingState(false);
      puzzleView.setPiecesEditable(false);
      puzzleView.setTouchEnable(false);
    }
  }

  /**
   * Decodes the Uri, turns it using its EXIF orientation (1 when the tag is missing) and caps its
   * longer side at 1280. Example: 4000x3000 gives maxAxis 3.125 and becomes 1280x960. On any
   * exception the result is null, and that null still goes to replace.
   */
  public class ImageLoadTask extends AsyncTask<Uri, Bitmap, Bitmap> {

    @Override
    public void onPreExecute() {
      setLoadingState(true);
    }

    @Override
    public Bitmap doInBackground(Uri... uris) {
      Bitmap bitmap = null;
      try {
        Uri uri = uris[0];
        // The stream is opened twice, once to decode and once to read EXIF, because decoding uses
        // up the first stream.
        Bitmap oldBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        Bitmap rotatedBitmap = ImageUtils.rotateBitmap(oldBitmap,
            new ExifInterface(getContentResolver().openInputStream(uri))
                .getAttributeInt("Orientation", 1)
        );
        float originalWidth = rotatedBitmap.getWidth();
        float originalHeight = rotatedBitmap.getHeight();
        float maxAxis = Math.max(originalWidth / 1280.0f, originalHeight / 1280.0f);
        if (maxAxis > 1) {
          originalWidth /= maxAxis;
          originalHeight /= maxAxis;
          bitmap = Bitmap.createScaledBitmap(rotatedBitmap, (int) originalWidth, (int) originalHeight, false);
        } else {
          bitmap = rotatedBitmap;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
      setLoadingState(false);
      puzzleView.replace(bitmap, "");
      refreshPieceDrawable();
    }
  }

  /**
   * Takes the collage bitmap first and the sticker layer second, draws both stretched to the
   * collage's size, recycles both inputs and saves the result as JPEG. A failed save gives null,
   * which shows a toast.
   */
  public class SaveImageTask extends AsyncTask<Bitmap, String, Uri> {

    @Override
    public void onPreExecute() {
      setLoadingState(true);
    }

    @Override
    public Uri doInBackground(Bitmap... bitmaps) {
      Bitmap bitmap1 = bitmaps[0];
      Bitmap bitmap2 = bitmaps[1];
      Bitmap saveBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(saveBitmap);
      canvas.drawBitmap(bitmap1, null, new RectF(0, 0, saveBitmap.getWidth(), saveBitmap.getHeight()), null);
      canvas.drawBitmap(bitmap2, null, new RectF(0, 0, saveBitmap.getWidth(), saveBitmap.getHeight()), null);
      bitmap1.recycle();
      bitmap2.recycle();
      try {
        String name = Long.toString(System.currentTimeMillis());
        Uri absolutePath = FileSaver.createOutputUri(PzzlActivity.this, "image/jpeg");
        return FileSaver.saveBitmap(PzzlActivity.this, saveBitmap, name, absolutePath);
      } catch (IOException e) {
        Log.e("PuzzleViewActivity", "", e);
        return null;
      }
    }

    @Override
    public void onPostExecute(Uri uri) {
      setLoadingState(false);
      if (uri == null) {
        Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
      } else if (!ActivityState.isFinishing(PzzlActivity.this)) {
        Intent intent = new Intent(PzzlActivity.this, SaveShareActivity.class);
        intent.putExtra("uri_key", uri);
        intent.putExtra("ads", getAdConfig(PzzlActivity.this));
        getSaveLauncher(PzzlActivity.this).launch(intent);
      }
    }
  }

  /**
   * Builds filter thumbnails from the handling piece. The dialog opens only if a piece is still
   * being handled when the task ends.
   */
  public class PieceFilterThumbTask extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {

    @Override
    public void onPreExecute() {
      setLoadingState(true);
    }

    @SuppressLint("WrongThread")
    @Override
    public List<Bitmap> doInBackground(Void... voids) {
      List<Bitmap> bitmapList = new ArrayList<>();
      bitmapList.addAll(BlurFilter.getFilterThumbnails(ThumbnailUtils
          .extractThumbnail(((BitmapDrawable) puzzleView.getHandlingPiece().getDrawable()).getBitmap(), 100, 100)));
      return bitmapList;
    }

    @Override
    public void onPostExecute(List<Bitmap> list) {
      setLoadingState(false);
      if (puzzleView.getHandlingPiece() != null) {
        FilterDialogFragment.show(PzzlActivity.this, PzzlActivity.this,
            ((BitmapDrawable) puzzleView.getHandlingPiece().getDrawable()).getBitmap(), list);
      }
    }
  }
}
