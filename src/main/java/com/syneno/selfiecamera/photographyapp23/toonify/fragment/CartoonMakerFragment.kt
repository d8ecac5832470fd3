/*
 * Lets the user pick a photo, previews it and turns it into a cartoon through a remote service
 * using a chain of asynchronous callbacks. Tapping the button saves the picked image to the cache
 * as a JPEG, fetches a pre-upload target, uploads the bytes there, then sends a run request that
 * carries the saved push token. The result arrives later on the ObrFMService bus and is accepted
 * only if the view model's runRequested flag was set by a successful run call. It is then
 * downloaded and unpacked into a timestamped cache folder, and its first file goes to the
 * ImageChooser supplied by the progress dialog. State shared between the steps lives in
 * ImageEditorViewModel.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.syneno.selfiecamera.photographyapp23.toonify.R
import com.syneno.selfiecamera.photographyapp23.toonify.models.ObrPreUploadResponse
import com.syneno.selfiecamera.photographyapp23.toonify.models.ObrRunRequest
import com.syneno.selfiecamera.photographyapp23.toonify.models.ObrRunResponse
import com.syneno.selfiecamera.photographyapp23.toonify.remote.ToonType
import com.syneno.selfiecamera.photographyapp23.toonify.services.ObrFMService
import com.syneno.selfiecamera.photographyapp23.utils.service.MymDownloadService
import an.CartoonMakerBinding
import app.editor.ImageEditorViewModel
import cn.ImageChooser
import cn.ImageChooserListener
import dn.PushTokenStore
import `in`.isDestroyed
import `in`.isGone
import app.media.PhotoCaptureHelper
import ym.ImageSourceDialog
import zm.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Serves as the click listener for the image area and the button, and as the PhotoCaptureHelper
 * listener that receives the picked image.
 */
