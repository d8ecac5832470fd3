package app.adnetwork;

import android.util.Log;

import ad.cache.AdLogger;
import ad.cache.AdManager;
import ad.cache.AnomalyStore;
import ad.cache.PrineRelEvents;
import ads.PrineRelAdapterListener;

import com.adjust.sdk.Adjust;

/**
 * Adjust user id provider
 */
public class AdjustAdapter implements PrineRelAdapterListener {

    public String adjustId;

    /**
     * Only a non-null id that differs from the stored one is saved and sent; an unchanged id
     * causes no update.
     */
    @Override
    public void load() {
        //if not configured, return
        if (!AdManager.getInstance().isConfigured()) {
            AdLogger.warn("PrineRel must be init with configuration before using");
            return;
        }

        //refresh the adjust id
        this.fetchAdid();

        //if last adjust user id response is null
        if (adjustId == null) {
            Log.w("PRINEREL_LOG", "Adjust user id is null");
            return;
        }

        String saved = AnomalyStore.getInstance().getAdjustId();

        //if equal
        if (adjustId.equals(saved)) {
            return;
        }

        //save to cache the current
        AnomalyStore.getInstance().setAdjustId(adjustId);

        //post the update to backend
        PrineRelEvents.getInstance().sendUpdate();
    }

    @Override
    public String getAdapterName() {
        return Adjust.getSdkVersion();
    }

    @Override
    public String getAdapterVersion() {
        return "PRINEREL_internal.1.0.0";
    }

    /**
     * queries adjust id if adjust initialized
     *
     * @return the current adjust id
     */
    public final String fetchAdid() {
        try {
            if (Adjust.isEnabled()) {

                //set new user
                adjustId = Adjust.getAdid();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adjustId;
    }
}
