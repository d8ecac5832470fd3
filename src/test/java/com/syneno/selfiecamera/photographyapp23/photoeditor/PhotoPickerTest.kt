package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.app.Activity
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.ImageEditActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PickActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.picker.fragment.PhotoPickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.PhotoModel
import picker.PhotoPicker

@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {
    @Test
    fun enhancerEntryPicksAPhotoIntoTheEditor() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoPicker.instance().setMode(1).setFlag1(false).setFlag2(true).start(home)
        val pickIntent = shadowOf(home).nextStartedActivity
        assertEquals(PickActivity::class.java.name, pickIntent.component!!.className)
        assertTrue(pickIntent.getBooleanExtra("PREVIEW_ENABLED", false))

        val pick = Robolectric.buildActivity(PickActivity::class.java, pickIntent).setup().get()
        val picker = pick.supportFragmentManager.findFragmentByTag("tag") as PhotoPickerFragment
        val uri = Uri.parse("content://media/external/images/media/42")
        picker.getPhotoAdapter().photos = listOf(PhotoModel(uri))
        val grid = picker.requireView().findViewById<RecyclerView>(R.id.rv_photos)
        idleUntil { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = shadowOf(pick).nextStartedActivity
        assertEquals(ImageEditActivity::class.java.name, edit.component!!.className)
        assertEquals(uri, edit.getParcelableExtra<Uri>("SELECTED_PHOTOS"))
        assertTrue(pick.isFinishing)
    }
}
