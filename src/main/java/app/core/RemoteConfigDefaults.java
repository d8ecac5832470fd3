/*
 * Builds one shared map of default remote config values on the first call and returns that same
 * map on every later call. App and zone identifiers are strings, feature and notification switches
 * are booleans, and frequency and count settings are integers.
 */
package app.core;

import java.util.HashMap;

public class RemoteConfigDefaults {

    /**
     * Null until getDefaults first runs. The method returns this field itself, so a change made by
     * one caller is seen by every later caller.
     */
    public static HashMap<String, Object> defaults;

    public static HashMap<String, Object> getDefaults() {
        if (defaults == null) {
            defaults = new HashMap<>();

            defaults.put("prinerel_app_id", "YOUR_PRINEREL_APP_ID");
            defaults.put("applovin_app_id", "YOUR_APPLOVIN_SDK_KEY");
            defaults.put("applovin_app_open_zone_id", "YOUR_APPLOVIN_APP_OPEN_ZONE_ID");
            defaults.put("applovin_inters_zone_id", "YOUR_APPLOVIN_INTERS_ZONE_ID");
            defaults.put("applovin_native_zone_id", "YOUR_APPLOVIN_NATIVE_ZONE_ID");
            defaults.put("microsoft_clarity_project_id", "YOUR_CLARITY_PROJECT_ID");

            // Literals are autoboxed, so true is stored as Boolean and 3 as Integer. A reader that
            // casts a key to the wrong wrapper type gets a ClassCastException.
            defaults.put("app_open_start_enabled", true);
            defaults.put("PRINEREL_TUT_INTERS_ENABLED", true);
            defaults.put("inters_main_enabled", true);

            defaults.put("PHOTO_EDITOR_INTERS_ENABLED", true);
            defaults.put("IMAGE_CROOPER_INTERS_ENABLED", true);
            defaults.put("TOONIFY_INTERS_ENABLED", true);
            defaults.put("MAKE_ME_OLD_INTERS_ENABLED", true);

            defaults.put("MAIN_INTERS_FREQUENCY", 3);
            defaults.put("SAVE_INTERS_FREQUENCY", 3);

            // Keys must match exactly, so entries such as MAIN_INTERS_FREQUENCY,
            // inters_frequency_key and inters_frequency_main are separate.
            defaults.put("inters_frequency_key", 3);
            defaults.put("total_inters_count", 99);

            defaults.put("SHOW_SUBS_AS_DARK_MODE", true);

            defaults.put("DEFAULT_NOTIF_ENABLED", true);
            defaults.put("launcher_notif_enable", true);
            defaults.put("notif_enable", true);
            defaults.put("notif_days", 1);
            // The title and the ticker hold the same escaped text.
            defaults.put("notif_title",
                    "\ud83d\udc68\u2764\ufe0f\ud83d\udc69\ud83d\udc68\u200d\ud83d\udc69\u200d\ud83d\udc66 and others liked your photo");
            defaults.put("notif_ticker",
                    "\ud83d\udc68\u2764\ufe0f\ud83d\udc69\ud83d\udc68\u200d\ud83d\udc69\u200d\ud83d\udc66 and others liked your photo");
            defaults.put("notif_content", "Edit for a better photo and more likes\ud83d\udc4d\u2764\ufe0f");

            defaults.put("rate_enable", true);
            defaults.put("min_rate_limit_to_go_store", 4);
            defaults.put("published", false);

            defaults.put("make_me_old_subscription_enabled", true);
            defaults.put("click_count_show_paywall", 1);
            defaults.put("inters_frequency_main", 3);
            defaults.put("show_paywall_after_s2", true);
            defaults.put("subscription_enabled_body_editor", true);
            defaults.put("subscription_enabled_anime_eyes", true);
            defaults.put("subscription_enabled_make_up", true);
            defaults.put("subscription_enabled_collage_maker", true);
            defaults.put("subscription_redirecting_enable", true);

            defaults.put("FALSE_KEY", false);
            defaults.put("TRUE_KEY", true);
        }
        return defaults;
    }
}
