// Stand-in for Unity Ads SCAR adapter classes (com.unity3d.scar.adapter.common, obfuscated names kept
// as called), not served here: the SCAR adapter's load methods.
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import scarads.PaywallConfig;

public interface f_2 {
    /** loadInterstitialAd */
    void d(Context context, PaywallConfig config, h_2 listener);

    /** loadRewardedAd */
    void f(Context context, PaywallConfig config, i_2 listener);

    /** loadBannerAd */
    void g(Context context, RelativeLayout container, PaywallConfig config, int width, int height, g_2 listener);
}
