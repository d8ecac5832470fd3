/*
 * Every public request method leads into request, with either the media set or the notification
 * set of permissions chosen by API level. request first checks each permission. If any is missing,
 * it unwraps ContextWrapper layers to find a ComponentActivity and registers a one-shot launcher
 * under a fresh key. That launcher removes itself in its own callback. A context with no activity
 * behind it gets false. isGranted does not request anything; it reads the stored application
 * context.
 */
package app.media

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.startup.ContextInstaller

/**
 * Runtime permissions: the media permission for picking and saving images, and the notification
 * permission. Granted permissions answer at once; otherwise the system dialog is shown through the
 * activity's result registry and the callback gets its answer.
 */
object PermissionHelper {

    /**
     * A fun interface, so Kotlin and Java lambdas can be passed as callbacks.
     */
    fun interface PermissionCallback {
        fun onResult(granted: Boolean)
    }

    /**
     * Both this field and getInstance give Java callers the object itself.
     */
    @JvmField
    val instance: PermissionHelper = this

    @JvmStatic
    fun getInstance(): PermissionHelper = this

    /**
     * Makes each registry key unique, so launchers registered while another request is open do not
     * replace one another; it is never reset.
     */
    private var requestCount = 0

    /** The permissions that reading and saving the user's images need on this API level. */
    private fun mediaPermissions(): Array<String> = when {
        // From TIRAMISU, images need READ_MEDIA_IMAGES. From Q up to that level, only read access
        // is needed. Older versions also need write access to save.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Empty below TIRAMISU. all() on an empty array is true, so notification requests there answer
     * true at once.
     */
    private fun notificationPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        else emptyArray()

    /**
     * Despite its name, this requests the media permissions just as requestPermission does.
     */
    fun checkPermission(context: Context, callback: PermissionCallback) = requestPermission(context, callback)

    fun requestPermission(context: Context, callback: PermissionCallback) =
        request(context, mediaPermissions(), callback)

    /** The notification permission; rationale is kept for the callers' signature. */
    fun requestPermission(context: Context, callback: PermissionCallback, rationale: Boolean) =
        request(context, notificationPermissions(), callback)

    /**
     * This and requestForNotification request the same notification set as the three-argument
     * requestPermission; rationale is not read.
     */
    fun requestNotificationPermission(context: Context, callback: PermissionCallback, rationale: Boolean) =
        request(context, notificationPermissions(), callback)

    fun requestForNotification(context: Context, callback: PermissionCallback) =
        request(context, notificationPermissions(), callback)

    /** Whether the app may post notifications. */
    fun isGranted(): Boolean {
        // Returns false until ContextInstaller.install has stored the application.
        val context = ContextInstaller.getContext() ?: return false
        // Both the user's notification switch and, from TIRAMISU, the runtime grant must allow
        // posting.
        return NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                notificationPermissions().all { granted(context, it) }
    }

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun request(context: Context, permissions: Array<String>, callback: PermissionCallback) {
        if (permissions.all { granted(context, it) }) {
            callback.onResult(true)
            return
        }
        var base = context
        // Unwraps wrappers such as theme wrappers until an activity appears or the base is no
        // longer a wrapper; an application context ends without an activity.
        while (base !is ComponentActivity && base is ContextWrapper) base = base.baseContext
        val activity = base as? ComponentActivity
        if (activity == null) {
            callback.onResult(false)
            return
        }
        // Declared before register, so the callback can unregister its own launcher once the
        // result arrives.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registering through the registry directly ties the launcher to no lifecycle, so it works
        // even after the activity has started; unregistering is then the caller's job, as done in
        // the callback.
        launcher = activity.activityResultRegistry.register(
            "permission_helper_${requestCount++}", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // A permission counts as granted if the dialog result says so or a fresh check does.
            // Before Q, both read and write must pass for true.
            callback.onResult(permissions.all { result[it] == true || granted(activity, it) })
        }
        launcher.launch(permissions)
    }
}
