/*
 * Builds an InterstitialHelper for one activity through chained setters. The helper is created at
 * once, so each added adapter goes straight into it. Both listeners wait here until build() passes
 * them on and starts loading.
 */
package ads2

import android.app.Activity
import android.content.Intent

class InterstitialBuilder(activity: Activity) {
    private val helper: InterstitialHelper
    private var listener: InterstitialHelper.InterstitialCallback? = null
    private var displayListener: InterstitialHelper.DisplayListener? = null
    private var nextIntent: Intent? = null

    init {
        helper = InterstitialHelper(activity)
    }

    fun addAdapter(interstitialAdapter: InterstitialAdapter?): InterstitialBuilder {
        // A null adapter throws NullPointerException here; it is not ignored.
        helper.addAdapter(interstitialAdapter!!)
        return this
    }

    fun build(): InterstitialHelper {
        return helper.build(listener, null, displayListener)
    }

    fun setDisplayListener(listener: InterstitialHelper.DisplayListener?): InterstitialBuilder {
        displayListener = listener
        return this
    }

    fun setListener(listener: InterstitialHelper.InterstitialCallback?): InterstitialBuilder {
        this.listener = listener
        return this
    }

    fun setNextIntent(intent: Intent?): InterstitialBuilder {
        nextIntent = intent
        helper.setNextIntent(intent)
        return this
    }
}
