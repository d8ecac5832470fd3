/*
 * Uploads stored revenue reports as one JSON body and retries with a growing delay on failure.
 * sendImpressions snapshots the stored reports, formats them with user, app, SDK, source and
 * country fields, and executes an AdRequest2. Its callback either prunes the sent reports or calls
 * onFailure, which raises retryCount and calls scheduleSend. isSending and isRetryPending are
 * shared with timer threads, so a new timer is not started while one is pending, and a firing
 * timer defers while a send is in progress.
 */
package ads;

import ad.cache.AdLogger;
import ad.cache.AdSdk;
import ad.cache.PrineRelEvents;
import ad.cache.AdPrefs;
import ad.cache.ConsentHelper;

import ads.callback.ResponseCallback;

import ads.net.AdRequest2;

import app.adnetwork.AppLovinRevenueAdapter;
import app.adnetwork.IronSourceAdapter;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PrineRelReporter {
    public boolean enabled;
    public long lastSentTime;
    public boolean isSending;
    public boolean isRetryPending;
    public boolean isScheduled;
    public String networkName;
    public int retryCount;
    /**
     * Added once per retry step when scheduleSend computes its delay.
     */
    public final long initialDelay = 10 * 1000; // 10 seconds
    /**
     * Base wait before a send; scheduleSend subtracts the time already elapsed since lastSentTime.
     */
    public long baseDelay = 15 * 1000; // 15 seconds
    public String sourceVersion = "";

    public PrineRelReporter() {
        retryCount = 0;
    }

    /**
     * Caches the label on the first call: "IRONSOURCE" for IronSourceAdapter subclasses, "MAX" for
     * AppLovinRevenueAdapter, otherwise empty. A networkName already set takes precedence.
     */
    public final String getNetworkName() {
        if (networkName != null) return networkName;
        if (this instanceof IronSourceAdapter) {
            networkName = "IRONSOURCE";
        } else if (this instanceof AppLovinRevenueAdapter) {
            networkName = "MAX";
        } else {
            networkName = "";
        }
        return networkName;
    }

    /**
     * Called from the send callbacks on a request error, a non-success response or a response
     * exception.
     */
    public final void onFailure() {
        // Each failure adds one more step of delay, up to 15 steps
        retryCount = Math.min(15, retryCount + 1);
        scheduleSend();
    }

    public void scheduleSend() {
        // A timer is already waiting, so starting another would duplicate the send.
        if (this.isRetryPending) return;
        this.isRetryPending = true;
        // Example: retryCount 2 and a send 5 s ago gives 15000 + 2*10000 - 5000 = 30000 ms. If the
        // last send is older than the whole wait, the delay floors at 1000 ms. At the cap of 15
        // retries it can reach 165000 ms.
        long delay = Math.max(1000L, baseDelay + retryCount * initialDelay - (System.currentTimeMillis() - lastSentTime));
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cleared first so the scheduleSend in the else branch is not stopped by its own
                // guard.
                isRetryPending = false;
                if(!isSending){
                    sendImpressions();
                } else {
                    // A send still in flight makes the timer wait another round instead of
                    // overlapping it.
                    scheduleSend();
                }
            }
        }, delay);
    }

    public void onSent() {

    }

    public void sendImpressions() {
        try {
            isSending = true;
            // Snapshot of the stored reports; the success callback uses its length to tell which
            // entries were sent.
            JSONArray csvArray = AdPrefs.getInstance().getRevenueReports();
            StringBuilder sb = new StringBuilder();

            if (csvArray != null && csvArray.length() > 0) {
                // Only sends that carry data update lastSentTime, which scheduleSend uses to
                // shorten the next wait.
                lastSentTime = System.currentTimeMillis();

                for (int i = 0; i < csvArray.length(); i++) {
                    // Each stored string is inserted as is into the RevenueReports array, so each
                    // must already be a JSON value. For example, entries A and B build "A,B,"
                    // here.
                    sb.append(csvArray.getString(i)).append(",");
                }

                // JSON verisini oluştur
                final String data;
                String format = "{"
                        + "\"User\":\"%s\","
                        + "\"AppVersion\":\"%s\","
                        + "\"SDKVersion\":\"%s\","
                        + "\"SourceVersion\":\"%s\","
                        + "\"Source\":\"%s\","
                        + "\"Country\":\"%s\","
                        + "\"RevenueReports\":[%s]"
                        + "}";

                String user = PrineRelEvents.getInstance().getUserId();
                String appVersion = ConsentHelper.getAppVersion(AdSdk.getInstance().getContext(), true);
                String sdkVersion = AdSdk.getInstance().getSdkVersion();
                String sourceVersion = this.sourceVersion;
                String source = getNetworkName();
                String country = AdPrefs.getInstance().getCountry() ;
                // Drops the trailing comma, so the body holds [A,B].
                String revenueReports = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";

                data = String.format(format,
                        user,
                        appVersion,
                        sdkVersion,
                        sourceVersion,
                        source,
                        country,
                        revenueReports
                );

                AdLogger.logDebug(getNetworkName() + " Impression sendImpression Data : " + data);

                String api = "";
                (new AdRequest2<JSONObject>(AdRequest2.RequestType.SEND_REV_SHARE_IMPRESSION, api,
                        new ResponseCallback<JSONObject>() {
                            @Override
                            public void onError(String arg0, Exception arg1) {
                                AdLogger.logWarning(getNetworkName() + " Impression sendImpression request onError : " + arg0);
                                // Cleared before onFailure so the retry timer is free to send
                                // again.
                                isSending = false;

                                onFailure();
                            }

                            @Override
                            public void onResponse(JSONObject arg0) {
                                AdLogger.logDebug(getNetworkName() + " Impression Response onResponse : " + arg0.toString());
                                try {
                                    // Only a true Success counts; then the reports sent are dropped,
                                    // those stored while the request was in flight stay, and
                                    // retryCount is reset.
                                    if (arg0.optBoolean("Success")) {
                                        // retryCount'u sıfırla
                                        retryCount = 0;
                                        AdPrefs prefs = AdPrefs.getInstance();
                                        synchronized (prefs) {
                                            JSONArray stored = prefs.getRevenueReports();
                                            prefs.clearRevenueReports();
                                            // Entries past the snapshot length were stored during
                                            // the request. For example, 3 sent and 5 stored now
                                            // re-saves the last 2.
                                            for (int i = csvArray.length(); i < stored.length(); i++) {
                                                prefs.saveImpressionRevenue(stored.getString(i), null);
                                            }
                                        }
                                    } else {
                                        Exception ex = new Exception("Sending Impression response : " + arg0.toString() + " data : " + data);
                                        AdLogger.logException(getNetworkName() + " Impression Response Fail: ", ex, true);
                                        onFailure();
                                    }
                                } catch (Exception e) {
                                    AdLogger.logException(getNetworkName() + " Impression Response Exception: ", e, true);
                                    onFailure();
                                }

                                // Reached after every response outcome, including caught
                                // exceptions. A retry timer that fires before this line
                                // reschedules itself instead of sending.
                                isSending = false;

                            }
                        })).execute(data);
            } else {
                // Nothing to send: the store is cleared, isSending is dropped and no retry is
                // scheduled.
                AdPrefs.getInstance().clearRevenueReports();
                isSending = false;
            }

        } catch (IllegalStateException e) {
            isSending = false;
            scheduleSend();
        } catch (Exception e) {
            e.printStackTrace();
            isSending = false;
            scheduleSend();
        }
    }
}
