/*
 * Gson body for a run request, where each property is written under the JSON key named in its
 * SerializedName annotation.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.models

import com.google.gson.annotations.SerializedName

data class ObrRunRequest(
    @SerializedName("app") val app: String,
    @SerializedName("input_id") val input_id: String,
    @SerializedName("watermark") val watermark: Boolean,
    @SerializedName("notification_sender") val notification_sender: String,
    @SerializedName("registration_token") val registration_token: String
)
