/*
 * Run response whose fields are both nullable, so absent JSON keys stay null.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.models

import com.google.gson.annotations.SerializedName

data class ObrRunResponse(
    @SerializedName("result") val result: String?,
    @SerializedName("download_url") val url: String?
)
