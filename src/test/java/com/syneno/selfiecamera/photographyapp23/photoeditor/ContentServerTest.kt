/*
 * Robolectric tests for loading asset info and the zipped sticker content from
 * ContentServerStandIn. fetch calls AssetInfoLoaderUtil.fetchAssetInfo, waits until its callback
 * has run and returns whatever it delivered. The first test then downloads the zip with
 * PeFileDownloadService.FileDownloader, records the callback order and checks that a sticker was
 * unpacked under the download directory. The second test stops the server before fetching and
 * expects null.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.graphics.BitmapFactory
import com.syneno.selfiecamera.photographyapp23.photoeditor.service.PeFileDownloadService
import com.syneno.selfiecamera.photographyapp23.remote.AssetInfoLoaderUtil
import com.syneno.selfiecamera.photographyapp23.remote.model.AssetInfo
import contentserver.ContentServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentServerTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Waits for the callback rather than its value, so a null delivery still ends the wait; a
     * callback that never runs times out.
     */
    private fun fetch(): AssetInfo? {
        var done = false
        var info: AssetInfo? = null
        AssetInfoLoaderUtil.fetchAssetInfo(ctx) { info = it; done = true }
        idleUntil { done }
        return info
    }

    @Test
    fun assetInfoAndStickerZipComeFromTheLocalServer() {
        ContentServerStandIn.start(0)
        val info = fetch()!!
        // The asset info must list 13 categories, the first named "cat".
        assertEquals(13, info.stickerCategories.size)
        assertEquals("cat", info.stickerCategories[0].categoryName)

        val dir = File(ctx.filesDir, "downloaded_content")
        val events = mutableListOf<String>()
        val request = PeFileDownloadService.DownloadRequest(info.zippedContentUrl, File(dir, "sample_download").path)
        // The download directory is set apart from the target path; the unpacked stickers are
        // looked up under this directory.
        request.setDownloadDir(dir.path)
        PeFileDownloadService.FileDownloader.download(request, object : PeFileDownloadService.DownloadCallback {
            override fun onConnecting() { events += "connecting" }
            override fun onStart() { events += "start" }
            override fun onComplete() { events += "complete" }
            override fun onDownloadProgress(progress: Int) { if (progress == 100) events += "100" }
        }).start(ctx)
        idleUntil { "complete" in events }
        // Only progress 100 is recorded, so the expected order is connecting, start, full
        // progress, then complete, each once.
        assertEquals(listOf("connecting", "start", "100", "complete"), events)
        // Sticker names from the asset info are paths under dir/assets once the zip is unpacked;
        // the third sticker of the thirteenth category must decode 96 pixels wide.
        val sticker = BitmapFactory.decodeFile(File(dir, "assets/" + info.stickerCategories[12].stickers[2]).path)
        assertEquals(96, sticker.width)
    }

    @Test
    fun serverDownGivesNull() {
        ContentServerStandIn.start(0)
        // Stopping right after starting makes the fetch fail, and the loader must still call back,
        // with null.
        ContentServerStandIn.stop()
        assertNull(fetch())
    }
}
