/*
 * Runs the User Messaging Platform consent flow before ad-dependent startup work continues, and
 * separately answers whether consent applies. requestConsent skips the SDK for subscribed or
 * ads-disabled users; otherwise it refreshes consent info when ads cannot yet be requested or
 * display is forced, then loads and shows the form when status is REQUIRED or forced. Each path in
 * this code ends by running the caller's runnable once, whether the form was shown, not needed, or
 * failed to load or update. checkConsentStatus performs the same info update with no form and
 * reports a boolean through its listener. Elapsed milliseconds since each entry point are logged
 * along the way.
 */
package ads2

import android.app.Activity
import android.util.Log

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import java.util.Calendar

import app.media.AnalyticsTracker
import subscription.PremiumState
import ads.AdsDisabledState

class GoogleConsentManager {
    /**
     * Called only when the consent form fails to load, with the current canRequestAds value.
     */
    fun interface ConsentSuccessListener {
        fun onSuccess(canRequestAds: Boolean)
    }

    /**
     * Called only when the consent info update inside requestConsent fails, with the SDK's error
     * code and message.
     */
    fun interface ConsentFailureListener {
        fun onFailure(errorCode: Int, message: String)
    }

    /**
     * isRequired is true for status REQUIRED or OBTAINED; false for subscribers, ads-disabled
     * users, any other status and update failures.
     */
    fun interface ConsentCheckListener {
        fun onResult(isRequired: Boolean)
    }

