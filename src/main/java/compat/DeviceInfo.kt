/*
 * Builds a NotificationChannel, a class that exists only from API 26.
 */
package compat

import android.app.NotificationChannel

object DeviceInfo {
    @JvmStatic
    fun newNotificationChannel(id: String, name: String, importance: Int) = NotificationChannel(id, name, importance)
}
