// Stand-in for AppLovin MAX interstitials (com.applovin.mediation.ads), not served here: loadAd()
// reports loaded on the main looper; showAd() opens StandInAdActivity, reports displayed and a
// small fixed revenue (also published as a "max_revenue_events" message), then hidden when that
// screen closes.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.stub.StandInAdActivity;

public class MaxInterstitialAd {
    private static final double REVENUE = 0.001;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final MaxAd ad;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.context = context;
        this.ad = new MaxAd() {
            public String getAdUnitId() { return adUnitId; }
            public String getNetworkName() { return "AppLovin stand-in"; }
            public double getRevenue() { return REVENUE; }
        };
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Every load succeeds here, whereas MAX can report a failed load through onAdLoadFailed, which
     * this stub never calls.
     */
    public void loadAd() {
        main.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        if (!ready) {
            main.post(() -> {
                if (listener != null) listener.onAdDisplayFailed(ad, new MaxError() {
                    public int getCode() { return -24; }
                    public String getMessage() { return "ad not ready"; }
                });
            });
            return;
        }
        ready = false;
        StandInAdActivity.show(context, () -> {
            if (listener != null) listener.onAdHidden(ad);
        });
        main.post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            Bundle event = new Bundle();
            event.putDouble("revenue", REVENUE);
            event.putString("network_name", ad.getNetworkName());
            event.putString("max_ad_unit_id", ad.getAdUnitId());
            event.putString("ad_format", "INTER");
            AppLovinCommunicator.getInstance(context).publish("max_revenue_events", event);
        });
    }
}
