/*
 * Gson shape of the conversion response; toonify reads only numFaces, for logging, and
 * b64EncodedOutput, which it Base64-decodes into the result bitmap.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ToonifyResult(
    @Expose
    @SerializedName("num_faces")
    val numFaces: Int = 0,
    @Expose
    @SerializedName("b64_encoded_output")
    val b64EncodedOutput: String = "",
    @Expose
    @SerializedName("b64_encoded_aligned")
    val b64EncodedAligned: String = ""
)
