/*
 * Opens the premium dialog through SubscriptionManager.showMenu on a bare FragmentActivity and
 * tests its feedback form. setUp idles the main looper so the dialog is showing before it is taken
 * as the latest dialog. send types into the comment field and clicks send. Non-empty text must
 * reach the database under /user-comments/ and CommentStore, show the sent toast and close the
 * dialog. Empty text is refused with a toast, and the dialog stays open.
 */
package premium

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.ui.tile.CommentStore
import app.ui.tile.SubscriptionManager
import com.google.firebase.database.FirebaseDatabase
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.purchase.R as PR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    private lateinit var dialog: PremiumDialog

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubscriptionManager(app, R.string.revenue_cat_sdk_key, "premium").showMenu(
            activity,
            PremiumMenuItem(R.string.photo_editor, null)
        )
        shadowOf(Looper.getMainLooper()).idle()
        dialog = ShadowDialog.getLatestDialog() as PremiumDialog
    }

    private fun send(text: String) {
        dialog.findViewById<EditText>(PR.id.premium_dialog_comment)!!.setText(text)
        dialog.findViewById<View>(PR.id.premium_dialog_send)!!.performClick()
    }

    @Test
    fun feedbackIsStored() {
        send("Great app")
        @Suppress("UNCHECKED_CAST")
        val db = FirebaseDatabase::class.java.getDeclaredField("values").apply { isAccessible = true }
            .get(FirebaseDatabase.getInstance()) as Map<String, Any>
        assertTrue(db.any { it.key.startsWith("/user-comments/") && it.value == "Great app" })
        assertEquals("Great app", CommentStore(app).getCommentMessage())
        assertEquals(app.getString(PR.string.subs_3_comment_sent), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun emptyFeedbackIsRefused() {
        send("")
        assertEquals(app.getString(PR.string.subs_3_comment_can_not_empty), ShadowToast.getTextOfLatestToast())
        // Nothing is stored for refused feedback, so the stored comment reads back as an empty
        // string.
        assertEquals("", CommentStore(app).getCommentMessage())
        assertTrue(dialog.isShowing)
    }
}
