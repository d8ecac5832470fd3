/*
 * Sets the app up once per process. onCreate builds the subscription manager with the string
 * "premium" and a tile design of five feature strings. It then starts the rating, paywall, cropper
 * and launcher-notification setups. The manager stays in revenueSdk, and StartActivity reads it
 * through getInstance().getRevenueSdk() as its subscription source. The other overrides only give
 * the base application its remote-config defaults and resource ids; the two that return null
 * supply no value.
 */
package com.syneno.selfiecamera.photographyapp23

import android.content.Intent
import app.config.RateConfig
import app.core.RemoteConfigDefaults
import app.paywall.PaywallGate
import app.subscription.PaywallConfig
import app.ui.tile.SubscriptionManager
import app.ui.tile.TileBuilder
import com.syneno.selfiecamera.photographyapp23.activities.MainActivity
import com.syneno.selfiecamera.photographyapp23.base.application.BaseApplication
import com.syneno.selfiecamera.photographyapp23.image_cropper.CropperConfig
import com.syneno.selfiecamera.photographyapp23.launchernotification.MymLauncherNotification
import launcheritems.LauncherItem

class MyApplication : BaseApplication() {

    /**
     * Null until onCreate has run; getRevenueSdk hands out this same object.
     */
    private var revenueSdk: SubscriptionManager? = null

    override fun getLibraryConfig(): HashMap<String, Any> = RemoteConfigDefaults.getDefaults()

    override fun getNameResId(): Int? = R.string.onesignal_app_id

    override fun getAdaptyCode(): Int? = null

    override fun getAdaptyKey(): String? = null

    override fun getAdjustEnvironment(): Int = R.string.adjust_token

    override fun onCreate() {
        super.onCreate()
        // Built after super.onCreate, so the base application's setup has already run.
        // setDesignConfiguration returns the manager, and that manager is what gets stored.
        revenueSdk = SubscriptionManager(this, R.string.revenue_cat_sdk_key, "premium").setDesignConfiguration(
            TileBuilder(this).setFeatureResIds(
                R.string.subs_feature_1, R.string.subs_feature_2, R.string.subs_feature_3,
                R.string.subs_feature_4, R.string.subs_feature_5
            )
        )
        RateConfig.init(this)
        // These strings are remote-config key names, not values. click_count_show_paywall is also
        // passed to PaywallGate below, so the two must change together.
        PaywallConfig.init(
            this, true, "subscription_enabled_body_editor", "subscription_enabled_make_up",
            "subscription_enabled_anime_eyes", "click_count_show_paywall", getString(R.string.project_id)
        )
        PaywallGate.initialize(this, "click_count_show_paywall")
        CropperConfig.Builder(this).setEnabled(true).apply()
        // Adds three launcher shortcuts, each opening MainActivity with its menu id in the menu_id
        // extra; register() ends the builder chain.
        MymLauncherNotification.LauncherNotificationBuilder(this)
            .setIconRes(R.drawable.app_ic_notification)
            .setItems(listOf(
                launcherItem(R.id.editFunction, R.string.launcher_notif_editor, R.drawable.app_launcher_ic_editor),
                launcherItem(R.id.collage, R.string.launcher_notif_collage, R.drawable.app_launcher_ic_collage),
                launcherItem(R.id.cartoonify, R.string.launcher_notif_toonify, R.drawable.app_launcher_ic_toonify),
            ))
            .register()
    }

    /** A launcher slot reopening the main screen on the feature with the given menu id. */
    private fun launcherItem(menuId: Int, titleRes: Int, iconRes: Int) = LauncherItem(
        Intent(this, MainActivity::class.java).putExtra("menu_id", menuId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
        titleRes, iconRes
    )

    fun getRevenueSdk(): SubscriptionManager? = revenueSdk

    companion object {
        /**
         * as? gives null when the base class's instance is unset or of another class, so callers
         * must handle null.
         */
        @JvmStatic
        fun getInstance(): MyApplication? = instance as? MyApplication
    }
}
