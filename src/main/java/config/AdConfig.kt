/*
 * Parcelable so an implementation can travel inside an Intent extra, as ImagePicker sends it under
 * "ads"; banner and native ads both fill a LinearLayout the caller supplies.
 */
package config

import android.app.Activity
import android.os.Parcelable
import android.widget.LinearLayout

/** The ads a screen may be handed in its "ads" extra: a banner, an interstitial before an action, a native ad. */
interface AdConfig : Parcelable {
    fun showBanner(activity: Activity, container: LinearLayout)

    /** Runs onDone after the ad, or at once when none is shown. */
    fun showInterstitial(activity: Activity, onDone: Runnable, frequencyKey: String, placement: String)

    fun showNativeAd(activity: Activity, container: LinearLayout)
}
