/*
 * Stroke lifecycle callbacks from a brush drawing view: start, stroke added, end and stroke
 * removed; BrushDrawingController implements them.
 */
package app.editor.core;

import com.syneno.selfiecamera.photographyapp23.photoeditor.others.PeBrushDrawingView;

public interface BrushDrawingListener {
    void onDrawStart();

    void onDrawingAdded(PeBrushDrawingView view);

    void onDrawEnd();

    void onDrawingRemoved(PeBrushDrawingView view);
}
