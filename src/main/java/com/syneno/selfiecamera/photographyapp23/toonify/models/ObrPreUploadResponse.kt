/*
 * Holds a pre-upload response: target url and the JSON input_id, exposed as id.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.models

import com.google.gson.annotations.SerializedName

data class ObrPreUploadResponse(
    @SerializedName("url") val url: String,
    @SerializedName("input_id") val id: String

)
