package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfigHelper
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.ImageEditActivity
import contentserver.ContentServerStandIn
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBitmapFactory
import java.io.File

/** A photo: left half red, right half blue. */
fun photo(width: Int = 400, height: Int = 300): Bitmap {
    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val px = IntArray(width * height) { if (it % width < width / 2) Color.rgb(200, 40, 40) else Color.rgb(40, 40, 200) }
    bmp.setPixels(px, 0, width, 0, 0, width, height)
    return bmp
}

/** The editor opened (as the picker opens it) on a picked image of the given size, content server on this machine. */
fun openEditor(width: Int = 400, height: Int = 300): ActivityController<ImageEditActivity> {
    ContentServerStandIn.start(0)
    return openEditorWithoutServer(width, height).also { c -> idleUntil { c.get().photoEditorView.currentBitmap != null } }
}

fun openEditorWithoutServer(width: Int = 400, height: Int = 300): ActivityController<ImageEditActivity> {
    RemoteConfigHelper.init(ApplicationProvider.getApplicationContext())
    val file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "picked.png")
    file.outputStream().use { photo(width, height).compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = Uri.fromFile(file)
    ShadowBitmapFactory.provideWidthAndHeightHints(uri, width, height)
    val intent = Intent(ApplicationProvider.getApplicationContext(), ImageEditActivity::class.java).putExtra("SELECTED_PHOTOS", uri)
    return Robolectric.buildActivity(ImageEditActivity::class.java, intent).setup()
}

/** The editor showing the two-colour photo. */
fun editorWithPhoto(): ImageEditActivity {
    val editor = openEditor().get()
    editor.photoEditorView.setImageSource(photo())
    idleUntil { editor.photoEditorView.width > 0 }
    return editor
}

fun pixel(bmp: Bitmap, fx: Float, fy: Float) = bmp.getPixel((bmp.width * fx).toInt(), (bmp.height * fy).toInt())
