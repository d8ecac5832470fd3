/*
 * Hosts a photo editor screen where the user picks a photo by camera or gallery, decorates it with
 * stickers and saves the composed view as an image. onViewCreated wires the buttons and then opens
 * a source dialog. A permission grant there launches one of two image pickers, and the picked
 * image is shown before the view model loads the sticker menu for the host activity's editorType.
 * Saving locks the sticker view, writes a bitmap, and either navigates to a result fragment or
 * returns the path to the caller. The view binding, view model and host activity reference are
 * shared by every step.
 */
package com.syneno.selfiecamera.photographyapp23.editor.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.cameraonly.CameraOnlyConfig
import com.esafirm.imagepicker.features.registerImagePicker
import com.esafirm.imagepicker.model.Image
import com.syneno.selfiecamera.photographyapp23.editor.R
import com.syneno.selfiecamera.photographyapp23.editor.activity.PhotoEditorActivity
import com.syneno.selfiecamera.photographyapp23.editor.remote.StickerLoaderUtil
import com.syneno.selfiecamera.photographyapp23.editor.sticker.StickerView
import common.ActivityUtils
import common.showInterstitial
import databinding.FragmentPhotoEditorBinding
import permission.PermissionRequester
import sdk.PhotoEditorSdk
import sticker.Sticker
import utils.BitmapUtils
import utils.StickerCatalog
import viewmodel.PhotoEditorViewModel

class PhotoEditorFragment : Fragment() {

    /**
     * Set in onCreateView; getBinding dereferences it with !!, so any member that uses getBinding
     * before the view is inflated throws a NullPointerException.
     */
    private var binding: FragmentPhotoEditorBinding? = null
    val getBinding: FragmentPhotoEditorBinding get() = binding!!

    private var viewModel: PhotoEditorViewModel? = null
    private lateinit var photoEditorActivity: PhotoEditorActivity

    // ----------------------------------------------------------
    // IMAGE PICKERS
    // ----------------------------------------------------------
    val addImageLauncher = registerImagePicker { images ->
        if (images.isNotEmpty()) {
            showImage(images.first(), false)
        }
    }

    /**
     * Receives camera results from launchCamera and passes true as isReplace, unlike the gallery
     * launcher.
     */
    val replaceImageLauncher = registerImagePicker { images ->
        if (images.isNotEmpty()) {
            showImage(images.first(), true)
        }
    }

    /**
     * Sets the image from its URI and then reveals the sticker panel, so the clear button appears
     * only once a photo exists.
     */
    private fun showImage(image: Image, isReplace: Boolean) {
        getBinding.imageView.setImageURI(image.uri)
        showStickerPanel()
    }

