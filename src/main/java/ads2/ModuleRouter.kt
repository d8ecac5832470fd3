/*
 * Routes module requests to one settable handler, gating most of them on remote feature flags.
 * Each gated method checks its remoteConfigEnableKey against RemoteConfigManager's feature flags
 * before forwarding. runModule and showModuleDialog also call their completion or dismiss listener
 * themselves when the flag is off or no handler is set, so callers continue either way. The layout
 * methods do nothing in those cases, and the pause and resume methods forward with no flag check.
 * The handler is shared global state and must be set before calls can reach it.
 */
package ads2

import android.app.Activity
import android.content.DialogInterface
import android.widget.LinearLayout

import config.RemoteConfigManager

object ModuleRouter {
    @JvmField
    var moduleHandler: ModuleHandler? = null

    /**
     * Returns the object itself for callers expecting an instance accessor.
     */
    val instance: ModuleRouter get() = this

    fun setModuleHandler(handler: ModuleHandler?) {
        moduleHandler = handler
    }

    // Runs the module when its remote config key is enabled; otherwise the completion runs directly.
    fun runModule(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        isCurrentlyMixModuleExecuting: Boolean?,
        eventCategoryName: String?,
        onMyCompletion: Runnable?
    ) {
        if (RemoteConfigManager.getFeatureFlags().isFeatureEnabled(remoteConfigEnableKey)) {
            // The elvis fallback fires only when moduleHandler is null, because showInterstitial
            // returns Unit; with a handler set, the handler itself must run onMyCompletion.
            moduleHandler?.showInterstitial(
                moduleName,
                activity,
                remoteConfigEnableKey,
                isCurrentlyMixModuleExecuting,
                eventCategoryName,
                onMyCompletion
            ) ?: onMyCompletion?.run()
        } else {
            onMyCompletion?.run()
        }
    }

    fun showModuleWithLayouts(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        sdkAdContainer: LinearLayout?,
        topBarAdContainer: LinearLayout?,
        bottomNavAdContainer: LinearLayout?
    ) {
        if (RemoteConfigManager.getFeatureFlags().isFeatureEnabled(remoteConfigEnableKey)) {
            // No fallback here: flag off or no handler means nothing happens.
            moduleHandler?.onModuleLayoutShown(moduleName, activity, remoteConfigEnableKey, sdkAdContainer, topBarAdContainer, bottomNavAdContainer)
        }
    }

    fun refreshModule(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        topBarAdContainer: LinearLayout?,
        sdkAdContainer: LinearLayout?,
        bottomNavAdContainer: LinearLayout?
    ) {
        if (RemoteConfigManager.getFeatureFlags().isFeatureEnabled(remoteConfigEnableKey)) {
            // topBarAdContainer is passed first here, while showModuleWithLayouts passes
            // sdkAdContainer first, so the handler's first container parameter receives different
            // views from the two methods.
            moduleHandler?.onModuleLayoutReady(moduleName, activity, remoteConfigEnableKey, topBarAdContainer, sdkAdContainer, bottomNavAdContainer)
        }
    }

    // Shows the module dialog when its remote config key is enabled; otherwise the listener is notified directly.
    fun showModuleDialog(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        tag: String,
        currentMixModuleExecuted: Boolean?,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        if (RemoteConfigManager.getFeatureFlags().isFeatureEnabled(remoteConfigEnableKey)) {
            // When the fallback fires, onDismiss receives null as the dialog, so listeners must
            // accept a null DialogInterface.
            moduleHandler?.onModuleConfigured(
                moduleName,
                activity,
                remoteConfigEnableKey,
                tag,
                currentMixModuleExecuted,
                onDismissListener
            ) ?: onDismissListener?.onDismiss(null)
        } else {
            onDismissListener?.onDismiss(null)
        }
    }

    fun pauseModule(moduleName: String, activity: Activity) {
        // Forwards to onModuleStart with no flag check; with a null handler this does nothing.
        moduleHandler?.onModuleStart(moduleName, activity)
    }

    fun resumeModule(moduleName: String, activity: Activity) {
        // Forwards to onModuleLoaded, likewise without a flag check.
        moduleHandler?.onModuleLoaded(moduleName, activity)
    }
}

/** Receives the module requests that pass ModuleRouter's remote checks; the main screen implements it. */
interface ModuleHandler {
    /**
     * Implementations must run action themselves, because ModuleRouter's fallback does not fire
     * once a handler is set.
     */
    fun showInterstitial(moduleName: String, activity: Activity, remoteConfigEnableKey: String, isBackgroundObject: Boolean?, additionalKey: String?, action: Runnable?)
    fun onModuleLayoutShown(moduleName: String, activity: Activity, remoteConfigEnableKey: String, bottomContainer: LinearLayout?, shareButton: LinearLayout?, premiumButton: LinearLayout?)
    fun onModuleLayoutReady(moduleName: String, activity: Activity, remoteConfigEnableKey: String, bottomContainer: LinearLayout?, shareButton: LinearLayout?, premiumButton: LinearLayout?)
    fun onModuleConfigured(moduleName: String, activity: Activity, remoteConfigEnableKey: String, tag: String, isModuleLoaded: Boolean?, dismissListener: DialogInterface.OnDismissListener?)
    fun onModuleStart(moduleName: String, activity: Activity)
    fun onModuleLoaded(moduleName: String, activity: Activity)
}
