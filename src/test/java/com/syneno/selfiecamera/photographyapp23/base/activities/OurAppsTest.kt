package com.syneno.selfiecamera.photographyapp23.base.activities

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.OpenAppDialog
import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.photoeditor.idleUntil
import contentserver.ContentServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import otherapps.AppGroupType

@RunWith(RobolectricTestRunner::class)
class OurAppsTest {
    @Test
    fun listsTheServersOtherAppsAndAClickOpensTheDialog() {
        ContentServerStandIn.start(0)
        val ctx = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(ProgressActivity::class.java).setup().get()
        OurAppsActivity.start(host, AppGroupType.APPWEST, "icon_gift")
        val activity = Robolectric.buildActivity(OurAppsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.design_recycler_view_others_apps)
        idleUntil { list.childCount > 0 }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.our_apps_item_app_name).text.toString() }
        // Three apps are expected, and the message records that the running app is not among them.
        assertEquals("this app left out", listOf("appwest app 1", "appwest app 2", "appwest app 3"), names)

        // The second row's dialog names that app's package and shows the store-open text.
        list.getChildAt(1).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is OpenAppDialog }
        val dialog = ShadowDialog.getLatestDialog() as OpenAppDialog
        assertEquals("standin.appwest.app2", dialog.packageName)
        assertEquals(ctx.getString(R.string.design_open_app_store_text), dialog.findViewById<TextView>(R.id.dialog_open_app_text).text.toString())
    }
}
