/*
 * Writes false to each permission's first-request flag in private preferences, reached through
 * ContextInstaller's context.
 */
package permission;

import android.content.SharedPreferences;

import app.startup.ContextInstaller;

/** Records that each permission has been asked for once. */
public final class PermissionRequestStore {
    private PermissionRequestStore() {}

    public static void store(String[] permissions) {
        SharedPreferences.Editor editor = ContextInstaller.getContext()
                .getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit();
        // One key per permission, such as IS_FIRST_REQUEST_android.permission.CAMERA; an empty
        // array applies an empty edit.
        for (String permission : permissions) editor.putBoolean("IS_FIRST_REQUEST_" + permission, false);
        editor.apply();
    }
}
