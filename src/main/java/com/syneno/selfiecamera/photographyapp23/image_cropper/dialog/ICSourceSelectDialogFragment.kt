/*
 * Bottom sheet that offers the camera or the gallery as the image source. Each button reports to
 * the ImageSourceListener given at construction and then dismisses the sheet. Touching outside
 * does not cancel the sheet, and any cancel finishes the host activity.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneno.selfiecamera.photographyapp23.image_cropper.R
import tracking.setClickListener

class ICSourceSelectDialogFragment : BottomSheetDialogFragment {

    interface ImageSourceListener {

        fun onGallerySelected()

        fun onCameraSelected()

    }

    private var sourceListener: ImageSourceListener? = null

    /**
     * The framework uses the no-argument constructor when it recreates the fragment; an instance
     * built that way has no listener, so button taps only dismiss the sheet.
     */
    constructor() {}

    constructor(imageSourceListener: ImageSourceListener) {
        sourceListener = imageSourceListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mym_cropper_CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.mym_cropper_image_source_select_dialog, container)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.cameraButton).setClickListener {
            onCameraButtonClicked()
        }
        view.findViewById<View>(R.id.galleryButton).setClickListener {
            onGalleryButtonClicked()
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * A cancel, such as a back press, ends the whole host activity, not just the sheet.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        activity?.finish()
    }

    private fun onCameraButtonClicked() {
        // The listener is called before dismiss(), while the fragment is still attached.
        sourceListener?.onCameraSelected()
        dismiss()
    }

    private fun onGalleryButtonClicked() {
        sourceListener?.onGallerySelected()
        dismiss()
    }
}
