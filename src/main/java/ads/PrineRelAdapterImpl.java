/*
 * Holds one ad response and routes load, view creation, show, hide and destroy to per-format hooks
 * chosen by the item's m field: "banner", "native" or "native_install". Subclasses override only
 * the hooks they support; the defaults do nothing, return false or return null. load or
 * withResponseItem must set the item before the other dispatchers have anything to act on, and
 * destroy clears every reference afterwards.
 */
package ads;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.callback.AdEventListener;
import ads.callback.AdLoadListener;

import ad.cache.AdManager;
import ad.cache.AdLogger;

import java.lang.ref.WeakReference;

public abstract class PrineRelAdapterImpl implements PrineRelAdapter{
    public PrineRelViewBinder viewBinder;
    public Object adObject;
    public Object adView;
    public AdLoadListener listener;
    public long startTime;

    public boolean isShown = false;
    public boolean isRequested = false;
    public boolean isDestroyed = false;
    public boolean isClicked = false;
    public boolean isRewarded = false;
    public AdEventListener eventListener;
    public PrineRelBannerResponseItem responseItem;

    public void setEventListener(AdEventListener prineRelCallback) {
        this.eventListener = prineRelCallback;
    }

    /**
     * Reports true unless a subclass overrides it.
     */
    @Override public boolean isLoaded() {
        return true;
    }

    @Override public PrineRelBannerResponseItem getResponseItem() {
        return responseItem;
    }

    public void setViewBinder(PrineRelViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public void bindView(View adView, PrineRelViewBinder viewBinder) {
    }

    /**
     * Nulls the six references but leaves the isShown, isRequested, isDestroyed, isClicked and
     * isRewarded flags and startTime unchanged.
     */
    public final void reset() {
        adObject = null;
        adView = null;
        responseItem = null;
        listener = null;
        viewBinder = null;
        eventListener = null;
    }

    /**
     * With no item there is no format hook to call, so only reset runs. Otherwise reset still runs
     * after the hook even when the hook throws, because the exception is caught and printed.
     */
    @Override public final void destroy() {
        if (responseItem == null) {
            reset();
            return;
        }
        try {
            if (responseItem.m.equals("banner")) {
                destroyBanner();
            } else if (responseItem.m.equals("native")) {
                destroyNative();
            } else if (responseItem.m.equals("native_install")) {
                destroyNativeInstall();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        reset();
    }

    public void destroyBanner() {

    }

    public void destroyNative() {

    }

    public void destroyNativeInstall() {

    }

    public String getTitle() {
        return "";
    }

    public final View createView(LayoutInflater inflater, final PrineRelViewBinder viewBinder,
            WeakReference<Activity> parentRef, ViewGroup viewGroup) {
        // Returns null when no item is set, when m matches none of the three formats, or when the
        // hook throws. Banner views receive only the activity reference.
        if (responseItem == null) return null;
        try {
            if (responseItem.m.equals("banner")) {
                return createBannerView(parentRef);
            } else if (responseItem.m.equals("native")) {
                return createNativeView(inflater, viewBinder, parentRef, viewGroup);
            } else if (responseItem.m.equals("native_install")) {
                return createNativeInstallView(inflater, viewBinder, parentRef, viewGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public View createBannerView(WeakReference<Activity> parentRef) {
        return null;
    }

    public View createNativeView(LayoutInflater inflater, final PrineRelViewBinder viewBinder,
            WeakReference<Activity> parentRef, ViewGroup viewGroup) {
        return null;
    }

    public View createNativeInstallView(LayoutInflater inflater, final PrineRelViewBinder viewBinder,
            WeakReference<Activity> parentRef, ViewGroup viewGroup) {
        return null;
    }

    public boolean canDisplay(Activity activity) {
        return true;
    }

    /**
     * The listener and item are stored before dispatch so the load hooks can read them.
     */
    public final void load(PrineRelBannerResponseItem item,
            WeakReference<Activity> parentRef, final AdLoadListener listener) {
        this.listener = listener;
        this.responseItem = item;
        // Only a hook returning true counts as loaded; an unknown m runs no hook and reports
        // nothing.
        boolean isLoaded = false;
        try {
            if (responseItem.m.equals("banner")) {
                isLoaded = loadBanner(parentRef);
            } else if (responseItem.m.equals("native")) {
                isLoaded = loadNative(parentRef);
            } else if (responseItem.m.equals("native_install")) {
                isLoaded = loadNativeInstall(parentRef);
            }
        } catch (Exception e) {
            // A null item makes the m lookup throw; that is caught here and logged with an empty
            // id.
            AdLogger.logError("Request could not be started ..! " + (responseItem != null ? responseItem.i : ""));
            e.printStackTrace();
        }
        if(isLoaded){
            // Event code 1 is reported to AdManager only when the hook returned true.
            AdManager.getInstance().reportAdEvent(1, item);
        }
    }

    public boolean loadBanner(WeakReference<Activity> parentRef) {
        return false;
    }

    public boolean loadNative(WeakReference<Activity> parentRef) {
        return false;
    }

    public boolean loadNativeInstall(WeakReference<Activity> parentRef) {
        return false;
    }

    /**
     * Only banner and native have show hooks, so a native_install item or a missing item does
     * nothing.
     */
    public final void show() {
        if (responseItem != null && responseItem.m.equals("banner")) {
            showBanner();
        }
        else if (responseItem != null && responseItem.m.equals("native")) {
            showNative();
        }
    }

    public void showBanner() {
    }

    public void showNative() {
    }

    public void onBind(View adView, PrineRelViewBinder viewBinder) {
    }

    /**
     * Same dispatch as show: native_install and a missing item are ignored.
     */
    public final void hide() {
        if (responseItem != null && responseItem.m.equals("banner")) {
            hideBanner();
        }
        else if (responseItem != null && responseItem.m.equals("native")) {
            hideNative();
        }
    }

    public void hideBanner() {
    }

    public void hideNative() {
    }

    /**
     * Sets the item without touching the listener and returns this so calls can be chained.
     */
    public PrineRelAdapterImpl withResponseItem(PrineRelBannerResponseItem item) {
        this.responseItem = item;
        return this;
    }
}
