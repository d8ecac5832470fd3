/*
 * Reads the install referrer once through the install referrer client library and stores it in
 * AdPrefs with a marker suffix. startTracking first calls shouldTrack, which requires a loaded
 * configuration with the feature enabled, no stored referrer and an install less than three days
 * old. Only then is the connection opened, and the referrer is read inside the setup callback.
 */
package ad.cache;

import prinerel.sdk.base.InstallReferrerReceiver;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerTracker {

    public InstallReferrerClient referrerClient;

    public final boolean shouldTrack() {
        if (SdkManager.getInstance().getConfiguration() == null) return false;

        if (!SdkManager.getInstance().getConfiguration().isInstallReferrerEnabled()) return false;


        if (AdPrefs.getInstance().hasInstallReferrer()) return false;

        // 3*24*60*60*1000 is 259200000 ms, which fits in an int; past that age the referrer is no
        // longer requested.
        if (DeviceInfo.getInstance().getInstallTime() + (3 * 24 * 60 * 60 * 1000) < System.currentTimeMillis())
            return false;

        return true;
    }

    public void startTracking() {

        if (!shouldTrack()) return;

        referrerClient = InstallReferrerClient.newBuilder(SdkManager.getInstance().getContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only the OK code is handled; any other code stores nothing, so a later
                // startTracking call can try again.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            // AdPrefs is initialized with the SDK context before the write, and
                            // the referrer is stored with "&amr_camp_tracked" appended.
                            AdPrefs.init(SdkManager.getInstance().getContext());
                            AdPrefs.getInstance().setInstallReferrer(referrerUrl+"&amr_camp_tracked");
                            InstallReferrerReceiver.e(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
