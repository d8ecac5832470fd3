/*
 * A plain holder of the constructor values, exposed through Java-style getters.
 */
package com.syneno.selfiecamera.photographyapp23.base.othersapps

/** One app of the cross-promotion list: its store link, package, icon and fallback page. */
class MymApps(
    private val name: String,
    private val link: String,
    private val packageName: String,
    private val iconUrl: String?,
    private val url: String?
) {
    fun getName() = name
    fun getLink() = link
    fun getPackageName() = packageName
    fun getIconUrl() = iconUrl
    fun getUrl() = url
    /**
     * toString gives the name, so widgets that print items show it.
     */
    override fun toString() = name
}
