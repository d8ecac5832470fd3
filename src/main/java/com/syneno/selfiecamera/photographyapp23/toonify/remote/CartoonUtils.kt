/*
 * Uploads an image file as multipart form data to a remote cartoon-conversion service and passes
 * the decoded result bitmap to a callback. The endpoint URL, host and header names are assembled
 * at run time from small string pieces, including Base64-decoded segments, by private getters that
 * recompute on each access. A shared OkHttp client adds the key and host headers to every request,
 * and toonify builds a Retrofit service over it per call. Results arrive asynchronously through
 * enqueue, so the bitmap is not available when toonify returns.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.remote

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.math.pow

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

class CartoonUtils {
    companion object {

        const val TAG = "CartoonUtils"
        /**
         * Every toonify call shares this client, with a 10 s connect timeout and 30 s read and
         * write timeouts; the interceptor rebuilds each outgoing request with the key header and
         * the host header before proceeding.
         */
        val okHttpClient =
            OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).addInterceptor { chain ->
                    Log.d(TAG, host)
                    val request = chain.request().newBuilder()
                        .addHeader(getHeaderKey("key"), singleKey())
                        .addHeader(getHeaderKey("host"), host).build()
                    chain.proceed(request)
                }.build()

        /**
         * The header name is one computed character, then '-r', the api segment, 'd', api again,
         * '-' and the suffix, so the 'key' and 'host' headers differ only at the end.
         */
        private fun getHeaderKey(key: String) =
            (11.0.pow(2.0).toInt() - 1).toChar().toString() + "-r" + api + "d" + api + "-" + key

        private fun singleKey() = "YOUR_API_KEY"

        private val host: String
            get() = "toonify" + ".p.r" + api + "d" + api + ".com"
        private val urlStart: String
            get() = http + "r" + api + "d" + api + ".p.r" + api + "d" + api + ".com/v0/"

        private val urlEnd: String
            get() {
                // Yields three fixed query parameters joined by '=' and '&':
                // proceed_without_face=false, face_index=0 and crop_edges=0.
                val equalSign = esittir.first()
                return "?proceed" + "_without" + "_face" + equalSign + "false" + "&face" + "_index" + equalSign + "0" + "&crop" + "_edges" + equalSign + "0"
            }


        // Two '=' characters, used as Base64 padding and as the query separator
        private val esittir: String
            get() {
                var repeat = ""
                for (i in 0 until 2) {
                    repeat += "="
                }
                return repeat
            }

        private val api: String
            get() {
                val api = ("Y" + "X" + "B" + "p").toByteArray(charset("UTF-8"))
                return String(Base64.decode(api, Base64.DEFAULT), Charsets.UTF_8)
            }
        private val http: String
            get() {
                // One '=' from esittir is appended as Base64 padding before decoding.
                val http = ("aHR0cHM6Ly8" + esittir.first()).toByteArray(charset("UTF-8"))
                return String(Base64.decode(http, Base64.DEFAULT), Charsets.UTF_8)
            }


        @JvmStatic
        fun toonify(
            imageFile: File,
            toonType: ToonType,
            callback: (Bitmap?) -> Unit
        ) {
            // Retrofit requires a base URL, but the @Url argument is absolute, so the request goes
            // to the built URL instead.
            val retrofit = Retrofit.Builder().baseUrl("https://www.google.com")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
            // For example, ToonType.ZOMBIE puts 'zombify' as the last path segment, just before
            // the query string.
            val url = urlStart + toonType.toonType + urlEnd
            val requestFile: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile)

            val body: MultipartBody.Part =MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
            val service: APIService = retrofit.create<APIService>(APIService::class.java)
            service.toonify(url, body).enqueue(object : Callback<ToonifyResult> {
                override fun onFailure(call: Call<ToonifyResult>, t: Throwable) {
                    Log.e(TAG, "", t)
                    callback.invoke(null)
                }

                override fun onResponse(
                    call: Call<ToonifyResult>,
                    response: Response<ToonifyResult>
                ) {
                    if (response.isSuccessful) {
                        // A successful response with a body returns early after the callback; a
                        // null body or an error status falls through to the null callback below.
                        val result = response.body()
                        if (result != null) {
                            Log.d(TAG, "Num faces: ${result.numFaces}")
                            // BitmapFactory returns null when the bytes are not a decodable image,
                            // so the callback can still receive null on this path.
                            val decodedByte =
                                Base64.decode(result.b64EncodedOutput, Base64.DEFAULT)
                            callback.invoke(
                                BitmapFactory.decodeByteArray(
                                    decodedByte, 0, decodedByte.size
                                )
                            )
                            return
                        }
                    } else {
                        Log.e(TAG, response.errorBody()!!.string())
                    }
                    callback.invoke(null)
                }

            })
        }

        interface APIService {
            @POST
            @Multipart
            @Headers("Accept: application/json")
            fun toonify(
                @Url url: String,
                @Part image: MultipartBody.Part
            ): Call<ToonifyResult>
        }
    }
}
