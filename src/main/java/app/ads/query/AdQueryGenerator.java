/*
 * Builds ad query signals with the Google Mobile Ads QueryInfo API. generateSignal builds an
 * AdRequest from the factory and wraps the callback and metadata in a SignalCallbackAdapter. It
 * places that adapter inside a QueryInfoCallback bound to the ad unit id and passes it to
 * QueryInfo.generate, which reports back later. generateSignalForFormat goes through
 * generateSignal, using the format's key as the id. requestFactory must be set before either
 * generate method is called.
 */
package app.ads.query;

import android.content.Context;

import adtype.AdType;

import app.ads.request.AdRequestFactory;

import signals.SignalCallbackAdapter;
import signals.SignalsCollector;
import signals.SignalsCollectorBase;
import signals.SignalsResult;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

public class AdQueryGenerator extends SignalsCollectorBase implements SignalsCollector {
    public AdRequestFactory requestFactory;

    public AdQueryGenerator(AdRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    @Override
    public void generateSignal(Context context, String adUnitId, AdType adFormat,
                               com.unity3d.scar.adapter.common.a_2 callback, SignalsResult queryInfoMetadata) {
        AdRequest request = requestFactory.build3();
        QueryInfoCallback queryCallback = new QueryInfoCallback(
                adUnitId,
                new SignalCallbackAdapter<>(callback, queryInfoMetadata)
        );

        // generate returns at once; the result reaches the caller's callback later, through
        // QueryInfoCallback's onSuccess or onFailure, so this method itself reports nothing.
        QueryInfo.generate(
                context,
                toAdFormat(adFormat),
                request,
                queryCallback
        );
    }

    // The format's key is used as the ad unit id
    @Override
    public void generateSignalForFormat(Context context, AdType adFormat,
                                        com.unity3d.scar.adapter.common.a_2 callback, SignalsResult queryInfoMetadata) {
        generateSignal(context, getFormatKey(adFormat), adFormat, callback, queryInfoMetadata);
    }

    /**
     * Only BANNER and REWARDED get their own format; every other AdType falls to INTERSTITIAL. A
     * null adFormat throws NullPointerException at the switch.
     */
    public AdFormat toAdFormat(AdType adFormat) {
        switch(adFormat) {
            case BANNER:
                return AdFormat.BANNER;
            case REWARDED:
                return AdFormat.REWARDED;
            default:
                return AdFormat.INTERSTITIAL;
        }
    }
}
