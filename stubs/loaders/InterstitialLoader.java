// Stand-in for the Unity SCAR adapter's interstitial loader (loaders.InterstitialLoader), not served here: a
// load reports loaded on the main looper.
package loaders;

import android.content.Context;

import app.ads.request.AdRequestFactory;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.h_2;
import scarads.AdLoadedCallback;
import scarads.PaywallConfig;

public class InterstitialLoader {
    public InterstitialLoader(Context context, AdRequestFactory factory, PaywallConfig config, d_2<?> handler, h_2 listener) {
    }

    /**
     * This stub requests no ad and never fails, unlike a real ad load.
     */
    public void load(AdLoadedCallback callback) {
        if (callback != null) com.unity3d.scar.adapter.common.l_2.a(callback::onAdLoaded);
    }
}
