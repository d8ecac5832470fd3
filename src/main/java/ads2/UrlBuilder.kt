package ads2

import android.content.Context

import com.syneno.selfiecamera.photographyapp23.base.R

/**
 * Nothing is cached: each call reads the string resources again.
 */
object UrlBuilder {

    // Assembles the base URL piece by piece: scheme, "://", "www.", host and top-level domain.
    @JvmStatic
    fun buildUrl(context: Context): String = System.getProperty(config.ServerConfig.URL_PROPERTY) ?: (
        "h" +
        tt("t") +
        context.getString(R.string.stringResourceTwo) +
        sci() +
        tt("/") +
        "www." +
        getBackendHost(context) +
        "." +
        getTopLevelDomain() +
        "/")

    // Returns the given text twice in a row.
    fun tt(t: String): String = StringBuilder(t).append(t).toString()

    fun getTopLevelDomain(): CharSequence = StringBuilder("mo".plus("c")).reverse().toString()

    /**
     * The three resources are joined in this order with no separator, so their order sets the
     * host.
     */
    fun getBackendHost(context: Context): String =
        context.getString(R.string.backend_1) + context.getString(R.string.backend_2) + context.getString(R.string.backend_3)


    fun sci(): String = ":"

}
