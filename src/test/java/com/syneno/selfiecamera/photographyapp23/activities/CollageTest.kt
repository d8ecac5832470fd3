/*
 * Robolectric tests that drive PzzlActivity with generated single-colour photos, draw its
 * puzzleView into a bitmap and check pixel colours at chosen points. open builds the activity from
 * the first n photo Uris and waits until every piece has loaded. The other helpers find the points
 * and rows the tests act on: centre gives an area's midpoint, row and tool reach list items, and
 * drag sends touches. Each test re-renders after every action, so each assertion sees the state
 * left by the latest click. The tool and row positions the tests use follow the order of the
 * activity's lists.
 */
package com.syneno.selfiecamera.photographyapp23.activities

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.content.Prefs
import app.remoteconfig.RemoteConfigHelper
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzleLayout
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext.TextEditorDialogFragment
import com.syneno.selfiecamera.photographyapp23.photoeditor.Gallery
import com.syneno.selfiecamera.photographyapp23.photoeditor.idleUntil
import contentserver.ContentServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlin.math.abs

/**
 * With mdpi density one dp is one pixel, so the screen is 360 by 640 pixels; the fixed coordinates
 * in the tests, such as (180, 90), are picked in that frame.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class CollageTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Photo i is drawn in colors[i], so a test can tell which photo fills an area from the colour
     * it reads there.
     */
    private val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)

    /**
     * Writes a 60x90 lossless PNG filled with one colour into the cache dir; the file name
     * includes the colour int, so each colour gets its own file and calling again with the same
     * colour overwrites it.
     */
    private fun photo(color: Int): Uri {
        val file = File(ctx.cacheDir, "photo$color.png")
        file.outputStream().use { Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * n must be at most four: take(n) cannot give more photos than colors holds, so the piece
     * count would never reach a larger n and idleUntil would not finish.
     */
    private fun open(n: Int): PzzlActivity {
        ContentServerStandIn.start(0)
        val uris = ArrayList(colors.take(n).map { photo(it) })
        // setup() takes the activity through create, start and resume, and the photos go in as the
        // KEY_DATA_RESULT list the activity reads.
        val activity = Robolectric.buildActivity(PzzlActivity::class.java, Intent(ctx, PzzlActivity::class.java).putParcelableArrayListExtra("KEY_DATA_RESULT", uris)).setup().get()
        // Pieces are added only after their photos load, so the wait ends once the piece count
        // equals the number of Uris passed.
        idleUntil { activity.puzzleView.getPuzzlePieces().size == n }
        return activity
    }

    /**
     * Moves the paused main looper clock forward by ms and runs every task due by then; with the
     * default 0 it runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Draws the view at its current laid-out size, so a size change such as the ratio switch shows
     * up in the next render.
     */
    private fun render(a: PzzlActivity) = Bitmap.createBitmap(a.puzzleView.width, a.puzzleView.height, Bitmap.Config.ARGB_8888).also { a.puzzleView.draw(Canvas(it)) }

    /**
     * Returns area i's box midpoint in view coordinates. The tests use it both as the pixel to
     * sample and as a touch point; it needs a layout to be set.
     */
    private fun centre(a: PzzlActivity, i: Int) = PuzzleLayout.box(a.puzzleView.puzzleLayout!!.areas[i]).let { floatArrayOf(it.centerX(), it.centerY()) }

    /**
     * RecyclerView binds only rows on screen, so the list is scrolled and the looper idled before
     * the holder is looked up; without that the lookup returns null and the !! throws.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The tests pair position 0 with the layout list, 3 with filters, 4 with stickers, 5 with text
     * and 6 with background colours.
     */
    private fun tool(a: PzzlActivity, position: Int) = row(a.toolsList, position).findViewById<View>(com.syneno.selfiecamera.photographyapp23.photoeditor.R.id.wrapTool).performClick()

    /** Opens the text tool and returns the text editor it shows. */
    private fun textEditor(a: PzzlActivity): TextEditorDialogFragment {
        tool(a, 5)
        idle()
        // The cast throws if no fragment is registered under that tag.
        return a.supportFragmentManager.findFragmentByTag("TextEditorDialogFragment") as TextEditorDialogFragment
    }

    /** Taps the first piece and replaces it, through the piece tools and the gallery, with a blue photo. */
    private fun replaceFirstPieceWithBlue(a: PzzlActivity) {
        // A drag that starts and ends at the same point acts as a tap, which selects piece 0 and
        // brings up pieceControlList.
        drag(a.puzzleView, centre(a, 0), centre(a, 0))
        row(a.pieceControlList, 0).performClick()
        // The blue bitmap goes to Gallery.hold before Gallery.pick gets the intent;
        // nextStartedActivity also removes that intent from the shadow's queue.
        Gallery.hold(Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        Gallery.pick(shadowOf(a).nextStartedActivity)
    }

    /**
     * Sends down, one move and up, all with time 0 and no meta state; equal from and to points
     * make a tap.
     */
    private fun drag(view: View, from: FloatArray, to: FloatArray) {
        for ((action, p) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0))
        }
    }

    /**
     * Runs with 2 and 4 photos, opening a fresh activity each round, and expects each area's
     * centre to show the colour of the photo at the same index.
     */
    @Test
    fun eachPhotoFillsItsArea() {
        for (n in intArrayOf(2, 4)) {
            val a = open(n)
            val bitmap = render(a)
            for (i in 0 until n) {
                val (x, y) = centre(a, i)
                assertEquals(colors[i], bitmap.getPixel(x.toInt(), y.toInt()))
            }
        }
    }

    /**
     * With the first layout, point (90, 270) falls in the second area (green); layout row 1 puts
     * the first photo (red) there.
     */
    @Test
    fun layoutBorderAndRatioChangeTheCollage() {
        val a = open(2)
        assertEquals(Color.GREEN, render(a).getPixel(90, 270))
        tool(a, 0)
        row(a.layoutList, 1).performClick()
        assertEquals(Color.RED, render(a).getPixel(90, 270))

        a.findViewById<View>(R.id.tv_change_border).performClick()
        // At (10, 180) near the left edge the photo still shows until the border is widened; at
        // progress 30 the edge pixel turns white.
        assertEquals(Color.RED, render(a).getPixel(10, 180))
        a.findViewById<SeekBar>(R.id.sk_border).progress = 30
        assertEquals(Color.WHITE, render(a).getPixel(10, 180))

        a.findViewById<View>(R.id.tv_change_ratio).performClick()
        row(a.ratioList, 1).findViewById<View>(com.syneno.selfiecamera.photographyapp23.photoeditor.R.id.aspect_ratio_preview).performClick()
        idle()
        // Ratio row 1 gives width to height of 4:3, so a 360 px wide view must be 270 px high.
        assertEquals(4 * a.puzzleView.height, 3 * a.puzzleView.width)
        a.findViewById<View>(R.id.imgSaveLayout).performClick()
        // The seek bar progress of 30 becomes the view's piece padding once the layout panel is
        // saved.
        assertEquals(30f, a.puzzleView.piecePadding)
    }

    /**
     * Filter row 1 must change the top piece's red at (180, 90). Background row 3 must show
     * #f44336 at the corner (1, 1), and back after these edits must bring up a dialog.
     */
    @Test
    fun filterAndBackgroundChangeTheCollageAndBackAsksToDiscard() {
        val a = open(2)
        tool(a, 3)
        idleUntil { a.filterList.adapter != null }
        row(a.filterList, 1).performClick()
        idleUntil { render(a).getPixel(180, 90) != Color.RED }
        a.findViewById<View>(R.id.imgSaveFilter).performClick()
        assertEquals(View.VISIBLE, a.saveControl.visibility)

        tool(a, 6)
        row(a.colorList, 3).performClick()
        assertEquals(Color.parseColor("#f44336"), render(a).getPixel(1, 1))
        a.findViewById<View>(R.id.imgSaveBackground).performClick()

        a.onBackPressed()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    /**
     * Dragging piece 0 onto piece 1 swaps them, so the top point turns green and the bottom one
     * red. The replaced piece then turns blue while the other keeps red.
     */
    @Test
    fun aPieceDraggedOntoAnotherSwapsPhotosAndATappedOneIsReplacedFromThePicker() {
        RemoteConfigHelper.init(ctx) // as the splash does first; the picker's ads read it
        val a = open(2)
        drag(a.puzzleView, centre(a, 0), centre(a, 1))
        assertEquals(Color.GREEN, render(a).getPixel(180, 90))
        assertEquals(Color.RED, render(a).getPixel(180, 270))

        replaceFirstPieceWithBlue(a)
        idleUntil { render(a).getPixel(180, 90) != Color.GREEN }
        assertEquals(Color.BLUE, render(a).getPixel(180, 90))
        assertEquals(Color.RED, render(a).getPixel(180, 270))
    }

    /**
     * The filter list is built once, then the first piece is replaced with blue. Reopening filters
     * and picking row 0 must keep blue on top and green below, not bring back the earlier red
     * photo.
     */
    @Test
    fun aPieceReplacedAfterTheFilterToolWasOpenedKeepsItsNewPhotoWhenFilteredAgain() {
        RemoteConfigHelper.init(ctx) // as the splash does first; the picker's ads read it
        val a = open(2)
        tool(a, 3)
        idleUntil { a.filterList.adapter != null }
        a.findViewById<View>(R.id.imgCloseFilter).performClick()

        replaceFirstPieceWithBlue(a)
        idleUntil { render(a).getPixel(180, 90) == Color.BLUE }
        a.findViewById<View>(R.id.pieceDoneButton).performClick()

        tool(a, 3)
        idleUntil { a.loadingView.visibility == View.GONE }
        row(a.filterList, 0).performClick()
        idleUntil { a.loadingView.visibility == View.GONE }
        assertEquals(Color.BLUE, render(a).getPixel(180, 90))
        assertEquals(Color.GREEN, render(a).getPixel(180, 270))
    }

    /**
     * Row 2 of the piece tools opens FilterDialogFragment; the test only needs recreate and the
     * following idle to finish without throwing.
     */
    @Test
    fun thePieceFilterOpenWhenTheScreenIsRecreatedDoesNotCrashIt() {
        val a = open(2)
        drag(a.puzzleView, centre(a, 0), centre(a, 0))
        row(a.pieceControlList, 2).performClick()
        idleUntil { a.supportFragmentManager.findFragmentByTag("FilterDialogFragment")?.view != null }
        a.recreate()
        idle()
    }

    /**
     * Saves "Hi" as one sticker, then opens a second text session, closes it and presses back; the
     * sticker list must still hold exactly the first one.
     */
    @Test
    fun backInALaterTextSessionKeepsTheTextSavedEarlier() {
        val a = open(2)
        val editor = textEditor(a)
        editor.editText.setText("Hi")
        editor.requireView().findViewById<View>(R.id.save).performClick()
        a.findViewById<View>(R.id.imgSaveText).performClick()
        val saved = a.puzzleView.getStickers().single()

        val second = textEditor(a)
        second.requireView().findViewById<View>(com.syneno.selfiecamera.photographyapp23.photoeditor.R.id.imgClose).performClick()
        idle()
        a.onBackPressed()
        assertEquals(listOf(saved), a.puzzleView.getStickers())
    }

    /**
     * Places the first sticker and drags it to (90, 90), places "Hi" and drags it to (270, 270),
     * then saves. Checks the share screen that opens and reads both marks back from the written
     * image.
     */
    @Test
    fun savedCollageHasTheStickerAndTheTextAndOpensTheShareScreen() {
        shadowOf(ctx).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val a = open(2)
        // Stickers are used only after Prefs reports the sample as downloaded; the 600 ms idle
        // then lets the sticker pager fill its first page.
        idleUntil { Prefs.isSampleDownloaded(a) }
        tool(a, 4)
        idle(600)
        val stickers = a.stickerViewPager.getChildAt(0) as RecyclerView
        row(stickers, 0).performClick()
        drag(a.puzzleView, floatArrayOf(180f, 180f), floatArrayOf(90f, 90f))
        a.findViewById<View>(R.id.imgSaveSticker).performClick()

        val editor = textEditor(a)
        editor.editText.setText("Hi")
        editor.requireView().findViewById<View>(R.id.save).performClick()
        drag(a.puzzleView, floatArrayOf(180f, 180f), floatArrayOf(270f, 270f))
        a.findViewById<View>(R.id.imgSaveText).performClick()

        val gallery = ByteArrayOutputStream()
        // Bytes written to the media Uri with id 1 land in this stream; the check depends on the
        // save inserting there.
        shadowOf(a.contentResolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/1"), gallery)
        a.findViewById<View>(R.id.save).performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        val share = shadowOf(a).nextStartedActivity
        assertEquals(SaveShareActivity::class.java.name, share.component!!.className)
        assertEquals("content", share.getParcelableExtra<Uri>("uri_key")!!.scheme)

        val saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        // s maps the 360 px screen frame onto the saved image; for a 1080 px wide save s is 3, so
        // (90, 90) reads pixel (270, 270).
        val s = saved.width / 360f
        val sticker = saved.getPixel((90 * s).toInt(), (90 * s).toInt())
        assertNotEquals(Color.RED, sticker)
        // The sticker point must not be close to the photo's red: its red differs from 255 by more
        // than 40, or its green exceeds 40.
        assertTrue(abs(Color.red(sticker) - 255) > 40 || Color.green(sticker) > 40)
        var white = 0
        // Counts pixels in the 61 by 31 box around the text's drop point whose red and green both
        // exceed 200, the light pixels the text adds over the red and green photos.
        for (x in 240..300) for (y in 255..285) if (Color.green(saved.getPixel((x * s).toInt(), (y * s).toInt())) > 200 && Color.red(saved.getPixel((x * s).toInt(), (y * s).toInt())) > 200) white++
        assertTrue(white > 10)
    }
}