class CartoonMakerFragment : Fragment(), View.OnClickListener, PhotoCaptureHelper.PhotoCaptureListener {
    private lateinit var viewModel: ImageEditorViewModel
    private val toonTypes = ToonType.entries
    private var toonType = toonTypes[0]
    /**
     * Created in onCreateView; every access goes through safe calls.
     */
    private var binding: CartoonMakerBinding? = null
    /**
     * Set only when the progress dialog reports a chooser; until then the select call in
     * downloadResult is skipped by its safe call.
     */
    private var imageChooser: ImageChooser? = null
    private var progressDialog: ImageSourceDialog? = null
    /**
     * Built at construction with this fragment as both host and listener: launchIntent starts the
     * pick, and onImageResult receives the Uri.
     */
    private val permissionHelper = PhotoCaptureHelper(this, this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment; observing with viewLifecycleOwner stops preview updates once
        // the view is destroyed.
        viewModel = ViewModelProvider(this).get(ImageEditorViewModel::class.java)
        viewModel.resultUriData.observe(viewLifecycleOwner) {
            showPreview(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CartoonMakerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.imageLay?.setOnClickListener(this)
        binding?.btnToonify?.setOnClickListener(this)
        // Half alpha marks the button as not ready; onClick compares alpha to exactly 1f, so
        // showPreview setting 1f is the only thing that enables toonifying.
        binding?.btnToonify?.alpha = .5f

        // Must run after the view exists, because observeRun uses viewLifecycleOwner.
        observeRun()

        toonType = toonTypes[0]
        activity?.setTitle(R.string.mym_toonify_modul_name)

        // Requesting a token early makes it more likely to be saved before sendRunRequest needs
        // it; without one, sendRunRequest aborts with a noToken error.
        val token = PushTokenStore.getSavedToken(context)
        if (token.isNullOrEmpty()) {
            requestFmToken()
        }
    }

    override fun onImageSaved(uri: Uri?) {}

    override fun onImageResult(uri: Uri?) {
        // A null Uri, for example from a cancelled pick, leaves the current selection unchanged.
        if (uri != null) viewModel.resultUriSource.value = uri
    }

    private fun getFmToken(task: Task<String>) {
        // Saves only a successful, non-empty token; otherwise it just logs, so later calls to
        // requestFmToken try again.
        if (task.isSuccessful && !task.result.isNullOrEmpty()) {
            PushTokenStore.saveToken(context, task.result!!)
            return
        }
        Log.d("TTT", "getFmToken: Failed", task.exception)
    }

    fun observeRun() {
        ObrFMService.RunResponseBus.getInstance().getLiveData()
            .observe(viewLifecycleOwner) { observeRunResponse(it) }
    }

    private fun observeRunResponse(it: ObrRunResponse) {
        // Results that arrive while no run is pending are ignored. The flag is cleared before
        // handling, so a repeated delivery of the same response does not start a second download.
        if (!viewModel.runRequested) return
        viewModel.runRequested = false
        val imageUrl = it.url
        // Only a result of exactly "success" with a non-null url leads to a download; anything
        // else ends in the generic error.
        if (imageUrl != null && it.result == "success") {
            downloadResult(imageUrl)
            return
        }
        Log.d("TTT", "observeRunResponse: error:")
        showError("aaa")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnToonify -> {
                // Alpha doubles as the "photo selected" state set by showPreview.
                if (binding?.btnToonify?.alpha == 1f) {
                    toonifyImage()
                } else if (!isGone(activity)) {
                    Toast
                        .makeText(
                            activity,
                            activity?.getString(R.string.mym_toonify_first_select_photo),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
            }
            R.id.imageLay -> {
                activity?.let {
                    permissionHelper.launchIntent(it)
                }
            }
        }
    }

    private fun showPreview(uri: Uri?) {
        binding?.previewImage?.let {
            Glide.with(this)
                .load(uri)
                .into(it)
        }
        binding?.btnToonify?.alpha = 1f
        // Hiding the placeholder lets the Glide-loaded preview show in its place.
        binding?.placeholderView?.visibility = View.GONE
    }

    fun toonifyImage() {
        // Dispatchers.Main dispatches the coroutine body, so the dialog below is created and shown
        // before the body starts; saving then suspends on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            saveImagesToGo()
            // A null path means no bitmap could be decoded or written, so no network call is made.
            if (viewModel.originalImagePath == null) {
                showError("")
                return@launch
            }
            requestPreUpload()
        }
        activity?.let {
            // The listener keeps the chooser that later receives the downloaded result path.
            progressDialog = ImageSourceDialog(it, object : ImageChooserListener {
                override fun onImageChosen(selector: ImageChooser?) {
                    imageChooser = selector
                }
            })
            progressDialog?.show()
        }
    }

    fun requestFmToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(this::getFmToken)
    }

    private fun requestPreUpload() {
        // Retrofit's enqueue runs the call off the main thread and delivers callbacks on the
        // Android main thread.
        val call = ApiClient.getApi().getPreUpload()
        call.enqueue(object : retrofit2.Callback<ObrPreUploadResponse> {
            override fun onResponse(
                call: Call<ObrPreUploadResponse>,
                response: retrofit2.Response<ObrPreUploadResponse>
            ) {
                if (response.code() == 200) {
                    val getUrlRes = response.body()
                    if (getUrlRes != null) {
                        Log.d("TTT", "preUpload url fetched successfully")
                        viewModel.originalImagePreUpload = getUrlRes
                        // The !! operators rely on toonifyImage having checked the path and on the
                        // line above having just stored the response.
                        uploadPhoto(viewModel.originalImagePath!!, viewModel.originalImagePreUpload!!)
                    } else {
                        // A 200 with no body is only logged; showError is not called on this
                        // branch.
                        Log.d("TTT", "getPreUploadResponse: error: Response Null")
                    }
                } else {
                    Log.d("TTT", "getPreUploadResponse: error-2: " + response.code() + " - " + response.message())
                    showError("onPreUpload" + response.code())
                }
            }

            override fun onFailure(call: Call<ObrPreUploadResponse>, t: Throwable) {
                Log.d("TTT", "getPreUploadResponse: error_1: " + t.localizedMessage)
                showError("onPreUpload")
            }
        })
    }

    /** Uploads the image at [path] to the URL from the pre-upload response. */
    private fun uploadPhoto(path: String, preUrl: ObrPreUploadResponse) {
        val file = File(path)
        // The whole file is read into memory; use closes the stream once the bytes are in the
        // request body, before the upload completes.
        FileInputStream(file).use { fileInputStream ->
            val requestBody: RequestBody =
                RequestBody.create(MediaType.parse("application/octet"), fileInputStream.readBytes())
            val call = ApiClient.getApi()
                .uploadImage("image/*", preUrl.url, requestBody)
            call.enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: retrofit2.Response<ResponseBody>
                ) {
                    // Only a 200 moves on to the run request.
                    if (response.code() == 200) {
                        Log.d("TTT", "image uploaded succesfully")
                        sendRunRequest()
                    } else {
                        Log.d("TTT", "getUploadResponse: error_2: " + response.code() + " - " + response.message())
                        showError("uploadPhoto" + response.code())
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.d("TTT", "getUploadResponse: error_1: " + t.localizedMessage)
                    showError("uploadPhoto")
                }
            })
        }
    }

    private suspend fun saveImagesToGo() = withContext(Dispatchers.IO) {
        // Waits 500 ms before decoding the selected image.
        delay(500)
        // Decodes the Uri currently held in resultUriData; a missing context or Uri yields a null
        // bitmap and therefore a null path.
        val bitmap: Bitmap? = context?.let { loadBitmap(it, viewModel.resultUriData.value) }
        viewModel.originalImagePath = saveBitmapToCache(bitmap)
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimestamp(): String {
        // Precision is one second, so two calls in the same second give the same folder name;
        // mkdirs then leaves the existing folder in place.
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
        val date = Date()
        return sdf.format(date)
    }

    fun createCacheDirectory(context: Context): File {
        return File(context.cacheDir, getTimestamp()).apply {
            mkdirs()
        }
    }

    private fun saveBitmapToCache(bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        val fileName = "img_" + System.currentTimeMillis() + "jpg"
        // Writes at JPEG quality 100; any I/O error is printed and returns null, which
        // toonifyImage treats as failure.
        return try {
            val file = File(context?.cacheDir, fileName)
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }
            file.path
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun loadBitmap(context: Context, uri: Uri?): Bitmap? {
        // Returns null when isDestroyed reports the context as destroyed, or when no Uri is given.
        if (isDestroyed(context)) return null
        if (uri == null) return null
        return try {
            var bitmap: Bitmap?
            if (Build.VERSION.SDK_INT >= 28) {
                bitmap = ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(context.contentResolver, uri)
                )
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            }
            bitmap
        } catch (e: Exception) {
            null
        }
    }

    private fun sendRunRequest() {
        if (isDestroyed(context)) return
        // The pre-upload response's id identifies the uploaded image in the run request.
        val imagePath = viewModel.originalImagePreUpload!!.id
        val packageName = context?.packageName!!
        val token = PushTokenStore.getSavedToken(context)
        // Without a token, one is requested for the next attempt and this attempt ends with an
        // error.
        if (token.isNullOrEmpty()) {
            requestFmToken()
            showError("noToken")
            return
        }
        // Built from the fixed string "toonifier", the upload id, a false flag, the app's package
        // name and the push token.
        val data = ObrRunRequest("toonifier", imagePath, false, packageName, token)
        val call = ApiClient.getApi().sendRun(data)
        call.enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: retrofit2.Response<ResponseBody>
            ) {
                if (response.code() == 200) {
                    Log.d("TTT", "image toonified succesfully")
                    // Setting the flag only after a 200 is what lets observeRunResponse accept the
                    // result delivered later on the bus.
                    viewModel.runRequested = true
                } else {
                    Log.d("TTT", "sendRunRequest: error_2: " + response.code() + " - " + response.message())
                    showError("runFailed" + response.code())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("TTT", "sendRunRequest: error_1: " + t.localizedMessage)
                showError("runFailed")
            }
        })
    }

    fun downloadResult(url: String?) {
        if (isGone(activity)) return
        url ?: return
        val context = requireActivity()
        // Each download gets a new timestamped folder in the cache. The file is saved as "result"
        // inside it, then unzipped into the same folder and deleted, per the request flags.
        val outputDir = createCacheDirectory(context).absolutePath
        val outputPath = outputDir + File.separator + "result"

        val request: MymDownloadService.Request = MymDownloadService.Request(url, outputPath)
        request.setUnzip(true)
        request.setDeleteArchive(true)
        request.setTargetDir(outputDir)
        Log.d("TTT", "onDownloadStarted: $url")

        MymDownloadService.Downloader.create(
            request,
            object : MymDownloadService.DownloadCallback {
                override fun onDownloadStarted() {
                    Log.d("TTT", "onDownloadStarted: ")
                }

                override fun onDownloadProgress(progress: Int) {}

                override fun onDownloadCompleted() {
                    viewModel.resultImagePath = outputDir
                    // The path points at the extraction folder, not at a single file.
                    val resultDir = File(viewModel.resultImagePath!!)
                    if (resultDir.exists()) {
                        // Only the first file of the output directory is handed on
                        var resultPath: String? = null
                        // Files come in whatever order listFiles returns, so "first" means index 0
                        // of that order; an empty folder leaves resultPath null, and select then
                        // receives null.
                        for ((i, out) in resultDir.listFiles()!!.withIndex()) {
                            if (i > 0) break
                            resultPath = out.path
                        }
                        imageChooser?.select(resultPath)
                    }
                }

                override fun onDownloadFailed() {
                    Log.d("TTT", "onDownloadFailed: ")
                    showError("downloadFailed")
                }
            }
        ).start(activity)
    }

    /**
     * The error text is only logged; the user always sees the same generic toast.
     */
    private fun showError(error: String) {
        Log.d("TTT", "error: $error")
        showErrorAndDismiss()
    }

    fun showErrorAndDismiss() {
        // Skips the toast and the dismiss when isGone reports the activity as gone, so nothing is
        // shown on a finished host.
        if (!isGone(activity)) {
            Toast.makeText(activity, getString(R.string.mym_toonify_an_error_occured), Toast.LENGTH_SHORT).show()
            progressDialog?.dismiss()
        }
    }
}
