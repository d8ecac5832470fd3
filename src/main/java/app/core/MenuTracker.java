/*
 * Sends analytics for navigation menu clicks and for ad CPM values. logMenuClick turns a menu item
 * id into an event name and logs it with a "clicked_" prefix. logCpmEvent first passes the CPM
 * value and two event string resources to AdjustTracker's threshold tracking, then logs an ad
 * impression through EventLogger.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import app.adjust.AdjustTracker;
import app.media.EventLogger;

import com.syneno.selfiecamera.photographyapp23.R;

public class MenuTracker {
    public static void logMenuClick(Context context, int navId) {
        String eventName = null;

        // The ids are checked in order and the first match wins. For example, R.id.collage gives
        // "clicked_menu_collage" and R.id.rate_us gives "clicked_settings_rate".
        if (navId == R.id.photoEditTools) {
            eventName = "menu_photo_edit_tools";
        } else if (navId == R.id.beautyTools) {
            eventName = "menu_beauty_tools";
        } else if (navId == R.id.cartoonTools) {
            eventName = "menu_cartoon_tools";
        } else if (navId == R.id.setting) {
            eventName = "setting";
        } else if (navId == R.id.premium) {
            eventName = "premium";
        } else if (navId == R.id.collage) {
            eventName = "menu_collage";
        } else if (navId == R.id.editFunction) {
            eventName = "menu_edit";
        } else if (navId == R.id.imageCropper) {
            eventName = "menu_image_cropper";
        } else if (navId == R.id.bodyEditor) {
            eventName = "menu_body_editor";
        } else if (navId == R.id.makeup) {
            eventName = "menu_makeup";
        } else if (navId == R.id.animeEyes) {
            eventName = "menu_anime_eyes";
        } else if (navId == R.id.cartoonify) {
            eventName = "menu_cartoonify";
        } else if (navId == R.id.makemeold) {
            eventName = "menu_makemeold";
        } else if (navId == R.id.share_app) {
            eventName = "settings_share";
        } else if (navId == R.id.rate_us) {
            eventName = "settings_rate";
        } else if (navId == R.id.ads_settings) {
            eventName = "settings_ads_settings";
        }

        // An id that matches none of them leaves eventName null, so nothing is logged.
        if (eventName != null) {
            EventLogger.logEvent(context, "clicked_" + eventName);
        }
    }

    public static void logCpmEvent(Activity activity, Double cpm) {
        // Threshold tracking runs before the impression is logged.
        AdjustTracker.INSTANCE.trackThresholdEvents(
                activity,
                cpm,
                R.string.adjust_event_cpm_over_5,
                R.string.adjust_event_cpm_over_100
        );
        EventLogger.INSTANCE.logAdImpression(activity, cpm);
    }
}