    // ----------------------------------------------------------
    // LOAD STICKERS FROM REMOTE
    // ----------------------------------------------------------
    fun loadStickers() {
        // A non-null result fills the shared StickerCatalog. On null, a toast explains the
        // failure, chosen by whether the network is available, unless the activity is gone or
        // finishing.
        StickerLoaderUtil.loadStickers(context) { result ->
            if (result != null) {
                StickerCatalog.setStickers(result)
            } else if (activity != null) {
                if (!ActivityUtils.isActivityFinishing(activity)) {
                    if (!ActivityUtils.isNetworkAvailable(activity)) {
                        Toast.makeText(activity, R.string.pe_connection_failure, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(activity, R.string.pe_unexpected_problem, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    // ----------------------------------------------------------
    // CAMERA & GALLERY
    // ----------------------------------------------------------
    fun launchCamera() {
        // Both guards make the call a no-op when the fragment has no usable context or is
        // detached, since the picker needs a live fragment.
        if (ActivityUtils.isContextUnavailable(context)) return
        if (ActivityUtils.isFragmentDetached(this)) return

        replaceImageLauncher.launch(CameraOnlyConfig())
    }

    fun launchGallery() {
        if (ActivityUtils.isContextUnavailable(context)) return
        if (ActivityUtils.isFragmentDetached(this)) return

        // Single-selection gallery config; mode and returnMode are set by property, the
        // single-letter calls pass the values shown.
        val config = ImagePickerConfig {
            returnMode = ReturnMode.ALL
            G(true)
            F(ContextCompat.getColor(requireContext(), android.R.color.white))
            H(getString(R.string.pe_image_picker_folder))
            I(getString(R.string.pe_tap_to_select))
            L(false)
            M(R.style.photo_editor_ImagePickerTheme)
            mode = ImagePickerMode.SINGLE
        }

        addImageLauncher.launch(config)
    }

    // ----------------------------------------------------------
    // FRAGMENT LIFECYCLE
    // ----------------------------------------------------------
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is any other activity; updateMenuTitle,
        // showStickerPanel and the save button all depend on this reference.
        photoEditorActivity = context as PhotoEditorActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments

        // getApplication()!! requires PhotoEditorSdk to have been initialised before this fragment
        // is created, otherwise onCreate throws.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            PhotoEditorSdk.getInstance()?.getApplication()!!
        )
        // The view model comes straight from factory.create, so each onCreate builds a fresh
        // instance rather than reusing one from a ViewModelProvider store.
        viewModel = factory.create(PhotoEditorViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhotoEditorBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding.setLifecycleOwner(this)
        // The view model is handed the binding and the fragment so it can fill the menu views
        // itself when loadMenu is later called.
        viewModel?.setBinding(getBinding)
        viewModel?.setFragment(this)

        // Hidden until showImage runs, so there is nothing to clear or close before a photo is
        // chosen.
        getBinding.clearButton.visibility = View.INVISIBLE

        // BUTTON → DONE (optional interstitial, then save)
        getBinding.saveButton.setOnClickListener {
            // Counts a save action before any ad is considered. With an ad config, saving happens
            // only inside the callback passed to showInterstitial. Without one, it happens at
            // once.
            PhotoEditorSdk.getInstance()?.incrementActionCount()
            if ((activity as PhotoEditorActivity).adConfig != null) {
                (activity as PhotoEditorActivity).adConfig?.showInterstitial(
                    activity,
                    {
                        // The count is bumped before the prompt when one is due, and after
                        // finishEditing otherwise; in the prompt case finishEditing runs from the
                        // prompt's callback.
                        if (PhotoEditorSdk.getInstance()?.shouldShowPrompt()!!) {
                            PhotoEditorSdk.getInstance()?.incrementActionCount()
                            PhotoEditorSdk.getInstance()?.showPrompt(requireActivity()) { finishEditing() }
                        } else {
                            finishEditing()
                            PhotoEditorSdk.getInstance()?.incrementActionCount()
                        }
                    },
                    (activity as PhotoEditorActivity).adConfig?.placement
                )
            } else {
                finishEditing()
            }
        }

        // CLEAR STICKERS, OR CLOSE WHEN THERE ARE NONE
        getBinding.clearButton.setOnClickListener {
            // One button doubles as close: with zero stickers it finishes the activity, otherwise
            // it removes every sticker and stays open.
            if (getBinding.stickerView.stickerCount == 0) {
                activity?.finish()
            } else {
                getBinding.stickerView.removeAllStickers()
            }
        }

        // STICKER LISTENER → SHOW OPACITY CONTROLS
        getBinding.stickerView.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            override fun onStickerAdded(sticker: Sticker) {}

            override fun onStickerDeleted(sticker: Sticker) {}

            override fun onStickerDragFinished(sticker: Sticker) {}

            override fun onStickerTouchedDown(sticker: Sticker) {}

            override fun onStickerZoomFinished(sticker: Sticker) {}

            override fun onStickerFlipped(sticker: Sticker) {}

            override fun onStickerDoubleTapped(sticker: Sticker) {}

            // Only a click opens the opacity controls; every other sticker event is ignored.
            override fun onStickerClicked(sticker: Sticker) {
                getBinding.opacityLayout.visibility = View.VISIBLE
            }
        })

        getBinding.opacitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps progress onto the 0–255 alpha scale, for example 50 gives 127.5, truncated
                // to 127, and 100 gives 255. It applies only to the currently selected sticker,
                // and invalidate forces the redraw.
                val value = progress.toDouble() / 100 * 255
                getBinding.stickerView.currentSticker?.setAlpha(value.toInt())
                getBinding.stickerView.invalidate()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        getBinding.closeOpacityButton.setOnClickListener {
            // Closing hides both the bottom layout and the opacity layout together.
            getBinding.bottomLayout.visibility = View.GONE
            getBinding.opacityLayout.visibility = View.GONE
        }

        updateMenuTitle()
        loadStickers()

        // Runs last, after every listener is attached, so a picked image always lands in a fully
        // wired screen.
        showSourceDialog()
    }

    // ----------------------------------------------------------
    // MENU TITLE BASED ON MODE
    // ----------------------------------------------------------
    fun updateMenuTitle() {
        // Any exception leaves the title as it was, including an unset photoEditorActivity or a
        // failed setText.
        try {
            getBinding.titleText.setText(
                when (photoEditorActivity.editorType) {
                    PhotoEditorActivity.EditorType.BODY_EDITOR -> R.string.pe_menu_body_editor
                    PhotoEditorActivity.EditorType.MAKEUP -> R.string.pe_menu_makeup
                    PhotoEditorActivity.EditorType.ANIME_EYES -> R.string.pe_menu_anime_eyes
                }
            )
        } catch (_: Exception) {}
    }

    // ----------------------------------------------------------
    // SHOW STICKER PANEL
    // ----------------------------------------------------------
    fun showStickerPanel() {
        getBinding.clearButton.visibility = View.VISIBLE
        // The menu loaded depends on the host's editorType, the same value that chose the title.
        viewModel?.loadMenu(photoEditorActivity.editorType)
    }

    // ----------------------------------------------------------
    // FINISH – SAVE RESULT FILE
    // ----------------------------------------------------------
    private fun finishEditing() {
        // Locking before the capture keeps the saved bitmap from changing while it is drawn.
        getBinding.stickerView.setLocked(true)
        val path = BitmapUtils.saveBitmap(getBinding.stickerView, requireActivity())

        // Requires the SDK instance to exist, because of the !!. The result screen receives the
        // path under "imagePath", while a caller activity receives it under "filePath".
        if (PhotoEditorSdk.getInstance()?.isResultScreenEnabled()!!) {
            val bundle = Bundle().apply { putString("imagePath", path) }
            // If the activity is already gone, the method returns here without navigating or
            // setting a result.
            val navHost = t1.a_2.a(activity ?: return, R.id.hosFragment)
            navHost?.navigate(R.id.editorResultFragment, bundle)
        } else {
            val intent = Intent().apply { putExtra("filePath", path) }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    // ----------------------------------------------------------
    // SOURCE DIALOG (GALLERY / CAMERA)
    // ----------------------------------------------------------
    fun showSourceDialog() {
        if (ActivityUtils.isContextUnavailable(context)) return
        if (ActivityUtils.isFragmentDetached(this)) return

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_source, null)
        val dialog = context?.let {
            AlertDialog.Builder(it, R.style.CustomDialog)
                .q(dialogView)
                .d(false)
                .r()
        }

        // The listener returns true for every key, so all keys are consumed while the dialog
        // shows; Back dismisses the dialog and finishes the activity, leaving the editor without a
        // photo.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                activity?.finish()
            }
            true
        }

        dialogView.findViewById<View>(R.id.cameraButton)?.setOnClickListener {
            // The dialog is dismissed right after the request starts, without waiting for the
            // result. The camera launches only if permission is granted, so a denial leaves no
            // dialog and no picker.
            PermissionRequester.requestCamera(requireContext(), object : PermissionRequester.Callback {
                override fun onResult(granted: Boolean) {
                    if (granted) launchCamera()
                }
            })
            dialog?.dismiss()
        }

        dialogView.findViewById<View>(R.id.galleryButton)?.setOnClickListener {
            // Same flow as the camera button, but it asks for storage access and opens the gallery
            // picker on a grant.
            PermissionRequester.requestStorage(requireContext(), object : PermissionRequester.Callback {
                override fun onResult(granted: Boolean) {
                    if (granted) launchGallery()
                }
            })
            dialog?.dismiss()
        }
    }
}
