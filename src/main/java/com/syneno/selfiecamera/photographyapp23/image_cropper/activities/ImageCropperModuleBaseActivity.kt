/*
 * Gives BaseModuleActivity the image_cropper module key and the flag key names for banner,
 * interstitial, native and subscription in this module.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper.activities

import com.syneno.selfiecamera.photographyapp23.base.activities.BaseModuleActivity

abstract class ImageCropperModuleBaseActivity : BaseModuleActivity() {
    override fun getBannerEnabledKey(): String {
        return "image_cropper_banner_enabled"
    }

    override fun getInterstitialEnabledKey(): String {
        return "image_cropper_inters_enabled"
    }

    override fun getNativeEnabledKey(): String {
        return "image_cropper_native_enabled"
    }

    override fun getSubscriptionEnabledKey(): String {
        return "image_cropper_subscription_enabled"
    }

    override fun getModuleKey(): String {
        return "image_cropper"
    }

    fun runAfterAdCheck(runnable: Runnable) {
        // Passes false and null as the first two arguments of runWhenAdSlotAvailable; only the
        // runnable comes from the caller.
        super.runWhenAdSlotAvailable(false, null, runnable)
    }
}
