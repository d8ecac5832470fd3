/*
 * Registers itself as a global layout listener on the decor view between resume and pause. On each
 * layout it derives the keyboard height from the visible display frame and reports only the
 * change.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.function.IntConsumer;

/**
 * Reports changes of the soft keyboard's height, read from the visible part of the activity's
 * window: a positive value when it grows, a negative one when it shrinks.
 */
public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    private IntConsumer listener;
    private int lastHeight;
    private boolean active;

    public KeyboardHeightWatcher(Activity activity) {
        root = activity.getWindow().getDecorView();
    }

    public void setKeyboardHeightListener(IntConsumer listener) {
        this.listener = listener;
    }

    public void resume() {
        // The active flag stops a second resume from adding the same listener twice.
        if (!active) root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        active = true;
    }

    public void pause() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        active = false;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // With a root height of 2400 and a visible bottom of 1500 the height is 900; the clamp
        // keeps a taller visible frame from going negative.
        int height = Math.max(0, root.getRootView().getHeight() - visible.bottom);
        if (height != lastHeight && listener != null) listener.accept(height - lastHeight);
        // Updated even with no listener, so the first report after one is set is relative to the
        // latest height.
        lastHeight = height;
    }
}
