/*
 * Wraps the AppHarbr ad-quality SDK. initSdk builds a configuration from AdManager settings and
 * starts the SDK, and the SDK's listener sets the initialized and hasInitError flags.
 * notifyAdClosed, removeAd and verifyAd check those flags before forwarding an AdItem. verifyAd
 * maps the item's ad type to an AdFormat and its loaded placement's network name to an AppHarbr
 * SDK id, then asks AppHarbr to verify the creative. Whenever verification cannot run, the
 * callback still gets onSuccess, so a missing SDK or an unknown network never stops the ad flow.
 */
package app.adnetwork;

import android.util.Log;

import ad.cache.AdLogger;
import ad.cache.AdManager;

import prinerel.sdk.AdItem;

import app.config.BannerPlacement;

import com.appharbr.adapter.prinerel.AppHarbrPrinerelAdapter;
import com.appharbr.sdk.adapter.AdQualityListener;
import com.appharbr.sdk.adapter.VerificationStatus;
import com.appharbr.sdk.configuration.AHSdkConfiguration;
import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.appharbr.sdk.engine.listeners.OnAppHarbrInitializationCompleteListener;

import callback.AdCallback;

public class AppHarbrAdapter {

    /**
     * initialized becomes true only in the success callback; hasInitError stays true after a
     * reported failure, because onInitSuccess does not clear it.
     */
    public boolean initialized, hasInitError;

    public void initSdk() {
        AHSdkConfiguration.Builder builder = new AHSdkConfiguration.Builder(
            AdManager.getInstance().getConfiguration().getAppHarbrApiKey()
        );

        // The time limit is applied only when it is positive; zero or a negative value leaves the
        // SDK's own default.
        if (AdManager.getInstance().getConfiguration().getAppHarbrInterstitialTimeLimit() > 0)
            builder.withInterstitialAdTimeLimit(AdManager.getInstance().getConfiguration().getAppHarbrInterstitialTimeLimit());
        if (AdManager.getInstance().getConfiguration().isAppHarbrMuteAd())
            builder.withMuteAd(true);

        // Initialization completes asynchronously, so until onInitSuccess fires, the methods below
        // treat the SDK as not ready and skip their work.
        AppHarbrPrinerelAdapter.INSTANCE.initializeSDK(
            AdManager.getInstance().getContext(),
            builder.build(),
            new OnAppHarbrInitializationCompleteListener() {
                @Override
                public void onInitSuccess() {
                    initialized = true;
                    Log.w("AppHarbr", "AppHarbr sdk initilized ..!");
                }

                @Override
                public void onInitFailure(String error) {
                    hasInitError = true;
                    initialized = false;
                    AdLogger.warn(
                        "AppHarbr sdk initialization error : " +
                        "\n" +
                        "error code: " +
                        error
                    );
                }
            }
        );
    }

    /**
     * Reports the close as INTERSTITIAL whatever the item's ad type is.
     */
    public void notifyAdClosed(AdItem adItem) {
        if (!initialized || hasInitError) {
            AdLogger.warn(
                "AppHarbr onAdClosed - initialize sdk before onAdClosed ..!"
            );
            return;
        }
        AdLogger.info("AppHarbr onAdClosed called ..!");
        AppHarbrPrinerelAdapter.INSTANCE.onAdClosed(
            adItem,
            AdFormat.INTERSTITIAL
        );
    }

    public void removeAd(AdItem adItem) {
        if (!initialized || hasInitError) {
            AdLogger.warn(
                "AppHarbr removeAd - initialize sdk before removeAd ..!"
            );
            return;
        }
        AdLogger.info("AppHarbr removeAd called ..!");
        AdFormat adFormat = getAdFormat(adItem);
        AppHarbrPrinerelAdapter.INSTANCE.removeAd(
            adItem,
            adFormat != null ? adFormat : AdFormat.INTERSTITIAL
        );
    }

