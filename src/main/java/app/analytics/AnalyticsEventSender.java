/*
 * Sends named analytics events with a clamped duration and an optional CPM. sendEvent and
 * sendEventWithValue check the logging switch and the event type. They then build a Bundle holding
 * time2 and, when given, cpm, log it under the MYM_Firebase_Event tag and hand it to
 * AnalyticsTracker.INSTANCE. FirebaseEvent maps each constant to the event name string that is
 * sent.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.media.AnalyticsTracker;

public class AnalyticsEventSender {

    /**
     * Clamps a duration in milliseconds to 0..120000: -5 becomes 0, 300000 becomes 120000 and 4500
     * stays 4500.
     */
    public static long clampTime(long timeToFinishAction) {
        if (timeToFinishAction < 0) {
            timeToFinishAction = 0;
        }
        long maxTime = 2 * 60 * 1000L; // 120 seconds
        if (timeToFinishAction > maxTime) {
            timeToFinishAction = maxTime;
        }
        return timeToFinishAction;
    }

    public static void sendEvent(Context context, FirebaseEvent type, long timeToFinishAction) {
        // Passes cpm -1, which sendEventWithValue treats as absent, so no cpm key is added.
        sendEventWithValue(context, type, timeToFinishAction, -1);
    }

    public static void sendEventWithValue(Context context, FirebaseEvent type, long timeToFinishAction, double cpm) {
        // Disabled logging and a null type both return before any Bundle or log line is built.
        if (ActivityState.isEventLoggingDisabled(context)) return;
        if (type == null) return;

        Bundle params = new Bundle();
        // always clamp
        long time2 = clampTime(timeToFinishAction);
        // put finish action time2
        params.putLong("time2", time2);

        // Zero counts as a real value and is sent; only negative values are left out.
        if (cpm >= 0) {
            params.putDouble("cpm", cpm);
        }

        Log.d("MYM_Firebase_Event", "Firebase event: " + type.getEventName()
                + " send...time2: " + time2);
        AnalyticsTracker.INSTANCE.logEvent(context, type.getEventName(), params);
    }

    /**
     * Constants are grouped by ad format, and the string given to each constant, not its Java
     * name, is what gets logged.
     */
    public enum FirebaseEvent {
        /********** Interstitial ********************/
        AD_ERROR_INTERS("Ad_Error_inters"),
        AD_ERROR_LOAD_INTERS("Ad_Error_Load_inters"),
        AD_ERROR_SHOW_INTERS("Ad_Error_Show_inters"),
        AD_ERROR_INTERS_MENU("Ad_Error_inters_menu"),
        AD_ERROR_INTERS_S2("Ad_Error_inters_s2"),
        AD_ERROR_INTERS_LIB("Ad_Error_inters_lib"),
        AD_ERROR_INTERS_REWARDED("Ad_Error_inters_rewarded"),
        AD_LOADED_INTERS("Ad_Loaded_inters"),
        AD_LOADED_INTERS_MENU("Ad_Loaded_inters_menu"),
        AD_LOADED_INTERS_S2("Ad_Loaded_inters_s2"),
        AD_LOADED_INTERS_LIB("Ad_Loaded_inters_lib"),
        AD_LOADED_INTERS_REWARDED("Ad_Loaded_inters_rewarded"),
        AD_DISPLAYED_INTERS("Ad_Displayed_inters"),
        AD_DISPLAYED_INTERS_MENU("Ad_Displayed_inters_menu"),
        AD_DISPLAYED_INTERS_S2("Ad_Displayed_inters_s2"),
        AD_DISPLAYED_INTERS_LIB("Ad_Displayed_inters_lib"),
        AD_DISPLAYED_INTERS_REWARDED("Ad_Displayed_inters_rewarded"),

        /********** App Open ********************/
        AD_ERROR_APP_OPEN_ON_RESUME("Ad_Error_app_open_onresume"),
        AD_LOADED_APP_OPEN_ON_RESUME("Ad_Loaded_app_open_onresume"),
        AD_DISPLAYED_APP_OPEN_ON_RESUME("Ad_Displayed_app_open_onresume"),
        AD_ERROR_APP_OPEN_START("Ad_Error_app_open_start"),
        AD_LOADED_APP_OPEN_START("Ad_Loaded_app_open_start"),
        AD_DISPLAYED_APP_OPEN_START("Ad_Displayed_app_open_start"),

        /********** Banner ********************/
        AD_ERROR_BANNER("Ad_Error_banner"),
        AD_LOADED_BANNER("Ad_Loaded_banner"),

        /********** Native ********************/
        AD_ERROR_NATIVE("Ad_Error_native"),
        AD_LOADED_NATIVE("Ad_Loaded_native"),
        AD_SHOWED_NATIVE("Ad_Showed_native"),

        /********** Remote Config ********************/
        REMOTE_CONFIG_LOADED("Remote_Config_Loaded"),
        REMOTE_CONFIG_NOT_LOADED("Remote_Config_Not_Loaded"),
        ;

        public final String eventName;

        FirebaseEvent(String eventName) {
            this.eventName = eventName;
        }

        /**
         * Builds a new array on each call listing all 30 constants in declaration order, so
         * callers can change it without affecting later calls.
         */
        public static FirebaseEvent[] allEvents() {
            FirebaseEvent[] eventsList = {
                    AD_ERROR_INTERS, AD_ERROR_LOAD_INTERS, AD_ERROR_SHOW_INTERS,
                    AD_ERROR_INTERS_MENU, AD_ERROR_INTERS_S2, AD_ERROR_INTERS_LIB, AD_ERROR_INTERS_REWARDED,
                    AD_LOADED_INTERS, AD_LOADED_INTERS_MENU, AD_LOADED_INTERS_S2, AD_LOADED_INTERS_LIB, AD_LOADED_INTERS_REWARDED,
                    AD_DISPLAYED_INTERS, AD_DISPLAYED_INTERS_MENU, AD_DISPLAYED_INTERS_S2, AD_DISPLAYED_INTERS_LIB, AD_DISPLAYED_INTERS_REWARDED,

                    AD_ERROR_APP_OPEN_ON_RESUME, AD_LOADED_APP_OPEN_ON_RESUME, AD_DISPLAYED_APP_OPEN_ON_RESUME,
                    AD_ERROR_APP_OPEN_START, AD_LOADED_APP_OPEN_START, AD_DISPLAYED_APP_OPEN_START,

                    AD_ERROR_BANNER, AD_LOADED_BANNER,
                    AD_ERROR_NATIVE, AD_LOADED_NATIVE, AD_SHOWED_NATIVE,

                    REMOTE_CONFIG_LOADED, REMOTE_CONFIG_NOT_LOADED
            };
            return eventsList;
        }

        public String getEventName() {
            return eventName;
        }
    }
}
