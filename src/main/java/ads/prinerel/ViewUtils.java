/*
 * Static helpers for Android views and activities. They convert units and map display rotation
 * plus configuration orientation to ActivityInfo orientation constants. They can lock an activity
 * to the portrait or landscape variant it is already in, find a content view, keep system UI flags
 * applied, detach views and pause web views. getScreenOrientation and lockOrientation both rely on
 * toOrientationConstant.
 */
package ads.prinerel;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import checks.Guard;
import compat.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ViewUtils {

    /**
     * One shared SimpleDateFormat instance; that class keeps mutable state, so using it from
     * several threads needs outside locking.
     */
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH);

    public static boolean hasFlag(int value, int flag) {
        // True when any bit of flag is set in value: (6, 2) gives true and (4, 2) gives false.
        return (value & flag) != 0;
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates, so 10 dp at density 2.75 gives 27.5 and returns 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Portrait with rotation 90 or 180 maps to reverse portrait, and landscape with rotation 180
     * or 270 maps to reverse landscape. Other rotations map to the plain constant. Any other
     * configuration value logs a warning and returns SCREEN_ORIENTATION_REVERSE_PORTRAIT.
     */
    public static int toOrientationConstant(int displayRotation, int configOrientation) {
        if (Configuration.ORIENTATION_PORTRAIT == configOrientation) {
            if (Surface.ROTATION_90 == displayRotation || Surface.ROTATION_180 == displayRotation) {
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        if (Configuration.ORIENTATION_LANDSCAPE == configOrientation) {
            if (Surface.ROTATION_180 == displayRotation || Surface.ROTATION_270 == displayRotation) {
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        PrineRelLogger.logWarning("Unknown screen orientation. Defaulting to portrait.");
        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }

    public static View.OnSystemUiVisibilityChangeListener createVisibilityListener(@NonNull final View view) {
        Guard.checkNotNull(view);
        return new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the bit with value 2 is clear in the reported visibility, the fixed
                // flag mask is set on the view again.
                if ((visibility & 2) == 0) {
                    ViewUtils.setImmersive(view);
                }
            }
        };
    }

    @Nullable
    public static View getContentView(@Nullable Context context) {
        // Any context that is not an Activity, null included, gives null.
        if (!(context instanceof Activity)) return null;
        return ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Nullable
    public static View getRootContentView(@Nullable View view) {
        if (view == null) return null;
        // Only a warning is logged; getRootView is still called.
        if (!ViewHelper.isAttachedToWindow(view)) {
            PrineRelLogger.logWarning("Attempting to call View#getRootView() on an unattached View.");
        }
        View rootView = view.getRootView();
        if (rootView == null) return null;
        View contentId = rootView.findViewById(android.R.id.content);
        // Uses the root itself when it has no content child.
        return contentId != null ? contentId : rootView;
    }

    public static int getScreenOrientation(Activity activity) {
        // A null activity gets the same constant as an unknown orientation.
        if (activity == null) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }

        return ViewUtils.toOrientationConstant(activity.getWindowManager().getDefaultDisplay()
                .getRotation(), activity.getResources().getConfiguration().orientation);
    }

    @Nullable
    public static View findHostView(@Nullable Context context, @Nullable View view) {
        View contentView = getContentView(context);
        View rootView = getRootContentView(view);
        // The activity's content view is preferred. The view's root content is used only when the
        // context yields none.
        return contentView != null ? contentView : rootView;
    }

    public static void setImmersive(@NonNull View view) {
        Guard.checkNotNull(view);
        // Replaces the whole system UI visibility value with a fixed mask instead of adding bits
        // to the current value.
        view.setSystemUiVisibility(4870);
    }

    public static void setImmersive(@NonNull Activity activity) {
        Guard.checkNotNull(activity);
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // The flags are applied first. The listener then applies them again each time the
            // system clears that bit. A null window means nothing happens.
            setImmersive(decorView);
            decorView.setOnSystemUiVisibilityChangeListener(createVisibilityListener(decorView));
        }
    }

    public static boolean isClassAvailable(String str) {
        try {
            // Class.forName also initializes the class. Only Exceptions are caught, so an Error
            // raised while loading or initializing still propagates.
            Class.forName(str);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static void lockOrientation(@NonNull Activity activity, @NonNull String orientation) {
        // The annotations are not enforced at runtime, so null arguments are checked here and
        // ignored.
        if (activity == null || orientation == null) {
            return;
        }
        WindowManager wm = (WindowManager) activity.getSystemService("window");
        Display defaultDisplay = wm.getDefaultDisplay();
        int orientCode = toOrientationConstant(defaultDisplay.getRotation(),
                activity.getResources().getConfiguration().orientation);

        // Keeps the reverse variant if the device is already in it, and otherwise forces the plain
        // one. A device in reverse landscape asked for "landscape" stays in reverse landscape,
        // while a portrait device asked for "landscape" gets SCREEN_ORIENTATION_LANDSCAPE.
        if ("portrait".equals(orientation)) {
            if (ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT != orientCode) {
                orientCode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        } else if ("landscape".equals(orientation)) {
            if (ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE != orientCode) {
                orientCode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        } else {
            // Any other string leaves the requested orientation unchanged.
            return;
        }

        activity.setRequestedOrientation(orientCode);
    }

    public static void stopWebView(@NonNull WebView webView, boolean shouldStop) {
        // When shouldStop is true, the current load is stopped and another load call is made
        // before pausing. onPause runs in both cases.
        if (shouldStop) {
            webView.stopLoading();
            webView.loadUrl("");
        }
        webView.onPause();
    }

    public static void removeFromParent(@Nullable View view) {
        if (view == null) return;
        // Only a ViewGroup parent can remove a child here; a view with no parent or another parent
        // type is left as it is.
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            viewGroup.removeView(view);
        }
    }
}
