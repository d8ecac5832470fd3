package viewbinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/** The child of rootView with the given id, as the view bindings look it up. */
public final class ViewBinder {
    private ViewBinder() {}

    @Nullable
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
