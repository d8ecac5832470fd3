/*
 * Fetches the sticker catalogue with a Retrofit GET and parses the JSON reply into AssetInfo with
 * Gson. The projectId header comes from the paywall configuration. A new Retrofit client is built
 * on each call.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.remote

import android.content.Context
import app.subscription.PaywallConfig
import com.syneno.selfiecamera.photographyapp23.remote.model.AssetInfo
import config.ServerConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header

/** The body-editor sticker categories of the sticker project, from the content server; images by URL. */
object PeStickerLoaderUtil {
    private interface StickerService {
        @GET("v1/stickers")
        fun getStickers(@Header("projectId") projectId: String): Call<AssetInfo>
    }

    /** Calls back on the main thread, with null when the request fails. */
    fun loadStickers(context: Context?, callback: (AssetInfo?) -> Unit) {
        val projectId = PaywallConfig.getInstance()?.stickerProjectId
        // Without a context or a project id, no request is made: the callback runs at once with
        // null, on the caller's thread.
        if (context == null || projectId == null) return callback(null)
        Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl(context)).addConverterFactory(GsonConverterFactory.create()).build()
            .create(StickerService::class.java).getStickers(projectId)
            .enqueue(object : Callback<AssetInfo> {
                // A non-successful HTTP status gives a null body, so the callback sees null, just
                // as it does for a network failure.
                override fun onResponse(call: Call<AssetInfo>, response: Response<AssetInfo>) = callback(response.body())
                override fun onFailure(call: Call<AssetInfo>, t: Throwable) = callback(null)
            })
    }
}
