/*
 * Loads interstitial, rewarded and banner ads by building one loader per request and passing a
 * Runnable that starts it to l_2.a. All loaders share the AdRequestFactory built from the
 * publisher id in the constructor, plus the inherited d field and the caller's listener.
 * Interstitial and rewarded loaders are added to the inherited map b under the config's id only
 * from inside their AdLoadedCallback. An entry therefore appears when that callback runs, not when
 * loading starts. Banner loads pass no callback and are never stored.
 */
package app.scar;

import android.content.Context;
import android.widget.RelativeLayout;

import scarads.AdLoadedCallback;
import scarads.PaywallConfig;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.k_2;
import com.unity3d.scar.adapter.common.l_2;
import com.unity3d.scar.adapter.common.m_2;

import java.util.Map;

import loaders.BannerLoader;
import loaders.InterstitialLoader;
import loaders.RewardedLoader;

import app.ads.query.AdQueryGenerator;
import app.ads.request.AdRequestFactory;

import settings.AdRequestSettings;

public class ScarAdapter extends k_2 implements f_2 {
    /**
     * Built once per adapter; every loader created below receives this same factory instance.
     */
    public AdRequestFactory adSdk;
    public ScarAdapter(d_2<m_2> eventHandler, String publisherId) {
        super(eventHandler);
        adSdk = new AdRequestFactory(new AdRequestSettings(publisherId));

        // Must follow the factory assignment, since the generator is built from adSdk and would
        // otherwise receive null.
        a = new AdQueryGenerator(adSdk);
    }

    // Both accessors expose the same map of loaded ads, keyed by the ad's id
    public static Map getInterstitialMap(ScarAdapter adapter) {
        return adapter.b;
    }

    public static Map getRewardedMap(ScarAdapter adapter) {
        return adapter.b;
    }

    @Override
    public void d(Context context, PaywallConfig config, h_2 iAdListener) {
        // The loader is created on the calling thread; only its load call is wrapped in the
        // Runnable passed to l_2.a.
        InterstitialLoader loader = new InterstitialLoader(context, adSdk, config, d, iAdListener);
        l_2.a(
                new Runnable() {
                    @Override
                    public void run()
                    {
                        loader.load(
                                new AdLoadedCallback() {
                                    @Override
                                    public void onAdLoaded()
                                    {
                                        // Keyed by config.getId(), so loading again with the same
                                        // id replaces the earlier loader in the map.
                                        getInterstitialMap(ScarAdapter.this).put(config.getId(), loader);
                                    }
                                }
                        );
                    }
                }
        );
    }

    @Override
    public void f(Context context, PaywallConfig config, i_2 iAdListener)
    {
        RewardedLoader loader = new RewardedLoader(context, adSdk, config, d, iAdListener);
        l_2.a(
                new Runnable() {
                    @Override
                    public void run()
                    {
                        loader.load(
                                new AdLoadedCallback() {
                                    @Override
                                    public void onAdLoaded()
                                    {
                                        // Same keying as the interstitial path: a repeated id
                                        // overwrites the stored loader.
                                        getRewardedMap(ScarAdapter.this).put(config.getId(), loader);
                                    }
                                }
                        );
                    }
                }
        );
    }

    @Override
    public void g(Context context, RelativeLayout adContainer, PaywallConfig config, int width, int height, g_2 iAdListener)
    {
        BannerLoader loader = new BannerLoader(context, adContainer, adSdk, config, width, height, d, iAdListener);
        l_2.a(
                new Runnable() {
                    @Override
                    public void run()
                    {
                        // No AdLoadedCallback is passed, so banner loaders never enter the map.
                        loader.load(null);
                    }
                }
        );
    }
}
