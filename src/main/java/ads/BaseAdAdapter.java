/*
 * Routes an ad's lifecycle by comparing the string in responseItem.m with "video", "banner",
 * "native"/"native_install" and "offerwall". load, show and destroy each call the matching hook,
 * and every hook is empty here, so a subclass supplies that behaviour. Native ads are handled in
 * this class. loadNative gives the wired PrineRelAdapterImpl a view binder and loads through it.
 * showNative builds a view from the object held in nativeView, binds it through adapter and starts
 * the NativeInterstitialAd activity. load must run before show, because show reads responseItem
 * without a null check.
 */
package ads;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.R;
import prinerel.sdk.housead.NativeInterstitialAd;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import ad.cache.AdLogger;
import ad.cache.AdManager;
import ad.cache.PrineRel;
import ad.cache.AdRecorder;

import ads.callback.AdCallback;
import ads.callback.AdCloseCallback;
import ads.callback.AdListener;

import java.lang.ref.WeakReference;

public abstract class BaseAdAdapter implements PrineRelAdapter {


    public WeakReference<Activity> activityRef;

    /**
     * Set by load and nulled by clearReferences; receives onAdFailed from loadNative and
     * onAdClosed when the native interstitial closes.
     */
    public AdListener listener;
    public boolean available;

    public boolean responseItemChanged;
    public PrineRelBannerResponseItem responseItem;
    /**
     * Set by show just before the format's show hook runs; nothing in this class resets it.
     */
    public boolean shown;
    /**
     * Native ads load and bind through this adapter. loadNative reports failure when it is null,
     * and destroyAdapter destroys it and drops the reference.
     */
    public PrineRelAdapterImpl adapter;
    public boolean started;

    /**
     * Both are nulled by clearReferences; of the two, only nativeView is read in this class.
     */
    public Object nativeAd;
    public Object nativeView;

    public String getTag() {
        return "";
    }

    /**
     * listener and responseItem are stored before dispatching so that the hooks and loadNative can
     * read them. A format matching none of the four strings starts nothing but still reaches the
     * tracking call. Any exception, including one from a null item or null m, is logged with the
     * item's i value (empty text when the item is null) and is not rethrown.
     */
    public final void load(PrineRelBannerResponseItem responseItem, WeakReference<Activity> activity, AdListener listener) {
        this.listener = listener;
        this.responseItem = responseItem;
        try {
            if (responseItem.m.equals("video")) {
                onVideoRequest();
            } else if (responseItem.m.equals("banner")) {
                onBannerRequest();
            } else if (responseItem.m.equals("native") ||
                    responseItem.m.equals("native_install")) {
                loadNative();
            } else if (responseItem.m.equals("offerwall")) {
                onOfferwallRequest();
            }

            // Tracking runs only when the request above did not throw and i is set.
            if (responseItem.i != null)
                AdManager.getInstance().track(1, this.responseItem);
        } catch (Exception ex) {
            AdLogger.logError("Request could not be started - FS ..! " + (this.responseItem != null ? this.responseItem.i : ""));
            ex.printStackTrace();
        }
    }


    /**
     * shown is set before each hook, so it already reads true inside the hook; an unknown format
     * leaves shown unchanged and calls nothing.
     */
    public final void show() {
        if (responseItem.m.equals("video")) {
            shown = true;
            onVideoShow();
        } else if (responseItem.m.equals("banner")) {
            shown = true;
            onBannerShow();
        } else if (responseItem.m.equals("native") ||
                responseItem.m.equals("native_install")) {
            shown = true;
            showNative();
        } else if (responseItem.m.equals("offerwall")) {
            shown = true;
            onOfferwallShow();
        }
    }


