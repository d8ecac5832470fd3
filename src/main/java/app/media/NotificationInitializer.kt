/*
 * Starts optional notification features by calling, at run time, a static method looked up by
 * class name and method name, so the app still runs when those classes are absent.
 * initByReflection does the lookup and the call. The other init methods pass it fixed names and
 * run in the order they are written.
 */
package app.media

import android.content.Context
import android.util.Log
import java.lang.reflect.InvocationTargetException

object NotificationInitializer {

    @JvmField
    val TAG = "MYM_NotificationUtils"

    /**
     * Generická inicializace přes reflexi
     */
    fun initByReflection(context: Context, className: String, methodName: String) {
        try {
            val clazz = Class.forName(className)
            // getMethod finds only public methods taking one Context parameter, and invoke with a
            // null receiver requires that method to be static.
            val method = clazz.getMethod(methodName, Context::class.java)
            method.invoke(null, context)
            Log.d(TAG, "Notification init by reflection")
        } catch (e: ClassNotFoundException) {
            // Balíček není přítomen → ignorujeme
        } catch (e: NoSuchMethodException) {
            Log.e(TAG, e.message!!)
        } catch (e: IllegalAccessException) {
            Log.e(TAG, e.message!!)
        } catch (e: InvocationTargetException) {
            // Errors thrown inside the target method are rethrown wrapped, so they stop the
            // caller, including any later step in initAllNotifications or initStaticAndLauncher.
            throw IllegalStateException(e)
        }
    }

    /**
     * Inicializace LauncherNotification
     */
    fun initLauncherNotification(context: Context) {
        initByReflection(
            context,
            "com.syneno.selfiecamera.photographyapp23.launchernotification.MymLauncherNotification",
            "checkAndDisplay"
        )
    }

    /**
     * Inicializace periodické notifikace
     */
    fun initPeriodicNotification(context: Context) {
        initByReflection(
            context,
            "com.syneno.selfiecamera.photographyapp23.periodicnotification.PeriodicNotification",
            "init"
        )
    }

    /**
     * Inicializace statické notifikace
     */
    fun initStaticNotification(context: Context) {
        initByReflection(
            context,
            "com.syneno.selfiecamera.photographyapp23.base.staticnotification.MymStaticNotification",
            "checkAndDisplay"
        )
    }

    /**
     * Inicializace všech notifikací
     */
    fun initAllNotifications(context: Context) {
        // Periodic notification
        initPeriodicNotification(context)

        // Statická notifikace
        initStaticNotification(context)

        // Launcher notifikace
        initLauncherNotification(context)
    }

    /**
     * Inicializace statické a launcher notifikace
     */
    fun initStaticAndLauncher(context: Context) {
        initStaticNotification(context)
        initLauncherNotification(context)
    }
}
