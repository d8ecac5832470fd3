/*
 * Callbacks of OtherAppsLoader: onLoadingStarted first, then one of onFailed or onAppsLoaded.
 */
package otherapps

import com.syneno.selfiecamera.photographyapp23.base.othersapps.MymApps

interface OtherAppsListener {
    fun onLoadingStarted()
    fun onFailed(message: String)
    fun onAppsLoaded(apps: MutableList<MymApps>)
}
