/*
 * Keeps on/off switches in one private SharedPreferences file shared by a single instance. A key
 * that was never written reads as enabled.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public static PreferenceStore instance;
    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        // Uses the application context, so the Context passed in is not needed after this point.
        this.prefs = context.getApplicationContext()
                .getSharedPreferences("duff_photo_editor", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public boolean isEnabled(String key) {
        return prefs.getBoolean(key, true);
    }

    public void disable(String key) {
        if (key == null) {
            return;
        }
        // apply changes the in-memory value at once and writes it to disk in the background.
        prefs.edit().putBoolean(key, false).apply();
    }
}
