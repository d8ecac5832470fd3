package pl

import android.net.Uri

/** A picked image of the device's gallery. */
class PhotoModel(private val uri: Uri) {
    fun getUri(): Uri = uri
}
