package prefs;

import android.content.Context;

/** Whether the cropper's "another image" tooltip has been shown. */
public final class TooltipPrefs {
    private static final String FILE = "image_cropper_prefs";
    private static final String KEY = "another_image_tooltip_shown";

    public static boolean isTooltipShown(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void setTooltipShown(Context context, boolean shown) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY, shown).apply();
    }
}