    /**
     * The callback acts as a gate: each early exit below calls notifySuccess, so the caller
     * continues even when verification is skipped.
     */
    public void verifyAd(AdItem adItem, AdCallback callback) {
        if (!initialized || hasInitError) {
            AdLogger.warn(
                "AppHarbr verifyAd - initialize sdk before verifyAd ..!"
            );
            notifySuccess(callback);
            return;
        }

          if (adItem==null) {
              AdLogger.warn(
                      "AppHarbr verifyAd - ad Item is null"
              );
              notifySuccess(callback);
              return;
          }

        AdFormat adFormat = getAdFormat(adItem);
        if (adFormat==null) {
            AdLogger.warn(
                    "AppHarbr verifyAd - ad format not available : "+adItem.getAdType()
            );
            notifySuccess(callback);
            return;
        }


        int adSdkId;
        String identifier;
        String url_to_open;
        // The loaded placement supplies the network name, the image URL used as the creative
        // identifier, and the target URL.
        BannerPlacement values = adItem.getLoadedPlacement();
        if(values==null || values.network==null){
            AdLogger.warn(
                    "AppHarbr verifyAd - loaded ad not found"
            );
            notifySuccess(callback);
            return;
        }else {
            adSdkId = getAdSdkId(values.network);
            identifier = values.imageUrl;
            url_to_open = values.targetUrl;
        }
        // getAdSdkId returns 0 for a network missing from its switch, for example "FOO" gives 0,
        // so verification is skipped.
        if (adSdkId == 0){
            AdLogger.warn(
                    "AppHarbr verifyAd - ad network not found : "+values.network+" - "+values.imageUrl
            );
            notifySuccess(callback);
            return;
        }

        AdLogger.info( "Appharbr verifyad called "+adFormat+" "+adSdkId+" "+identifier+" "+url_to_open);

        VerificationStatus verificationStatus =
            AppHarbrPrinerelAdapter.INSTANCE.verifyAd(
                adItem,
                adFormat,
                null,
                adSdkId,
                identifier,
                url_to_open,
                null,
                null,
                null,
                new AdQualityListener() {
                    // Both outcomes of the quality check resolve the callback as success, so an
                    // AppHarbr error does not block the ad.
                    @Override
                    public void onSuccess() {
                        notifySuccess(callback);
                    }

                    @Override
                    public void onError(String error) {
                        notifySuccess(callback);
                    }
                }
            );

        // With DO_NOT_WAIT, the callback is called here directly instead of waiting for the
        // quality listener.
        if (verificationStatus == VerificationStatus.DO_NOT_WAIT) {
            AdLogger.info(
                "Appharbr verification status DO_NOT_WAIT..!"
            );
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    public String getAdapterName() {
        return "";
    }

    public String getSdkVersion() {
        return AppHarbrPrinerelAdapter.INSTANCE.getAdapterVersion();
    }

    /**
     * Matches the ad type exactly against string literals, so a null type is fine; "app_open"
     * becomes SPLASH_SCREEN, and a null item or any other string gives null.
     */
    public final AdFormat getAdFormat(AdItem item){
        if(item==null){
            return null;
        }

        String adType = item.getAdType();
        if ("interstitial".equals(adType)) {
            return AdFormat.INTERSTITIAL;
        }
        if ("rewarded".equals(adType)) {
            return AdFormat.REWARDED;
        }
        if ("app_open".equals(adType)) {
            return AdFormat.SPLASH_SCREEN;
        }
        if ("banner".equals(adType)) {
            return AdFormat.BANNER;
        }
        return null;
    }

    public final void notifySuccess(AdCallback callback){
        if(callback!=null){
            callback.onSuccess();
        }
    }

    /**
     * Matching is case-sensitive. Several reseller names all map to GAM, and TIKTOK maps to
     * PANGLE. Switching on a null String throws NullPointerException, so callers must pass a
     * non-null name; verifyAd checks this first.
     */
    public final int getAdSdkId(String network) {
		switch (network) {
			case "MOBFOX":
				return AdSdk.MOBFOX.getId();

			case "NOKTA":
			case "PREMIUMADS":
			case "REKLAMUP":
			case "APPBRODA":
			case "MAKROO":
			case "ADX":
			case "ADREACT":
			case "COMMIT":
			case "A4G":
				return AdSdk.GAM.getId();

			case "VUNGLE":
				return AdSdk.VUNGLE.getId();

			case "TIKTOK":
				return AdSdk.PANGLE.getId();

			case "YANDEX":
				return AdSdk.YANDEX.getId();

			case "TAPJOY":
				return AdSdk.TAPJOY.getId();

			case "MINTEGRAL":
				return AdSdk.MINTEGRAL.getId();
			case "ADMOB":
				return AdSdk.ADMOB.getId();


			case "UNITYAD":
				return AdSdk.UNITY.getId();

			case "FYBER":
				return AdSdk.FYBER.getId();

			case "AMAZON":
				return AdSdk.AMAZON.getId();

			case "OGURY":
				return AdSdk.OGURY.getId();

			case "MYTARGET":
				return AdSdk.MYTARGET.getId();

			case "APPLOVIN":
				return AdSdk.APPLOVIN.getId();

			case "IRONSOURCE":
				return AdSdk.IRONSOURCE.getId();

			case "BIGO":
				return AdSdk.BIGO_ADS.getId();

			case "CHARTBOOST":
				return AdSdk.CHARTBOOST.getId();

			case "ADCOLONY":
				return AdSdk.ADCOLONY.getId();

			case "FACEBOOK":
				return AdSdk.FACEBOOK.getId();

			case "INMOBI":
				return AdSdk.INMOBI.getId();

			default:
				return 0;
		}
	}
}
