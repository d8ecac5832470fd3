// Stand-in for the Unity SCAR adapter's banner loader (loaders.BannerLoader), not served here: a
// load reports loaded on the main looper.
package loaders;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ads.request.AdRequestFactory;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;
import scarads.AdLoadedCallback;
import scarads.PaywallConfig;

public class BannerLoader {
    public BannerLoader(Context context, RelativeLayout container, AdRequestFactory factory, PaywallConfig config,
                        int width, int height, d_2<?> handler, g_2 listener) {
    }

    /**
     * This stub requests no ad and never fails, unlike a real ad load.
     */
    public void load(AdLoadedCallback callback) {
        if (callback != null) com.unity3d.scar.adapter.common.l_2.a(callback::onAdLoaded);
    }
}
