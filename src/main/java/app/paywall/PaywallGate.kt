/*
 * Decides whether an action runs at once or only after a paywall is dismissed. runOrShowPaywall
 * runs the action directly when the remote flag is off or when the shared instance says it is not
 * yet time. Otherwise, inside MakeMeOldActivity, it opens the paywall and runs the action from the
 * dismiss listener. initialize sets the shared instance that both methods read; while that
 * instance is null, the flag-on path skips the count and goes straight to the paywall.
 */
package app.paywall

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import app.remoteconfig.RemoteConfigHelper
import com.syneno.selfiecamera.photographyapp23.makemeold.MakeMeOldActivity

class PaywallGate(
    private val application: Application,
    private val showPaywallKey: String
) {
    companion object {
        /**
         * Shared by every instance and bumped on each shouldShowPaywall call, including those made
         * from runOrShowPaywall.
         */
        private var clickCount = 0

        private var instance: PaywallGate? = null

        @JvmStatic
        fun getInstance(): PaywallGate? = instance

        fun initialize(application: Application, clickCountShowPaywallKey: String) {
            instance = PaywallGate(application, clickCountShowPaywallKey)
        }

        private fun runOnDismiss(actionOnDismiss: Runnable, dialog: DialogInterface?) {
            actionOnDismiss.run()
        }
    }

    fun runOrShowPaywall(activity: Activity, tag: String, runnable: Runnable) {
        val remoteConfig = RemoteConfigHelper.Companion.getInstance()
        if (!remoteConfig.isEnabled("make_me_old_subscription_enabled")) {
            runnable.run()
            return
        }

        // Reads the shared instance rather than this one.
        val paywall = instance
        if (paywall != null && !paywall.shouldShowPaywall()) {
            runnable.run()
            return
        }

        // Any other activity gets the action run with no paywall.
        if (activity is MakeMeOldActivity) {
            (activity as MakeMeOldActivity).showPaywall(
                tag, true,
                DialogInterface.OnDismissListener { dialog: DialogInterface? ->
                    PaywallGate.runOnDismiss(
                        runnable,
                        dialog
                    )
                })
        } else {
            runnable.run()
        }
    }

    // The click count is checked against the key of the shared instance.
    fun shouldShowPaywall(): Boolean {
        // Example: a remote value of 3 gives false, false, true, then false on every later call,
        // because the test is equality rather than at least.
        clickCount++
        val showPaywallKey = instance?.showPaywallKey
        val number: Number? = if (showPaywallKey != null)
            RemoteConfigHelper.Companion.getInstance()
                .getLong(showPaywallKey)
        else
            null
        val showPaywallIndex = if (number != null) number.toInt() else null
        return showPaywallIndex != null && showPaywallIndex == clickCount
    }
}
