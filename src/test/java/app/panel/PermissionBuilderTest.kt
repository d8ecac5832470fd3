/*
 * Checks that a permission request built through ToolPanelFactory goes through
 * TedPermissionActivity. When the permission is already granted, the activity reports granted to
 * the listener and finishes.
 */
package app.panel

import android.Manifest.permission.READ_MEDIA_IMAGES
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permission.PermissionListener

@RunWith(RobolectricTestRunner::class)
class PermissionBuilderTest {
    @Test
    fun grantedPermissionReachesTheListener() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(TedPermissionProvider::class.java) // as the manifest's provider starts
        // The permission is granted beforehand, so the activity has nothing to ask the user.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES)
        val heard = mutableListOf<String>()
        // refresh starts the request; the listener only records which callback fired.
        ToolPanelFactory.createPanel().setPermissions(READ_MEDIA_IMAGES).setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() { heard += "granted" }
            override fun onPermissionDenied(deniedPermissions: List<String>) { heard += "denied $deniedPermissions" }
        }).refresh()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, intent.component!!.className)
        // Creating the activity runs the check, which calls the listener before setup returns.
        val activity = Robolectric.buildActivity(TedPermissionActivity::class.java, intent).setup().get()
        assertEquals(listOf("granted"), heard)
        assertTrue(activity.isFinishing)
        // Once the permission has been asked, the first-request flag stored for it is cleared.
        assertFalse(app.getSharedPreferences("PREFS_NAME_PERMISSION", 0).getBoolean("IS_FIRST_REQUEST_$READ_MEDIA_IMAGES", true))
    }
}
