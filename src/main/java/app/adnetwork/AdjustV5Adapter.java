/*
 * Asks the Adjust SDK for its device id and, if the id is non-null and differs from the one held
 * in AnomalyStore, stores it and calls PrineRelEvents.sendUpdate. load only logs a warning when
 * AdManager is not yet configured. The id arrives in a callback, so adjustId keeps its previous
 * value until the SDK answers.
 */
package app.adnetwork;

import android.util.Log;

import ad.cache.AdLogger;
import ad.cache.AdManager;
import ad.cache.AnomalyStore;
import ad.cache.PrineRelEvents;
import ads.PrineRelAdapterListener;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnAdidReadListener;

public class AdjustV5Adapter implements PrineRelAdapterListener {

    /**
     * last adjust id read from the SDK
     */
    public String adjustId;

    @Override
    public void load() {
        Log.w(
            "ADJUST",
            "v5 adapter setAdjustUserId"
        );

        //if not configured, return
        if (!AdManager.getInstance().isConfigured()) {
            AdLogger.warn("PrineRel must be init with configuration before using");
            return;
        }

        // The null check, comparison and save run inside the callback because the id is delivered
        // later; code placed after this call would still see the old adjustId.
        Adjust.getAdid(new OnAdidReadListener() {
            @Override
            public void onAdidRead(String adId) {
                adjustId = adId;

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
        });
    }

    @Override
    public String getAdapterName() {
        return "-";
    }

    @Override
    public String getAdapterVersion() {
        return "5.0.1.a47";
    }
}
