/*
 * Reports per-zone anomaly data kept in AnomalyStore, through one lazily created shared instance.
 * setAnomaly records data; checkAnomaly, when the configuration enables anomaly checks, sends a
 * report if the zone's stored string is non-empty. sendAnomalyReport rebuilds AnomalyData from
 * that string, stamps platform, app and device ids, posts it, then clears the zone's entry. The
 * mSending flag drops any report requested while another is still awaiting its callback.
 */
package ad.cache;

import app.config.AnomalyData;
import callback.ResponseCallback;
import org.json.JSONObject;
import request.AdRequest2;

public class AnomalyReporter {
    public static AnomalyReporter Instance;
    public static final Object Lock = new Object();
    // Set while a report is in flight so only one is sent at a time.
    public boolean mSending;

    public static AnomalyReporter getInstance() {
        if (Instance == null) {
            synchronized (Lock) {
                if (Instance == null) {
                    Instance = new AnomalyReporter();
                }
            }
        }
        return Instance;
    }


    /**
     * Stores the data whether or not anomaly checking is enabled.
     */
    public void setAnomaly(AnomalyData anomalyData)
    {
        Logger2.debug("Setting Anomaly For Zone: "+anomalyData.toString());
        AnomalyStore.getInstance().setAnomaly(anomalyData);
    }

    /**
     * Does nothing when anomaly checking is disabled, leaving stored data in place.
     */
    public void clearAnomalyData(String zoneId){

        if(AdManager.getInstance().getConfiguration().isAnomalyCheckEnabled()) {

            Logger2.debug("Clearing Anomaly Data For Zone : " + zoneId);
            AnomalyStore.getInstance().clearAnomaly(zoneId);

        }
    }

    public void checkAnomaly(String zoneId) {

        if(AdManager.getInstance().getConfiguration().isAnomalyCheckEnabled()) {
            Logger2.debug("Checking Anomaly For Zone: " + zoneId);
            // An empty stored string means no anomaly for the zone.
            if (!AnomalyStore.getInstance().getAnomaly(zoneId).equals("")) {
                Logger2.warning("Anomaly Detected");
                sendAnomalyReport(zoneId);
            }
        }
    }

    public final void sendAnomalyReport(final String zoneId){

        Logger2.debug("Sending Anomaly Report");

        try {
            // A second report while one is in flight is dropped, not queued.
            if (mSending)
                return;

            mSending = true;

            String AnomalyReportString = AnomalyStore.getInstance().getAnomaly(zoneId);

            AnomalyData data = new AnomalyData(AnomalyReportString);

            // These values replace whatever the stored string carried in those fields.
            data.platform="and";
            data.appId = AdManager.getInstance().getAppId();
            data.deviceId= DeviceInfo.getInstance().getDeviceId();

            new AdRequest2<JSONObject>(AdRequest2.RequestType.SEND_ANOMALY_REPORT, "", new ResponseCallback<JSONObject>() {

                @Override
                public void onError(String errorDescription, Exception ex) {

                    Logger2.error("sendAnomalyReport : " + errorDescription + " " + (ex != null ? ex.getMessage() : "ex null"));
                    mSending = false;
                }

                @Override
                public void onSuccess(JSONObject response) {


                    Logger2.debug("PrineRelAnomalyReportResponse:"+response.toString());
                    mSending =false;
                }

            }).send(new String[]{"{" + data.toString() + "}"});

            // Cleared as soon as the request is issued, whatever the callback later reports.
            AnomalyStore.getInstance().clearAnomaly(zoneId);

        } catch (IllegalStateException e) {
            // Resetting mSending here keeps one failed attempt from blocking every later report.
            e.printStackTrace();
            mSending = false;
        } catch (Exception e) {
            e.printStackTrace();
            mSending = false;
        }
    }
}
