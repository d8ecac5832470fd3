/*
 * Shows an Adapty paywall in a full-screen dialog and closes it on a close action, a successful
 * purchase, a double back press or a load timeout. When the view is created, a timeout is
 * scheduled and the view configuration is requested for the stored paywall. A successful load
 * builds an AdaptyPaywallView, cancels the timeout and adds the view to the root layout. A failed
 * or missing load leaves dashboardView null, so the pending timeout later dismisses the dialog. A
 * nested listener turns paywall events into logs, messages on the root view and dismissals,
 * reading the fragment's binding directly.
 */
package com.syneno.selfiecamera.photographyapp23.adapty.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner

import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.ui.AdaptyPaywallView
import com.adapty.ui.AdaptyUI
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.adapty.utils.AdaptyResult
import com.syneno.selfiecamera.photographyapp23.adapty.R
import com.syneno.selfiecamera.photographyapp23.utils.R as UtilsR

import `in`.ActivityState

import j8.InsetsHelper

import tracking.WindowStyler

import qj.PaywallStore

import sj.DashboardBinding

import uj.UiHelper

class AdaptyDashboardDialogFragment : DialogFragment() {
    private val handler = Handler(Looper.getMainLooper())

    // Closes the dialog if the paywall view has not been loaded in time.
    private val timeoutRunnable = Runnable {
        if (dashboardView == null &&
            !ActivityState.isDead(activity) &&
            !ActivityState.isDetached(this)
        ) {
            dismiss()
        }
    }
    /**
     * Set in onCreateView; the listener callbacks and the load callback reach binding.root, so
     * they must not run before the view exists.
     */
    private lateinit var binding: DashboardBinding
    /**
     * Stays null until a configuration load succeeds and the activity is present; the timeout
     * checks it to tell whether loading finished.
     */
    private var dashboardView: AdaptyPaywallView? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Set on the first back key-up and cleared by a delayed post 2000 ms later; a second back
     * press while it is still true dismisses the dialog.
     */
    private var backPressedOnce = false
    private var isShowLoadingPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, UtilsR.style.FullScreenDialogStyle)
        // A non-cancelable dialog is not closed by the system's own back handling, so closing on
        // back goes only through the key listener set in onResume.
        setCancelable(false)
        // Missing arguments or a missing key yield false, which hides the loading view in
        // onCreateView.
        isShowLoadingPage =
            (arguments?.getBoolean("isShowLoadingPage") as? Boolean) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashboardBinding.inflate(layoutInflater)
        if (!isShowLoadingPage) {
            binding.loadingView.visibility = View.GONE
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        dismissListener?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Back has to be pressed twice within two seconds to close the dialog.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Acts on everything except ACTION_DOWN, so each physical press counts once, on
                // key up, rather than on both down and up.
                if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                    if (backPressedOnce) {
                        dismiss()
                        return@setOnKeyListener true
                    } else {
                        backPressedOnce = true
                        Toast.makeText(
                            activity,
                            activity?.getString(R.string.adapty_tap_again_to_close),
                            Toast.LENGTH_SHORT
                        ).show()
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.postDelayed({ backPressedOnce = false }, 2000)
                    }
                }
            }
            // Returning false passes the event on, but it does not close the dialog because
            // cancelation is turned off.
            false
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        activity?.let { WindowStyler.style(window, it) }
        // A color of 0 is fully transparent, so only the inflated layout is visible behind the
        // dialog window.
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If UiHelper.timeoutSeconds() returns 10, the runnable fires after 10 * 1000 = 10000 ms
        // unless a successful load removes it first.
        scheduleTimeout((UiHelper.timeoutSeconds() * 1000).toLong())
        loadViewConfiguration()
    }

    private fun attachPaywallView() {
        this.dashboardView?.let {
            binding.root.addView(it)
        }
    }

    private fun loadViewConfiguration() {
        val rootView = binding.root
        // Lets views added under the root, such as the paywall view, find a lifecycle owner
        // through the view tree; it must be set before attachPaywallView adds one.
        rootView.setViewTreeLifecycleOwner(viewLifecycleOwner)
        InsetsHelper.applyInsets(rootView, activity)
        // With no stored paywall nothing is requested, and the already scheduled timeout dismisses
        // the dialog.
        val paywall = PaywallStore.paywall ?: return
        Log.d("AdaptyLoad", "AdaptyUI.getViewConfiguration called")
        AdaptyUI.getViewConfiguration(paywall, UiHelper.locale()) { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val viewConfiguration = result.value
                    // When activity is null this assigns null, so attachPaywallView adds nothing
                    // even though the timeout has been removed.
                    this@AdaptyDashboardDialogFragment.dashboardView =
                        activity?.let { act ->
                            AdaptyUI.getPaywallView(
                                act,
                                viewConfiguration,
                                PaywallStore.tagResolver(),
                                PaywallEventListener(this@AdaptyDashboardDialogFragment, act)
                            )
                        }
                    Log.d("AdaptyLoad", "adaptyPaywallView loaded")
                    handler.removeCallbacks(timeoutRunnable)
                    attachPaywallView()
                }

                is AdaptyResult.Error -> {
                    // The timeout is not removed on this path, so after the message is shown the
                    // dialog still closes once the delay passes.
                    log("AdaptyUI.getViewConfiguration error = ${result.error.message}")
                    if (ActivityState.isDead(activity)) return@getViewConfiguration
                    val msg =
                        activity?.getString(R.string.adapty_view_configuration_not_loaded) +
                                " (${result.error.message})"
                    UiHelper.showMessage(
                        activity?.findViewById<View>(android.R.id.content),
                        msg
                    )
                }
            }
        }
    }

    private fun scheduleTimeout(delayMs: Long) {
        handler.postDelayed(timeoutRunnable, delayMs)
    }

    /**
     * The fragment is held in a field named context, and each override's own context parameter
     * shadows it; the methods therefore reach the fragment through this.context.
     */
    private class PaywallEventListener(
        private val context: AdaptyDashboardDialogFragment,
        val activity: FragmentActivity
    ) : AdaptyUiDefaultEventListener() {
        override fun onActionPerformed(
            action: AdaptyUI.Action,
            context: Context
        ) {
            log("onActionPerformed = $action")
            when (action) {
                // Only Close is acted on; Custom and OpenUrl actions are received and ignored.
                AdaptyUI.Action.Close -> this.context.dismiss()
                is AdaptyUI.Action.Custom -> {}
                is AdaptyUI.Action.OpenUrl -> {}
            }
        }

        override fun onLoadingProductsFailure(
            error: AdaptyError,
            context: Context
        ): Boolean {
            log("onLoadingProductsFailure error = ${error.message}")
            // Returns true in every branch, whether or not a message is shown.
            if (ActivityState.isDead(activity)) return true
            val msg =
                activity.getString(R.string.adapty_loading_products_failed) +
                        " (${error.message})"
            UiHelper.showMessage(this.context.binding.root, msg)
            return true
        }

        override fun onProductSelected(
            product: AdaptyPaywallProduct,
            context: Context
        ) {
            log("onProductSelected = ${product.productDetails.name}")
        }

        override fun onPurchaseFailure(
            error: AdaptyError,
            product: AdaptyPaywallProduct,
            context: Context
        ) {
            log("onPurchaseFailure error = ${error.message}")
            // The ActivityState check guards the getString and showMessage calls that follow it.
            if (ActivityState.isDead(activity)) return
            val msg =
                activity.getString(R.string.adapty_make_purchase_is_not_completed) +
                        " (${error.message})"
            UiHelper.showMessage(this.context.binding.root, msg)
        }

        override fun onPurchaseFinished(
            purchaseResult: AdaptyPurchaseResult,
            product: AdaptyPaywallProduct,
            context: Context
        ) {
            log("onPurchaseFinished purchaseResult = $purchaseResult")
            // Only Success and UserCanceled produce a message; any other purchase result is only
            // logged, and the dialog stays open.
            when {
                purchaseResult is AdaptyPurchaseResult.Success -> {
                    if (ActivityState.isDead(activity)) return
                    UiHelper.showMessage(
                        this.context.binding.root,
                        activity.getString(R.string.adapty_make_purchase_is_completed_successfully)
                    )
                    // The message is shown on the dialog's root view just before the dialog is
                    // dismissed.
                    this.context.dismiss()
                }

                purchaseResult is AdaptyPurchaseResult.UserCanceled -> {
                    if (ActivityState.isDead(activity)) return
                    UiHelper.showMessage(
                        this.context.binding.root,
                        activity.getString(R.string.adapty_make_purchase_is_user_cancelled)
                    )
                }
            }
        }

        override fun onPurchaseStarted(
            product: AdaptyPaywallProduct,
            context: Context
        ) {
            log("onPurchaseStarted")
        }

        override fun onRestoreFailure(
            error: AdaptyError,
            context: Context
        ) {
            log("onRestoreFailure = ${error.message}")
            val message = error.message
            // A failure with a null message shows nothing to the user.
            if (message != null && !ActivityState.isDead(activity)) {
                UiHelper.showMessage(
                    this.context.binding.root,
                    activity.getString(R.string.adapty_restore_failed) + " ($message)"
                )
            }
        }

        override fun onRestoreStarted(context: Context) {
            log("onRestoreStarted")
        }

        override fun onRestoreSuccess(
            profile: AdaptyProfile,
            context: Context
        ) {
            log("onRestoreSuccess")
        }
    }

    companion object {
        /**
         * Held in the companion, so all instances share one flag; this class sets it only to
         * false, in onDismiss.
         */
        var isShowing = false

        /**
         * Every entry is written under the same tag with a common prefix, so the dialog's events
         * can be filtered together.
         */
        private fun log(message: String) {
            Log.d("MYM_Adapty", "Dashboard dialog: $message")
        }
    }
}
