/*
 * getBaseUrl forwards to UrlBuilder.buildUrl, so both always return the same string; callers
 * append relative paths such as v1/apps.
 */
package config

import android.content.Context
import ads2.UrlBuilder

/** Base URL of the app's content server (ends in "/"); the same as ads2.UrlBuilder.buildUrl. */
object ServerConfig {
    /** JVM setting that points the app at a content server on this machine (set by the start command and tests). */
    const val URL_PROPERTY = "content.server.url"

    @JvmStatic
    fun getBaseUrl(context: Context): String = UrlBuilder.buildUrl(context)
}