    /**
     * The view is created for the activity that PrineRel currently reports and uses the viewBinder
     * held by nativeView, while the binding goes through adapter.
     */
    public final void showNative() {

        // nativeView must hold an PrineRelAdapterImpl here; the cast fails otherwise.
        View adView = ((PrineRelAdapterImpl)nativeView).createView(LayoutInflater.from(PrineRel.getInstance().getActivity()), ((PrineRelAdapterImpl)nativeView).viewBinder, new WeakReference<Activity>(PrineRel.getInstance()
                .getActivity()), null);

        adapter.bindView(adView, ((PrineRelAdapterImpl)nativeView).viewBinder);
        // The close callback forwards to listener only when destroy has not yet cleared it.
        NativeInterstitialAd.d(adView, new AdCloseCallback() {

            @Override
            public void onResult(String result) {
               if(listener != null)
                   listener.onAdClosed(BaseAdAdapter.this);
            }
        });
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Context that is not
        // an Activity, which getContext may return.
        Intent intent = new Intent(PrineRel.getInstance().getContext(), NativeInterstitialAd.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PrineRel.getInstance()
                .getContext()
                .startActivity(intent);
    }


    /**
     * Use this method when necessary to destroy ad
     */
    @Override
    public final void destroy() {
        PrineRelBannerResponseItem item = responseItem;
        // With no item, no hook can be chosen and there is nothing to record, so only the
        // references are cleared.
        if (item == null) {
            clearReferences();
            return;
        }

        // Hook failures are printed and swallowed, so the event is still recorded and the
        // references are still cleared.
        try {
            if (item.m.equals("video")) {
                onVideoDestroy();
            } else if (item.m.equals("banner")) {
                onBannerCleanup();
            } else if (item.m.equals("native") ||
                    item.m.equals("native_install")) {

                destroyAdapter();

            } else if (item.m.equals("offerwall")) {
                onOfferwallDestroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            AdRecorder.getInstance()
                    .recordEvent(item)
                    .sendEvent(item.p);
        } catch (Exception ex) {
            // Recording failures are ignored
        }
        // clearReferences keeps responseItem, so it is nulled here; a second destroy then takes
        // the early-return path.
        responseItem = null;
        clearReferences();
    }

    /**
     * Nulling adapter after destroying it turns a repeated call into a no-op, and a later
     * loadNative then reports onAdFailed.
     */
    public final void destroyAdapter() {
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }


    public void onVideoRequest() {
    }

    public void onVideoShow() {

    }

    /**
     * destroy implementation for video
     */

    public void onVideoDestroy() {
    }

    /**
     * Banner logic starts from here
     */

    public void onBannerRequest() {
    }


    public void onBannerShow() {

    }

    public void onBannerCleanup() {

    }

    /**
     * Offerwall logic starts from here
     */

    public void onOfferwallRequest() {
    }


    public void onOfferwallShow() {

    }

    public void onOfferwallDestroy() {

    }

    /**
     * Returns true without checking any load state.
     */
    @Override
    public boolean isLoaded() {
        return true;
    }

    /**
     * Clears the listener, the activity reference and the native objects.
     * The response item is kept.
     */

    private void clearReferences() {
        listener = null;
        activityRef = null;

        nativeView = null;
        nativeAd = null;
    }


    @Override
    public PrineRelBannerResponseItem getResponseItem() {
        return responseItem;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public BaseAdAdapter setResponseItem(PrineRelBannerResponseItem responseItem) {
        this.responseItem = responseItem;
        return this;
    }

    public BaseAdAdapter setAdapter(PrineRelAdapterImpl adapter) {
        this.adapter = adapter;
        return this;
    }


    /**
     * setAdapter must have been called beforehand; otherwise listener receives onAdFailed and
     * nothing loads.
     */
    public final void loadNative() {
        if (adapter == null) {
            listener.onAdFailed(this);
            return;
        }
        // The binder is built for the prinerel_native_full layout and its ad_* view ids, and is
        // set on the adapter before loading.
        PrineRelViewBinder viewBinder = new PrineRelViewBinder.b_2(R.layout.prinerel_native_full).u(R.id.ad_app_icon)
                .A(R.id.ad_headline)
                .s(R.id.ad_call_to_action)
                .z(R.id.ad_body)
                .q(R.id.ad_attribution)
                .w(R.id.ad_image)
                .v(true)
                .y(R.id.ad_privacy_icon)
                .r();
        adapter.setViewBinder(viewBinder);

        // The AdCallback passed here overrides no methods.
        adapter.load(responseItem, new WeakReference<Activity>(PrineRel.getInstance()
                .getActivity()), new AdCallback() {


        });
    }
}
