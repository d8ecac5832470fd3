/*
 * Shows the photo editing screen: it reads an image Uri from the arguments, displays it behind a
 * sticker canvas, loads sticker categories and lets the user set the transparency of the touched
 * sticker. onAttach must run first, because the title lookup and the sticker loader both read the
 * host activity captured there. Saving chains two ad gates from the host activity, then renders
 * the sticker view to a file. When the paywall is enabled, the path is passed to a result
 * destination; otherwise it is returned to the caller as an activity result. A view model built
 * from the paywall config's application receives the binding and the fragment, and every call to
 * it is null-safe.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.syneno.selfiecamera.photographyapp23.photoeditor.R
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PhotoEditorActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.remote.PeStickerLoaderUtil
import com.syneno.selfiecamera.photographyapp23.photoeditor.sticker.PeStickerView
import app.editor.binding.FragmentPhotoEditorBinding
import photo.editor.BitmapUtils
import photo.editor.StickerCategoryRegistry
import navigation.NavHostHelper
import app.analytics.ActivityState
import sticker.PeSticker
import app.subscription.PaywallConfig
import tracking.setTrackedClickListener
import utils.ToastHelper
import utils.navigate
import viewmodel.PhotoEditorViewModel

class PePhotoEditorFragment : Fragment() {
    var binding: FragmentPhotoEditorBinding? = null
    private var imageUri: Uri? = null
    private var viewModel: PhotoEditorViewModel? = null
     /**
      * Assigned in onAttach by a hard cast, so attaching this fragment to any other activity type
      * throws ClassCastException.
      */
     private lateinit var photoEditorActivity: PhotoEditorActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        photoEditorActivity = context as PhotoEditorActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // On API 33 and above the typed BundleCompat lookup is used; older versions use the
            // untyped getter with a safe cast, so a non-Uri value under "uri" leaves imageUri
            // null.
            imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(
                    requireArguments(),
                    "uri",
                    Uri::class.java
                )
            } else {
                requireArguments().getParcelable<Parcelable>("uri") as? Uri
            }
        }

        // viewModel stays null when the paywall config or its application is absent. The factory's
        // create builds a fresh instance on each onCreate rather than one kept in a
        // ViewModelStore.
        val application = PaywallConfig.getInstance()?.application

        viewModel =  application?.let {
            ViewModelProvider.AndroidViewModelFactory.getInstance(it).create(PhotoEditorViewModel::class.java)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhotoEditorBinding.inflate(inflater, container, false)
        return binding?.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting the lifecycle owner lets data-binding expressions observe lifecycle-aware values
        // from the view model.
        binding?.lifecycleOwner = this@PePhotoEditorFragment
        viewModel?.attachBinding(binding)
        viewModel?.attachFragment(this@PePhotoEditorFragment)

        // The back arrow stays hidden until showImage succeeds, so without a loaded image there is
        // no back action on this screen.
        binding?.backArrow?.visibility =  View.INVISIBLE

        updateTitle()

        loadStickers()

        imageUri?.let { showImage(it) }


        binding?.saveText?.setTrackedClickListener("photo_editor_save") {
            // Two ad gates run in sequence: the generic one first, then the one for the sticker
            // type. If the type is null when the first ad finishes, nothing is saved.
            if (ActivityState.isActivityInvalid(activity)) return@setTrackedClickListener
            val activity  =requireActivity() as PhotoEditorActivity
            activity.showAdThen {

                val type = (this.activity as PhotoEditorActivity?)?.getStickerType()

            if(type!= null){

                val activity  =requireActivity() as PhotoEditorActivity
                activity.showAdForTypeThen(type) {
                    saveEditedImage()
                }
            }
            }


        }

        binding?.backArrow?.setTrackedClickListener("photo_editor_back") {

            // The first press with stickers on the canvas only clears them; a press on an empty
            // canvas leaves the screen.
            if (binding?.stickerView?.stickerCount == 0) {
                findNavController().popBackStack()

            } else {
                binding?.stickerView?.clearStickers()
            }
        }


        binding?.stickerView?.setOnStickerOperationListener(object :
            PeStickerView.StickerOperationListener {
            override fun onStickerAdded(bubbleSticker: PeSticker?) {
            }

            override fun onStickerClicked(operatorLayer: PeSticker?) {
            }

            override fun onStickerDeleted(sticker: PeSticker?) {
            }

            override fun onStickerDragged(sticker: PeSticker?) {
            }

            override fun onStickerFlipped(operatorLayer: PeSticker?) {
            }

            override fun onStickerDoubleTapped(sticker: PeSticker?) {
            }

            override fun onStickerTouched(sticker: PeSticker?) {
            }

            override fun onStickerTouchedDown(operatorLayer: PeSticker?) {
                // Any touch-down on a sticker reveals the transparency slider, which then acts on
                // that current sticker.
                binding?.transparencyLayout?.visibility = View.VISIBLE
            }
        })


        binding?.transparencySeekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                // Maps the 0-100 progress to a 0-255 alpha value.
                val alpha = (progress / 100.toDouble()) * 255
                // For example, progress 50 gives 127.5, which toInt truncates to 127. Only the
                // current sticker changes, and invalidate forces the redraw.
                binding?.stickerView?.currentSticker?.setAlpha(alpha.toInt())
                binding?.stickerView?.invalidate()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding?.closeStickersButton?.setTrackedClickListener("photo_editor_close_sticker") {
            // Both panels are hidden together, so the slider cannot stay visible without the
            // sticker panel.
            binding?.stickersLayout?.visibility = View.GONE
            binding?.transparencyLayout?.visibility = View.GONE
        }
    }

    private fun saveEditedImage() {
        if (ActivityState.isActivityInvalid(activity)) return
        // The border is turned off before capture so the saved image is rendered without it.
        binding?.stickerView?.setBorderVisible(false)
        // imagePath is null when the activity or the sticker view is missing, and that null is
        // still forwarded in both branches below.
        val imagePath = activity?.let { currentActivity ->
            binding?.stickerView?.let { BitmapUtils.saveViewToFile(it, currentActivity) }
        }
        if (PaywallConfig.getInstance()?.paywallEnabled == true) {
            val bundle = Bundle()
            bundle.putString("imagePath", imagePath)


            val activity = activity
            if (activity != null) {
                // If no NavController is found for the host, the save finishes without navigating
                // or reporting anything.
                val navController = NavHostHelper.findNavController(
                    activity,
                    R.id.hosFragment
                )
                if (navController != null) {
                    navController.navigate(
                        R.id.pe_editor_to_result,
                        R.id.photoEditorFragment,
                        bundle
                    )
                }
            }
        } else {
            // Without the paywall, the path goes back to the launching activity under "filePath"
            // and the editor activity closes.
            val resultIntent = Intent()
            resultIntent.putExtra("filePath", imagePath)
            val activity = activity
            activity?.setResult(Activity.RESULT_OK, resultIntent)
            activity?.finish()
        }
    }


    private fun showImage(it: Uri?) {
        // These guards stop setImageURI when the fragment or context is no longer usable, for
        // example on a late call.
        if (ActivityState.isFragmentInvalid(this@PePhotoEditorFragment)) return
        if (ActivityState.isContextInvalid(context)) return

        updateTitle()
        binding?.backArrow?.visibility = View.VISIBLE
        binding?.stickerBackground?.setImageURI(it)
    }

    fun updateTitle() {
        // Any exception while resolving or setting the title is discarded, and the previous title
        // text remains.
        try{
            val titleResId = getTitleResId()
            binding?.titleText?.run {setText(titleResId)}
        }catch (ex:Exception){

        }



    }

    // Falls back to the body editor title when no sticker type is set.
    fun getTitleResId(): Int {
        // The when covers null and every StickerType constant with no else branch, so adding a
        // constant stops compilation here until it gets a title.
        return when (photoEditorActivity.getStickerType()) {
            null ->
                R.string.pe_body_editor
            PhotoEditorActivity.StickerType.BODY_EDITOR ->
                R.string.pe_body_editor
            PhotoEditorActivity.StickerType.MAKEUP ->
                R.string.pe_makeup
            PhotoEditorActivity.StickerType.ANIME_EYES ->
                R.string.pe_anime_eyes
        }
    }

    fun loadStickers() {
        // A null result means loading failed. In that case a toast shows a generic error when the
        // network is up, or a connection error when it is down.
        PeStickerLoaderUtil.loadStickers(context) { result ->
            if (result != null) {

                // The registry is filled before the type is selected, so later category lookups,
                // such as the sticker bottom sheet's, see the loaded stickers.
                StickerCategoryRegistry.updateCategories(result)



                val type = photoEditorActivity.getStickerType()
                if(type!= null){
                    viewModel?.selectStickerType(type)

                }



            } else {
                // The callback may arrive after the fragment has detached, so the activity is
                // checked before any toast is shown.
                if (activity == null) return@loadStickers
                if (ActivityState.isActivityInvalid(activity)) return@loadStickers
                if (ActivityState.isNetworkAvailable(activity)) {
                    activity?.let {
                        ToastHelper.showCustomToast(
                            it,
                            it.getString(R.string.pe_unexpected_problem),
                            Toast.LENGTH_LONG,
                            Gravity.CENTER,
                            0,
                            0
                        )
                    }
                } else {
                    activity?.let {
                        ToastHelper.showCustomToast(
                            it,
                            it.getString(R.string.pe_connection_failure),
                            Toast.LENGTH_LONG,
                            Gravity.CENTER,
                            0,
                            0
                        )
                    }
                }
            }
        }
    }



}
