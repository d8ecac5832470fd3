/*
 * Gesture detector that remembers whether a single tap happened. Its listener sets a flag on each
 * single-tap-up, and long press detection is turned off.
 */
package ads.prinerel;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class GestureTapDetector extends GestureDetector {

    @NonNull
    public SingleTapListener tapListener;

    public GestureTapDetector(@NonNull Context context) {
        // Creates a new listener and keeps it in tapListener, so callers can read its flag.
        this(context, new SingleTapListener());
    }

    public GestureTapDetector(Context context, @NonNull SingleTapListener singleTapListener) {
        super(context, singleTapListener);
        this.tapListener = singleTapListener;
        this.setIsLongpressEnabled(false);
    }

    public static class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        public boolean tapped = false;

        public SingleTapListener() {}

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Once true, the flag stays true because nothing here clears it. To detect a later
            // tap, the caller has to set it back to false.
            tapped = true;
            return super.onSingleTapUp(motionEvent);
        }
    }
}
