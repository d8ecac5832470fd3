// Stand-in for Google UMP (com.google.android.ump), not served here: the form is a plain dialog
// with a consent and a do-not-consent button; either answer obtains consent, and the dialog's
// dismissal reports once, without error.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private final ConsentInformation info;

    ConsentForm(ConsentInformation info) {
        this.info = info;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        // Both buttons store OBTAINED, so refusing still reads as consent here, unlike the
        // library's form, which keeps the user's actual choice.
        new AlertDialog.Builder(activity)
                .setTitle("Ad consent")
                .setMessage("Allow personalised ads from this app's ad partners?")
                .setPositiveButton("Consent", (dialog, which) -> info.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED))
                .setNegativeButton("Do not consent", (dialog, which) -> info.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED))
                .setCancelable(false)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
