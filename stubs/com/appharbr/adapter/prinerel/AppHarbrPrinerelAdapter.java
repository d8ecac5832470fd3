// Stand-in for AppHarbr's adapter for the PrineRel network (com.appharbr.adapter.prinerel), no
// release served: init succeeds once on the main looper; every ad passes at once (DO_NOT_WAIT,
// the listener is not called).
package com.appharbr.adapter.prinerel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appharbr.sdk.adapter.AdQualityListener;
import com.appharbr.sdk.adapter.VerificationStatus;
import com.appharbr.sdk.configuration.AHSdkConfiguration;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.appharbr.sdk.engine.listeners.OnAppHarbrInitializationCompleteListener;

public final class AppHarbrPrinerelAdapter {
    public static final AppHarbrPrinerelAdapter INSTANCE = new AppHarbrPrinerelAdapter();

    private AppHarbrPrinerelAdapter() {
    }

    public void initializeSDK(Context context, AHSdkConfiguration config,
                              OnAppHarbrInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }

    public void onAdClosed(Object ad, AdFormat format) {
    }

    public void removeAd(Object ad, AdFormat format) {
    }

    public VerificationStatus verifyAd(Object ad, AdFormat format, Object view, int adSdkId,
                                       String creativeId, String clickUrl, Object extra1, Object extra2,
                                       Object extra3, AdQualityListener listener) {
        return VerificationStatus.DO_NOT_WAIT;
    }

    public String getAdapterVersion() {
        return "stand-in";
    }
}
