/*
 * Holds the views of the cartoon maker fragment layout, looked up once from its root; inflate
 * builds the layout and wraps it. Construction fails if the layout lacks one of these ids, because
 * every property is non-null.
 */
package an

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.syneno.selfiecamera.photographyapp23.toonify.R

/** The views of fragment_cartoon_maker. */
class CartoonMakerBinding(val root: View) {
    val imageLay: View = root.findViewById<View>(R.id.imageLay)
    val btnToonify: View = root.findViewById<View>(R.id.btnToonify)
    val previewImage: ImageView = root.findViewById<ImageView>(R.id.previewImage)
    val placeholderView: View = root.findViewById<View>(R.id.placeholderView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CartoonMakerBinding(inflater.inflate(R.layout.fragment_cartoon_maker, parent, attachToParent))
    }
}
