/*
 * Holds mutable state as plain fields with no logic: the picked image, local file paths,
 * pre-upload responses, an upload list and a run-requested flag.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.models

import android.net.Uri

import androidx.lifecycle.ViewModel

class ObrSharedViewModel : ViewModel() {

    var selectedImageUri: Uri? = null

    var originalImagePath: String? = null
    var maskImagePath: String? = null

    var resultImagePath: String? = null

    var originalImagePreUpload: ObrPreUploadResponse? = null
    var maskImagePreUpload: ObrPreUploadResponse? = null

    var uploadList: ArrayList<ObrPreUploadResponse> = ArrayList()

    var runRequested = false

}
