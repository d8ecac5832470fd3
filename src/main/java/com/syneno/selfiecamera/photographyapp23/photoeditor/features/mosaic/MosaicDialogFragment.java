/*
 * Hosts a full-screen dialog where the user paints a blur, mosaic or shader effect over a source
 * bitmap in MosaicView, while backgroundView shows the whole effect bitmap behind it. Callers open
 * it through showMosaicDialog, which must set the source bitmap before onCreateView reads it.
 * Choosing a style in MosaicAdapter calls onItemClicked, which rebuilds mosaicBitmap for blur or
 * mosaic and forwards the item to the view. Save runs SaveTask, which blocks touches, composes the
 * result from both bitmaps, then hands it to the listener and dismisses. The saveRunning and
 * destroyed flags let onDestroy and a save still in progress decide which of them recycles the
 * bitmaps.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.mosaic;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.BlurFilter;

import content.MosaicFilter;
import app.media.BackgroundRunner;

import tracking.ClickUtilsKt;

public class MosaicDialogFragment extends DialogFragment  implements MosaicAdapter.OnItemClickListener{
    public MosaicView mosaicView;
    public Bitmap sourceBitmap;
    public ImageView backgroundView;
    public Bitmap mosaicBitmap;
    public SeekBar eraseSizeBar;
    public SeekBar mosaicSizeBar;
    public RecyclerView mosaicList;
    public OnMosaicSaveListener listener;
    /**
     * True from startSave until finishSave. onDestroy reads it so that recycling is left to the
     * running save.
     */
    private boolean saveRunning;
    /**
     * Set in onDestroy. finishSave checks it to skip the listener and dismiss when the fragment is
     * already gone.
     */
    private boolean destroyed;

    public interface OnMosaicSaveListener {
        void onMosaicSaved(Bitmap bitmap);
    }

    public MosaicDialogFragment() {
        // Required empty public constructor
    }

    public void setMosaicBitmap(Bitmap mosaicBitmap) {
        this.mosaicBitmap = mosaicBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setListener(OnMosaicSaveListener listener) {
        this.listener = listener;
    }

    private void onSaveClicked(View view) {
        SaveTask saveTask = new SaveTask();
        saveTask.startSave();
    }

    /**
     * An inner class, so it reads and writes the dialog's fields directly: mosaicView, both
     * bitmaps and the two flags.
     */
    public class SaveTask{
        public Bitmap result = null;

        public SaveTask() { }

        public void startSave() {
            saveRunning = true;
            // The three steps are passed in this order because finishSave reads result, which only
            // applyMosaic sets, and it lifts the touch block that lockTouch set. saveRunning is
            // set before the call so that an onDestroy arriving meanwhile sees it.
            BackgroundRunner.INSTANCE.runWithPreAndAsync(MosaicDialogFragment.SaveTask.this::lockTouch, MosaicDialogFragment.SaveTask.this::applyMosaic, MosaicDialogFragment.SaveTask.this::finishSave);
        }

        public final void lockTouch() {
            setTouchBlocked(true);
        }

        public final void applyMosaic() {
            result = mosaicView.createMosaicBitmap(sourceBitmap, mosaicBitmap);
        }

        /**
         * saveRunning is cleared and touches are unblocked before the destroyed check, so the
         * touch block is lifted on both branches.
         */
        public final void finishSave() {
            saveRunning = false;
            setTouchBlocked(false);
            if (destroyed) {
                recycleBitmaps();
                return;
            }
            listener.onMosaicSaved(result);
            MosaicDialogFragment.this.dismiss();
        }
    }

    /**
     * Sets the flag on the host activity's window and on the dialog window. A window that is not
     * available is skipped.
     */
    public void setTouchBlocked(boolean blocked) {
        if (blocked == true) {
            if ((getActivity() != null) && (getActivity().getWindow() != null)) {
                // Passing the flag as both value and mask changes only that one bit of the window
                // flags.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            if ((getDialog() != null) && (getDialog().getWindow() != null)) {
                getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        } else {
            if ((getActivity() != null) && (getActivity().getWindow() != null)) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            if ((getDialog() != null) && (getDialog().getWindow() != null)) {
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onUndoClicked(View view) {
        mosaicView.undo();
    }

    private void onRedoClicked(View view) {
        mosaicView.redo();
    }


    /**
     * The setters run before show so the fields are in place when the fragment creates its view.
     * The fragment is added under the tag SplashDialog.
     */
    public static MosaicDialogFragment showMosaicDialog(@NonNull AppCompatActivity activity, Bitmap source, Bitmap mosaic, OnMosaicSaveListener listener) {
        MosaicDialogFragment dialogFragment = new MosaicDialogFragment();
        dialogFragment.setSourceBitmap(source);
        dialogFragment.setMosaicBitmap(mosaic);
        dialogFragment.setListener(listener);
        dialogFragment.show(activity.getSupportFragmentManager(), "SplashDialog");
        return dialogFragment;
    }

    @Override
    public void onItemClicked(MosaicAdapter.MosaicItem item) {
        // For shader items neither branch runs. mosaicBitmap and the background keep the previous
        // style's bitmap, and only the view receives the new item.
        if (item.type == MosaicAdapter.MosaicType.BLUR) {
            mosaicBitmap = BlurFilter.applyBlur(sourceBitmap);
            backgroundView.setImageBitmap(mosaicBitmap);
        }
        else if (item.type == MosaicAdapter.MosaicType.MOSAIC) {
            mosaicBitmap = MosaicFilter.createMosaic(sourceBitmap);
            backgroundView.setImageBitmap(mosaicBitmap);
        }
        mosaicView.setMosaicItem(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns early when there is no dialog or no window, which leaves the default window
        // animation.
        if (getDialog() == null || getDialog().getWindow() == null)
            return;

        getDialog().getWindow().getAttributes().windowAnimations = R.style.PhotoEditorDialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the setters supply the bitmaps and listener, so the empty constructor cannot
        // restore them. Retaining the instance keeps them across a configuration change.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(getDialog()!=null && getDialog().getWindow()!=null) {
            // Window features must be requested before content is set, so this runs before the
            // layout is inflated and attached.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = inflater.inflate(R.layout.pe_mosaic_layout, container, false);

        // Init Mosaic View
        mosaicView = view.findViewById(R.id.mosaicView);
        mosaicView.setImageBitmap(sourceBitmap);
        // Matches the adapter's initial selection at position 0, the blur item, and the blurred
        // background set just below.
        mosaicView.setMosaicItem(new MosaicAdapter.MosaicItem(R.drawable.pe_mosaic_blue, 0, MosaicAdapter.MosaicType.BLUR));

        // Init Background View
        backgroundView = view.findViewById(R.id.backgroundView);
        mosaicBitmap = BlurFilter.applyBlur(sourceBitmap);
        backgroundView.setImageBitmap(mosaicBitmap);

        // Init Eraser Size Bar
        eraseSizeBar = view.findViewById(R.id.eraseSize);
        // The eraser size bar stays hidden, and only the mosaic size bar gets a listener.
        eraseSizeBar.setVisibility(View.GONE);

        // Init Mosaic Size Bar
        mosaicSizeBar = view.findViewById(R.id.mosaicSize);

        // Init Mosaic Style List
        mosaicList = view.findViewById(R.id.rvMosaic);
        mosaicList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mosaicList.setHasFixedSize(true);
        MosaicAdapter adapter = new MosaicAdapter(getContext(), this);
        mosaicList.setAdapter(adapter);

        ClickUtilsKt.setOnTrackedClickListener(view.findViewById(R.id.imgSave), "mosaic_dialog_save", null, v -> onSaveClicked(v));
        ClickUtilsKt.setOnTrackedClickListener(view.findViewById(R.id.imgClose), "mosaic_dialog_close", null, v -> onCloseClicked(v));

        // Mosaic Size Change Listener
        mosaicSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds 25 so the brush size never drops below 25. Progress 0 gives 25, and
                // progress 50 gives 75.
                mosaicView.setBrushBitmapSize(progress + 25);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The view is told once when the drag ends, rather than at every progress step.
                mosaicView.endBrushStroke();
            }
        });

        ClickUtilsKt.setOnTrackedClickListener(view.findViewById(R.id.undo), "mosaic_dialog_undo", null, v -> onUndoClicked(v));
        ClickUtilsKt.setOnTrackedClickListener(view.findViewById(R.id.redo), "mosaic_dialog_redo", null, v -> onRedoClicked(v));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both bitmaps handed in through showMosaicDialog are recycled here, or when a running
        // save finishes. The caller must not use them after the dialog is destroyed.
        destroyed = true;
        // When a save is running, only the touch block is lifted here. finishSave recycles the
        // bitmaps after the composition is done, so the task does not work on recycled bitmaps.
        if (saveRunning) {
            setTouchBlocked(false);
        } else {
            recycleBitmaps();
        }
    }

    private void recycleBitmaps() {
        sourceBitmap.recycle();
        // Both fields are nulled after recycling, so any later use fails on null rather than on a
        // recycled bitmap.
        sourceBitmap = null;
        mosaicBitmap.recycle();
        mosaicBitmap = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog =getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Stretches the window over the whole screen and paints it black each time the
                // dialog starts.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
