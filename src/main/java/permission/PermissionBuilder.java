/*
 * Collects the settings for a runtime permission request through chained setters and launches it
 * with request. Each setter stores a value and returns the builder cast to its subclass type T,
 * and each Res variant first turns a string resource into text. request checks that a listener and
 * permissions were set. It then either reports a grant at once on platforms older than Android
 * 6.0, or passes every setting as intent extras to TedPermissionActivity together with the
 * listener, which receives the result.
 */
package permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.gun0912.tedpermission.R;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import util.ArrayUtils;

public abstract class PermissionBuilder<T extends PermissionBuilder> {

    public final Context context;
    public PermissionListener listener;
    public String[] permissions;
    public CharSequence rationaleTitle;
    public CharSequence rationaleMessage;
    public CharSequence denyTitle;
    public CharSequence denyMessage;
    public boolean settingButton = true;
    public CharSequence settingButtonText;
    public CharSequence deniedDialogCloseText;
    public CharSequence rationaleConfirmText;
    /**
     * -1 is passed unchanged as the screen_orientation extra when no orientation has been set.
     */
    public int screenOrientation = -1;

    {
        // This runs before any constructor body. TedPermissionProvider.context must already be set, or
        // the getString calls below throw NullPointerException. The close and confirm texts only
        // get defaults here; setters may replace them.
        this.context = TedPermissionProvider.context;
        this.deniedDialogCloseText = context.getString(R.string.tedpermission_close);
        this.rationaleConfirmText = context.getString(R.string.tedpermission_confirm);
    }

    public final CharSequence getText(int textResId) {
        // Uses getText rather than getString, so any styling in the resource is kept.
        return context.getText(textResId);
    }

    public T setDenyMessageRes(int textResId) {
        return setDenyMessage(getText(textResId));
    }

    public T setDenyMessage(CharSequence message) {
        this.denyMessage = message;
        return (T) this;
    }


    public T setDenyTitleRes(int textResId) {
        return setDenyTitle(getText(textResId));
    }

    public T setDenyTitle(CharSequence title) {
        this.denyTitle = title;
        return (T) this;
    }



    public T setSettingButtonTextRes(int textResId) {
        return setSettingButtonText(getText(textResId));
    }

    public T setSettingButtonText(CharSequence text) {
        this.settingButtonText = text;
        return (T) this;
    }


    public void request() {

        // Both checks run before the SDK check, so a missing listener or permission list is
        // reported even on old platforms.
        if (listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }
        if (ArrayUtils.isEmpty(permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }

        // Below Android 6.0, permissions are granted at install time, so the listener is told of
        // success without showing any UI.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onPermissionGranted();
            return;
        }
        Intent intent = new Intent(context, TedPermissionActivity.class);

        intent.putExtra("permissions", permissions);
        intent.putExtra("rationale_title", rationaleTitle);
        intent.putExtra("rationale_message", rationaleMessage);
        intent.putExtra("deny_title", denyTitle);
        intent.putExtra("deny_message", denyMessage);
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("setting_button", settingButton);
        intent.putExtra("denied_dialog_close_text", deniedDialogCloseText);
        intent.putExtra("rationale_confirm_text", rationaleConfirmText);
        intent.putExtra("setting_button_text", settingButtonText);
        intent.putExtra("screen_orientation", screenOrientation);
        // The context may be an application context, which needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(0x00040000);


        TedPermissionActivity.startActivity(context, intent, listener);
        // Runs after the activity is started and stores the same array that was sent in the
        // intent.
        PermissionRequestStore.store(this.permissions);

    }

    public T setPermissionListener(PermissionListener permissionListener) {
        this.listener = permissionListener;
        return (T) this;
    }

    public T setPermissions(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }
}
