// Stand-in for AppLovin MAX inline ads (com.applovin.mediation.ads.MaxAdView), not served here: a
// plain labelled box, 50 dp high for a banner and 250 dp for an MREC (the native slot); loadAd()
// shows the label.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.mediation.MaxAdFormat;

public class MaxAdView extends TextView {
    private final MaxAdFormat format;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.format = format;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        int dp = format == MaxAdFormat.MREC ? 250 : 50;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (dp * context.getResources().getDisplayMetrics().density)));
    }

    public MaxAdFormat getAdFormat() {
        return format;
    }

    /**
     * No request is made and no listener is told, whereas MAX loads asynchronously and reports the
     * result through its listener.
     */
    public void loadAd() {
        setText(format == MaxAdFormat.MREC ? "Ad (native)" : "Ad (banner)");
    }
}
