/*
 * Shows an edited image loaded from a file path passed in the fragment arguments. It also lets the
 * user share that file, save the displayed image to the gallery, or close the host activity. The
 * path is read in onCreate and the binding is created in onCreateView. Listeners are wired in
 * onViewCreated, so the click handlers depend on both being done first.
 */
package com.syneno.selfiecamera.photographyapp23.editor.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.syneno.selfiecamera.photographyapp23.editor.R
import java.io.File
import jd.EditorResultBinding
import md.BitmapUtils
import xf.FileSharer

class EditorResultFragment : Fragment() {

    private var _binding: EditorResultBinding? = null
    /**
     * Non-null accessor; it throws if read before onCreateView has set the backing field.
     */
    val binding: EditorResultBinding
        get() = _binding!!
    private var imagePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null without arguments or an "imagePath" key; then no image is shown and share
        // does nothing.
        imagePath = arguments?.getString("imagePath")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditorResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        imagePath?.let {
            val uri = Uri.fromFile(File(it))
            binding.resultImage.setImageURI(uri)
        }
        binding.shareButton.setOnClickListener { onShareClicked(it) }
        binding.saveButton.setOnClickListener {
            onSaveClicked(it)
        }
    }

    private fun onSaveClicked(it: View?) {
        val time = System.currentTimeMillis()
        // The millisecond timestamp keeps names apart between saves, e.g. time 1234 gives
        // 1234_beforeAfter.png.
        val filename = "${time}_beforeAfter.png"
        val folderName = getString(R.string.pe_folder_name)
        // Saves the pixels currently shown in the view rather than rereading the file at
        // imagePath.
        val bitmap = BitmapUtils.fromImageView(binding.resultImage)
        // A non-null result shows the saved toast; null falls through the elvis operator to the
        // error toast.
        BitmapUtils.saveToGallery(
            requireContext(),
            bitmap,
            filename,
            folderName
        )?.run {
            Toast.makeText(requireContext(), getString(R.string.pe_image_saved), Toast.LENGTH_SHORT)
                .show()
        } ?: Toast.makeText(
            requireContext(), getString(R.string.pe_error_during_save), Toast.LENGTH_SHORT
        ).show()

    }

    private fun onShareClicked(v: View) {
        imagePath?.let {
            FileSharer.shareFile(requireContext(), File(it))
        }
    }

    private fun onCloseClicked(v: View) {
        // Ends the whole host activity, not just this fragment, and does nothing while detached.
        activity?.finish()
    }
}
