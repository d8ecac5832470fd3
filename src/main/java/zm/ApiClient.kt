/*
 * Builds the Retrofit client for the toonify endpoints and caches it per base URL. getApi reads
 * the base from a system property on every call. It rebuilds the client only when that base
 * differs from the one used last, so a changed property takes effect on the next call. Callbacks
 * of enqueued calls arrive on the main thread.
 */
package zm

import android.os.Handler
import android.os.Looper
import com.syneno.selfiecamera.photographyapp23.toonify.models.ObrPreUploadResponse
import com.syneno.selfiecamera.photographyapp23.toonify.models.ObrRunRequest
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/** The toonify server: an upload slot, the upload itself, and the run whose result comes by push. */
interface ObrApi {
    @GET("v1/pre-upload")
    fun getPreUpload(): Call<ObrPreUploadResponse>

    @PUT
    fun uploadImage(@Header("Content-Type") contentType: String, @Url url: String, @Body body: RequestBody): Call<ResponseBody>

    @POST("v1/run")
    fun sendRun(@Body body: ObrRunRequest): Call<ResponseBody>
}

object ApiClient {
    /** The setting (system property) that points the app at another server than DEFAULT_URL. */
    const val URL_PROPERTY = "toonify.url"
    private const val DEFAULT_URL = "http://127.0.0.1:8089/"
    private var api: ObrApi? = null
    private var url: String? = null

    /**
     * Synchronized, so two threads cannot build clients at once or see api and url half-updated.
     */
    @JvmStatic
    @Synchronized
    fun getApi(): ObrApi {
        val base = System.getProperty(URL_PROPERTY, DEFAULT_URL)
        // For example, pointing the property at another host after a first call makes the next
        // call build a fresh client; repeated calls with the same value return the cached one.
        if (api == null || base != url) {
            // Each callback is posted through a main-looper Handler, so Retrofit callbacks run on
            // the UI thread.
            val main = Handler(Looper.getMainLooper())
            api = Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { main.post(it) }.build().create(ObrApi::class.java)
            url = base
        }
        return api!!
    }
}