    companion object ConsentHelper {
        /**
         * Returns the companion itself so callers can use an instance-style call.
         */
        fun getInstance() = this

        /**
         * runnable is the continuation: it runs synchronously on the early returns and later from
         * SDK callbacks otherwise, so callers cannot assume it has run when this returns.
         */
        fun requestConsent(
            runnable: Runnable,
            activity: Activity,
            forceToShow: Boolean,
            successListener: ConsentSuccessListener,
            failureListener: ConsentFailureListener
        ) {
            Log.d("MYM_Splash_Async", "google consent: started")
            AnalyticsTracker.logEvent(activity, "google consent: started")
            // Start time; each later log subtracts it to report elapsed milliseconds.
            val time2 = Calendar.getInstance().timeInMillis

            // Subscribers and ads-disabled users bypass the SDK entirely, and neither listener is
            // called.
            if (PremiumState.isSubscribed() || AdsDisabledState.isDisabled()) {
                Log.d("MYM_GoogleConsent", "google consent: not required(subscribed or ads disabled)")
                runnable.run()
                return
            }

            // Every request carries EEA debug geography; checkConsentStatus builds the same
            // settings.
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build()
            val params = ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
            Log.d("MYM_GoogleConsent", "google consent: before info: " + (Calendar.getInstance().timeInMillis - time2))
            val info = UserMessagingPlatform.getConsentInformation(activity)
            Log.d("MYM_GoogleConsent", "google consent: after info: " + (Calendar.getInstance().timeInMillis - time2))

            // Example: canRequestAds true with forceToShow false skips the update and runs the
            // runnable at once; forceToShow true always refreshes, even after consent was given.
            if (!info.canRequestAds() || forceToShow) {
                val t = time2
                // Success moves on to form loading; failure notifies the failure listener and
                // still runs the runnable.
                info.requestConsentInfoUpdate(
                    activity,
                    params,
                    { loadConsentForm(info, forceToShow, runnable, activity, t, successListener) },
                    { formError -> onConsentFailed(failureListener, activity, t, runnable, formError) })
                return
            }

            Log.d("MYM_GoogleConsent", "google consent: info.canRequestAds()=true(forceToShow=false)")
            runnable.run()
        }

        /**
         * Runs from the update's success callback, so consentStatus reflects the refreshed info.
         */
        private fun loadConsentForm(
            info: ConsentInformation,
            forceToShow: Boolean,
            myRunnable: Runnable,
            activity: Activity,
            time2: Long,
            successListener: ConsentSuccessListener
        ) {
            // With forceToShow the form loads even when status is OBTAINED or NOT_REQUIRED.
            if (info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED || forceToShow) {
                // A failure to load the form is reported through the success listener.
                UserMessagingPlatform.loadConsentForm(
                    activity,
                    { form -> showConsentForm(activity, time2, myRunnable, form) },
                    { formError -> onConsentSuccess(successListener, info, time2, activity, myRunnable, formError) })
                return
            }
            // The runnable runs before the analytics event and log, so its synchronous work
            // happens first.
            myRunnable.run()
            AnalyticsTracker.logEvent(activity, "google_consent_not_required")
            Log.d("MYM_Splash_Async", "google consent: not required(forceToShow=false): " + (Calendar.getInstance().timeInMillis - time2))
        }

        /**
         * Records that the form was seen before showing it; the runnable waits until the form is
         * dismissed.
         */
        private fun showConsentForm(activity: Activity, time2: Long, myRunnable: Runnable, form: ConsentForm) {
            AnalyticsTracker.logEvent(activity, "google_consent_seen")
            form.show(activity) { formError -> onConsentFormDismissed(time2, myRunnable, formError) }
        }

        /**
         * Continues startup whether or not a formError came back.
         */
        private fun onConsentFormDismissed(time2: Long, myRunnable: Runnable, formError: FormError?) {
            Log.d("MYM_Splash_Async", "google consent: show: " + (Calendar.getInstance().timeInMillis - time2))
            myRunnable.run()
        }

        /**
         * Reached only from the form load failure callback; the listener gets the current
         * canRequestAds, then the runnable runs.
         */
        private fun onConsentSuccess(
            successListener: ConsentSuccessListener,
            info: ConsentInformation,
            time2: Long,
            activity: Activity,
            myRunnable: Runnable,
            formError: FormError?
        ) {
            successListener.onSuccess(info.canRequestAds())
            Log.d("MYM_Splash_Async", "google consent: success: " + (Calendar.getInstance().timeInMillis - time2))
            AnalyticsTracker.logEvent(activity, "google_consent_success")
            myRunnable.run()
        }

        private fun onConsentFailed(
            consentFailureListener: ConsentFailureListener,
            activity: Activity,
            time2: Long,
            myRunnable: Runnable,
            formError: FormError
        ) {
            // Order: listener first, then analytics with the SDK message appended to the event
            // name, then the runnable.
            consentFailureListener.onFailure(formError.errorCode, formError.message)
            AnalyticsTracker.logEvent(activity, "google_consent_failed:" + formError.message)
            Log.d("MYM_Splash_Async", "google consent: failed!: " + (Calendar.getInstance().timeInMillis - time2))
            myRunnable.run()
        }

        /**
         * Unlike requestConsent, this always refreshes consent info and never loads or shows a
         * form; the listener is called once, from the early return or an SDK callback.
         */
        fun checkConsentStatus(activity: Activity, listener: ConsentCheckListener) {
            val time = Calendar.getInstance().timeInMillis
            if (PremiumState.isSubscribed() || AdsDisabledState.isDisabled()) {
                listener.onResult(false)
                return
            }

            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build()

            val params = ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()

            Log.d("MYM_GoogleConsent", "google consent check: before info: " + (Calendar.getInstance().timeInMillis - time))
            val info = UserMessagingPlatform.getConsentInformation(activity)
            Log.d("MYM_GoogleConsent", "google consent check: after info: " + (Calendar.getInstance().timeInMillis - time))

            info.requestConsentInfoUpdate(
                activity,
                params,
                { onConsentStatusChecked(time, info, listener) },
                { formError -> onConsentStatusFailed(time, listener, formError) }
            )
        }

        private fun onConsentStatusChecked(time: Long, info: ConsentInformation, listener: ConsentCheckListener) {
            Log.d("MYM_GoogleConsent", "google consent check: success: " + (Calendar.getInstance().timeInMillis - time))
            // Example: REQUIRED or OBTAINED gives true; NOT_REQUIRED or UNKNOWN gives false.
            listener.onResult(
                info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED ||
                        info.consentStatus == ConsentInformation.ConsentStatus.OBTAINED
            )
        }

        private fun onConsentStatusFailed(time: Long, listener: ConsentCheckListener, formError: FormError) {
            Log.d("MYM_GoogleConsent", "google consent check: failure: " + (Calendar.getInstance().timeInMillis - time))
            // An update failure reports the same false as "not required", so callers cannot tell
            // the two apart.
            listener.onResult(false)
        }
    }
}
