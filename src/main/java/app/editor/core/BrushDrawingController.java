/*
 * Wraps a PhotoEditorView's brush drawing view and GL filter surface behind one controller, and
 * exports the composed view as a bitmap. It is built through ControllerBuilder, which pulls both
 * child views from the PhotoEditorView; the constructor then registers itself as the brush view's
 * BrushDrawingListener. Stroke callbacks from the brush view update the brushViews and redoViews
 * lists and are forwarded to the EditorStateListener given to setEditorListener. Most brush
 * methods skip the call when brushView is null, while setDrawMode, setMagicBrush and the filter
 * methods call through directly.
 */
package app.editor.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.syneno.selfiecamera.photographyapp23.photoeditor.others.MagicBrush;
import com.syneno.selfiecamera.photographyapp23.photoeditor.others.PeBrushDrawingView;
import com.syneno.selfiecamera.photographyapp23.photoeditor.others.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

public class BrushDrawingController implements BrushDrawingListener {

    public Context context;

    public final LayoutInflater inflater;
    public PhotoEditorView photoEditorView;
    public View overlayView;
    public PeBrushDrawingView brushView;
    public ImageGLSurfaceView glSurfaceView;
    public boolean enabled;

    public Typeface boldTypeface;
    public Typeface regularTypeface;

    public EditorStateListener editorListener;
    /**
     * Stroke views in drawing order; its size is the count reported to the listener.
     */
    public List<View> brushViews;
    /**
     * Entries moved out of brushViews by onDrawingRemoved.
     */
    public List<View> redoViews;
    public Exception lastError = null;

    public BrushDrawingController(ControllerBuilder builder) {
        this.context = builder.context;
        this.photoEditorView = builder.photoEditorView;
        this.overlayView = builder.overlayView;
        this.brushView = builder.brushView;
        this.glSurfaceView = builder.glSurfaceView;
        this.enabled = builder.enabled;
        this.boldTypeface = builder.boldTypeface;
        this.regularTypeface = builder.regularTypeface;

        // The constructor needs a non-null context and brushView: the inflater is fetched from
        // context and the listener is registered on brushView without null checks.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        brushView.setBrushViewChangeListener(this);
        brushViews = new ArrayList<>();
        redoViews = new ArrayList<>();
    }


    public void clearAll() {
        if (brushView != null) {
            brushView.clearAll();
        }
        brushViews.clear();
        redoViews.clear();
    }

    public void brushEraser() {
        if (brushView != null) {
            brushView.brushEraser();
        }
    }

    public void setEditorListener(@NonNull EditorStateListener editorStateListener) {
        this.editorListener = editorStateListener;
    }

    public void setFilterIntensity(float intensity, int intensityIndex, boolean reload) {
        glSurfaceView.setFilterIntensityForIndex(intensity, intensityIndex, reload);
    }

    public void setFilterEffect(String filterName) {
        photoEditorView.setFilterEffect(filterName);
    }

    public void setBrushSize(float brushSize) {
        if (brushView != null) {
            brushView.setBrushSize(brushSize);
        }
    }

    public void setDrawMode(int drawingToolType) {
        brushView.setDrawMode(drawingToolType);
    }

    public void setMagicBrush(MagicBrush brush) {
        brushView.setCurrentMagicBrush(brush);
    }

    public void setEraserSize(float eraserSize) {
        if (brushView != null) {
            brushView.setBrushEraserSize(eraserSize);
        }
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        if (brushView != null) {
            brushView.setBrushDrawingMode(brushDrawingMode);
        }
    }

    public void setBrushColor(int color) {
        if (brushView != null) {
            brushView.setBrushColor(color);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void saveBitmap(@NonNull BitmapCallback callback) {
        // The default builder sets fullResolution to true, so this export is always trimmed.
        ExportOptions exportOptions = new ExportOptions.ExportOptionsBuilder().build();
        saveBitmapWithOptions(exportOptions, callback);
    }

    @SuppressLint("StaticFieldLeak")
    public void saveBitmapWithOptions(@NonNull ExportOptions exportOptions, @NonNull BitmapCallback callback) {
        Bitmap result = captureView(photoEditorView);

        // When isFullResolution is true, transparent borders are trimmed with BitmapTrimmer; when
        // false, the full view-sized capture is returned.
        if (exportOptions.isFullResolution()) {
            result = BitmapTrimmer.trim(result);
        }

        // The callback runs synchronously on the caller's thread before this method returns.
        callback.onBitmapReady(result);
    }

    public void setFilterConfig(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public PeBrushDrawingView getBrushDrawingView() {
        return brushView;
    }

    public void clearBrush() {
        if (brushView != null) {
            brushView.clearBrush();
        }
    }

    public Bitmap captureView(View view) {
        // The bitmap matches the view's current laid-out size; a view with zero width or height
        // makes Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // draw renders the view and its child views onto the new canvas.
        view.draw(canvas);
        return returnedBitmap;
    }

    public void redo() {
        if (brushView != null) {
            brushView.redo();
        }
    }

    public void undo() {
        if (brushView != null) {
            brushView.undo();
        }
    }

    @Override
    public void onDrawStart() {
        if (editorListener != null) {
            editorListener.onToolStarted(ToolType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onDrawingAdded(PeBrushDrawingView peBrushDrawingView) {
        // A new stroke drops only the most recent redo entry, leaving any older ones in redoViews.
        if (redoViews.size() > 0) redoViews.remove(redoViews.size() - 1);

        brushViews.add(peBrushDrawingView);
        if (editorListener != null) {
            // index is the stroke count after adding, e.g. 3 after the third stroke.
            editorListener.onToolItemAdded(ToolType.BRUSH_DRAWING, brushViews.size());
        }
    }

    @Override
    public void onDrawEnd() {
        if (editorListener != null) {
            editorListener.onToolFinished(ToolType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onDrawingRemoved(PeBrushDrawingView view) {
        // With an empty history nothing moves, but the listener is still told the size, 0.
        if (brushViews.size() > 0) {
            View lastBrush = brushViews.remove(brushViews.size() - 1);

            // Only entries that are not PeBrushDrawingView instances are removed from
            // photoEditorView; either way the entry moves to redoViews.
            if (!(lastBrush instanceof PeBrushDrawingView))
                photoEditorView.removeView(lastBrush);
            redoViews.add(lastBrush);
        }

        if (editorListener != null) {
            // Both calls receive the remaining count, e.g. 2 after removing one of three strokes.
            editorListener.onHistorySizeChanged(brushViews.size());
            editorListener.onToolItemRemoved(ToolType.BRUSH_DRAWING, brushViews.size());
        }
    }

    public static class ControllerBuilder {
        public Context context;
        public PeBrushDrawingView brushView;
        public View overlayView;
        public PhotoEditorView photoEditorView;
        public ImageGLSurfaceView glSurfaceView;
        /**
         * Drawing is enabled unless setEnabled(false) is called.
         */
        public boolean enabled = true;

        /**
         * The builder has no setters for the typefaces; they reach the controller as null unless
         * these public fields are assigned directly.
         */
        public Typeface boldTypeface;
        public Typeface regularTypeface;

        public ControllerBuilder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.photoEditorView = photoEditorView;
            this.brushView = photoEditorView.getBrushDrawingView();
            this.glSurfaceView = photoEditorView.getGLSurfaceView();
        }

        public ControllerBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public BrushDrawingController build() {
            return new BrushDrawingController(this);
        }
    }
}
