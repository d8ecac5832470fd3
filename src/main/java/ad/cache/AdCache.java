/*
 * Keeps one shared cache of loaded ad adapters, each stored as a CachedAd under its response
 * item's n value together with an absolute expiry time in epoch milliseconds. cacheAd checks the
 * adapter, releases the previous event listener through AdManager and stores the entry. takeAd
 * removes the entry and hands it back only while it is unexpired. The single instance is created
 * lazily under a lock.
 */
package ad.cache;

import prinerel.sdk.model.PrineRelBannerResponseItem;
import ads.PrineRelAdapter;
import app.config.CachedAd;

import java.util.concurrent.ConcurrentHashMap;

public class AdCache {

    public static AdCache instance;
    public static final Object lock = new Object();
    /**
     * Keyed by the response item's n value, so caching a second ad with the same key replaces the
     * first.
     */
    public ConcurrentHashMap<String,CachedAd> entries = new ConcurrentHashMap<>();

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    /**
     * @param forceExpiryTimeMillis set <=0 if expiry time should be calculated with default formula
     */
    public boolean cacheAd(String oldEventListener,long forceExpiryTimeMillis, PrineRelAdapter adapter) {
        // Nothing is stored and the old listener is left alone when the adapter has no response
        // item, its g is not positive, or it has not finished loading.
        if (adapter == null || adapter.getResponseItem() == null || adapter.getResponseItem().g <= 0 || !adapter.isLoaded()) {
            return false;
        }
        AdManager.getInstance().releaseListener(oldEventListener);
        adapter.getResponseItem().d0.s = true;
        if (adapter.getResponseItem() != null) {
            AdLogger.log(AdManager.class.getSimpleName() + " : Ad CACHED : " + adapter.getResponseItem().toString() + " oldEventListener : " + oldEventListener);
        }
        // A forceExpiryTimeMillis of zero or less falls back to computeExpiry; any other value is
        // stored as the absolute expiry that takeAd compares against the current time.
        entries.put(adapter.getResponseItem().n,new CachedAd(adapter.getResponseItem(),oldEventListener,forceExpiryTimeMillis <= 0 ? computeExpiry(adapter.getResponseItem()) : forceExpiryTimeMillis,adapter));
        return true;
    }

    public long computeExpiry(PrineRelBannerResponseItem prineRelBannerResponseItem) {
        long result;
        int minutes;

        long currentTimeMillis = System.currentTimeMillis();
        if(prineRelBannerResponseItem == null || prineRelBannerResponseItem.g <= 0) {
            minutes = 30;
        } else {
            minutes = prineRelBannerResponseItem.g;
        }
        // With g = 15 the result is now + 900000 ms; with no item or g <= 0 it is now + 30 minutes
        // (1800000 ms).
        result = currentTimeMillis + minutes * 60 * 1000;
        return result;
    }

    public CachedAd takeAd(String networkName) {
        CachedAd cachedAd = entries.get(networkName);
        // The entry is removed before the expiry check, so every lookup consumes it, and an
        // expired ad is dropped rather than returned.
        entries.remove(networkName);
        if(cachedAd == null || cachedAd.expiryTimeMillis <= System.currentTimeMillis()) {
            return null;
        }
        //TODO Cachte alınan reklam, eventlistener stop callback almalı mı ?
        return cachedAd;
    }

}
