/*
 * Plain holder; position stays zero until a caller assigns it.
 */
package xl

import android.net.Uri

/** A picked image; position is its index in the selection when it was added. */
class ImageModel(val name: String, val path: String, val id: String, val uri: Uri) {
    var position = 0
}
