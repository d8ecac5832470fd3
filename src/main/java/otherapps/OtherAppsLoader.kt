/*
 * loadApps reports the start and fetches and parses the list in BackgroundRunner's background
 * block. The completion block then reports either the list or the error text to the listener set
 * beforehand.
 */
package otherapps

import app.media.BackgroundRunner
import com.syneno.selfiecamera.photographyapp23.base.othersapps.MymApps
import com.syneno.selfiecamera.photographyapp23.base.othersapps.MymOurAppsManager
import config.ServerConfig
import org.json.JSONArray
import java.net.URL

/** Loads a group's app list from the content server (GET v1/apps?group=NAME&test=BOOL) and reports it on the main thread. */
class OtherAppsLoader {
    private var listener: OtherAppsListener? = null

    fun setListener(listener: OtherAppsListener) {
        this.listener = listener
    }

    fun loadApps(group: AppGroupType) {
        listener?.onLoadingStarted()
        val context = MymOurAppsManager.getContext()
        var apps: MutableList<MymApps>? = null
        // Stays "no context" only when the manager has no context, since every other failure
        // overwrites it.
        var error = "no context"
        BackgroundRunner.runInBackground(null, {
            if (context != null) try {
                // For NEGRONI outside test mode, the path appended to the base URL is
                // v1/apps?group=NEGRONI&test=false.
                val url = ServerConfig.getBaseUrl(context) + "v1/apps?group=" + group.name + "&test=" + MymOurAppsManager.isTestMode()
                val json = JSONArray(URL(url).readText())
                // Assigned only after every entry parses, so a bad entry leaves apps null and the
                // run reports failure.
                apps = MutableList(json.length()) {
                    val o = json.getJSONObject(it)
                    MymApps(o.getString("name"), o.getString("link"), o.getString("packageName"), o.optString("iconUrl", null), o.optString("url", null))
                }
            } catch (e: Exception) {
                error = e.toString()
            }
        }) {
            apps?.let { listener?.onAppsLoaded(it) } ?: listener?.onFailed(error)
        }
    }
}
