// Stand-in for the PrineRel SDK's full-screen native ad screen
// (prinerel.sdk.housead.NativeInterstitialAd, obfuscated d() kept as called), not in the tree:
// shows the ad view handed to d() and reports "closed" when the screen finishes.
package prinerel.sdk.housead;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ads.callback.AdCloseCallback;

public class NativeInterstitialAd extends Activity {
    private static View adView;
    private static AdCloseCallback closeCallback;

    public static void d(View view, AdCloseCallback callback) {
        adView = view;
        closeCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (adView == null) {
            finish();
            return;
        }
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        setContentView(adView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && closeCallback != null) {
            AdCloseCallback callback = closeCallback;
            closeCallback = null;
            adView = null;
            callback.onResult("closed");
        }
    }
}
