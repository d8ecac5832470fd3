/*
 * A dialog that hands itself to its listener when it is created and later receives a file path
 * through select. Until a path arrives it shows the processing layout. select replaces that layout
 * with the decoded image and an open button. The button closes the dialog and sends the host to
 * the preview, passing the path.
 */
package ym

import android.app.Activity
import android.app.Dialog
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import cn.ImageChooser
import cn.ImageChooserListener
import com.syneno.selfiecamera.photographyapp23.toonify.R

/** Shows the toonify progress, then the finished image with a button that opens it in the preview. */
class ImageSourceDialog(private val activity: Activity, listener: ImageChooserListener) : Dialog(activity), ImageChooser {
    init {
        setContentView(R.layout.mym_toonify_alert_process)
        // The listener gets the dialog before it is shown, so it can call select once the result
        // file exists.
        listener.onImageChosen(this)
    }

    override fun select(path: String?) {
        // A null path changes nothing, and the progress layout stays up.
        path ?: return
        findViewById<View>(R.id.processLay).visibility = View.GONE
        findViewById<ImageView>(R.id.ivCartoonSource).setImageBitmap(BitmapFactory.decodeFile(path))
        findViewById<View>(R.id.btnLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.btnOpen).setOnClickListener {
            dismiss()
            // The click handler captures the path and passes it on as the preview's "path"
            // argument.
            Navigation.findNavController(activity, R.id.mHostFragment)
                .navigate(R.id.action_cartoonMakerFragment_to_previewFragment, bundleOf("path" to path))
        }
    }
}
