package com.syneno.selfiecamera.photographyapp23;

/**
 * String resource ids only. The text lives in the resource table and is fetched by id, so these
 * values must match the packaged strings.
 */
public final class R$string {
    private R$string() {}

    /**
     * Fields are listed in name order with ascending values. For example,
     * adjust_event_cpm_over_100 (2132017314) comes before adjust_event_cpm_over_5 (2132017315)
     * because "1" sorts before "5".
     */
    public static int adjust_event_cpm_over_100 = 2132017314;
    public static int adjust_event_cpm_over_5 = 2132017315;
    public static int adjust_info_1 = 2132017316;
    public static int adjust_info_2 = 2132017317;
    public static int adjust_info_3 = 2132017318;
    public static int adjust_info_4 = 2132017319;
    public static int adjust_secret = 2132017320;
    public static int adjust_token = 2132017321;
    public static int admob_app_id = 2132017322;
    public static int app_name = 2132017325;
    public static int appbar_scrolling_view_behavior = 2132017326;
    public static int beauty_tools = 2132017341;
    public static int cartoon_tools = 2132017358;
    public static int change_bg = 2132017359;
    public static int collage_maker = 2132017366;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017367;
    public static int easy_access = 2132017456;
    public static int facebook_client_token = 2132017514;
    public static int fb_app_id = 2132017519;
    public static int gcm_defaultSenderId = 2132017521;
    public static int get_premium_access = 2132017522;
    public static int google_api_key = 2132017523;
    public static int google_app_id = 2132017524;
    public static int google_crash_reporting_api_key = 2132017525;
    public static int google_storage_bucket = 2132017526;
    /**
     * The home_dialog titles come in threes per feature, _1 to _3, at consecutive ids 2132017528
     * to 2132017554. That is nine features and 27 ids.
     */
    public static int home_dialog_anime_eyes_title_1 = 2132017528;
    public static int home_dialog_anime_eyes_title_2 = 2132017529;
    public static int home_dialog_anime_eyes_title_3 = 2132017530;
    public static int home_dialog_background_changer_title_1 = 2132017531;
    public static int home_dialog_background_changer_title_2 = 2132017532;
    public static int home_dialog_background_changer_title_3 = 2132017533;
    public static int home_dialog_body_editor_title_1 = 2132017534;
    public static int home_dialog_body_editor_title_2 = 2132017535;
    public static int home_dialog_body_editor_title_3 = 2132017536;
    public static int home_dialog_cartoonify_title_1 = 2132017537;
    public static int home_dialog_cartoonify_title_2 = 2132017538;
    public static int home_dialog_cartoonify_title_3 = 2132017539;
    public static int home_dialog_collage_maker_title_1 = 2132017540;
    public static int home_dialog_collage_maker_title_2 = 2132017541;
    public static int home_dialog_collage_maker_title_3 = 2132017542;
    public static int home_dialog_make_me_old_title_1 = 2132017543;
    public static int home_dialog_make_me_old_title_2 = 2132017544;
    public static int home_dialog_make_me_old_title_3 = 2132017545;
    public static int home_dialog_makeup_title_1 = 2132017546;
    public static int home_dialog_makeup_title_2 = 2132017547;
    public static int home_dialog_makeup_title_3 = 2132017548;
    public static int home_dialog_photo_editor_title_1 = 2132017549;
    public static int home_dialog_photo_editor_title_2 = 2132017550;
    public static int home_dialog_photo_editor_title_3 = 2132017551;
    public static int home_dialog_photo_enhancer_title_1 = 2132017552;
    public static int home_dialog_photo_enhancer_title_2 = 2132017553;
    public static int home_dialog_photo_enhancer_title_3 = 2132017554;
    public static int launcher_notif_collage = 2132017571;
    public static int launcher_notif_editor = 2132017572;
    public static int launcher_notif_toonify = 2132017573;
    public static int menu_anime_eyes = 2132017748;
    public static int menu_body_editor = 2132017749;
    public static int menu_cartoonify = 2132017750;
    public static int menu_makemeold = 2132017751;
    public static int menu_makeup = 2132017752;
    /**
     * The menu_tut strings form a grid: tut_1 or tut_2, eight features, text_1 and text_2. That
     * gives 32 consecutive ids, 2132017753 to 2132017784.
     */
    public static int menu_tut_1_anime_text_1 = 2132017753;
    public static int menu_tut_1_anime_text_2 = 2132017754;
    public static int menu_tut_1_body_text_1 = 2132017755;
    public static int menu_tut_1_body_text_2 = 2132017756;
    public static int menu_tut_1_cartoonify_text_1 = 2132017757;
    public static int menu_tut_1_cartoonify_text_2 = 2132017758;
    public static int menu_tut_1_collage_text_1 = 2132017759;
    public static int menu_tut_1_collage_text_2 = 2132017760;
    public static int menu_tut_1_editor_text_1 = 2132017761;
    public static int menu_tut_1_editor_text_2 = 2132017762;
    public static int menu_tut_1_makemeold_text_1 = 2132017763;
    public static int menu_tut_1_makemeold_text_2 = 2132017764;
    public static int menu_tut_1_makeup_text_1 = 2132017765;
    public static int menu_tut_1_makeup_text_2 = 2132017766;
    public static int menu_tut_1_remove_bg_text_1 = 2132017767;
    public static int menu_tut_1_remove_bg_text_2 = 2132017768;
    public static int menu_tut_2_anime_text_1 = 2132017769;
    public static int menu_tut_2_anime_text_2 = 2132017770;
    public static int menu_tut_2_body_text_1 = 2132017771;
    public static int menu_tut_2_body_text_2 = 2132017772;
    public static int menu_tut_2_cartoonify_text_1 = 2132017773;
    public static int menu_tut_2_cartoonify_text_2 = 2132017774;
    public static int menu_tut_2_collage_text_1 = 2132017775;
    public static int menu_tut_2_collage_text_2 = 2132017776;
    public static int menu_tut_2_editor_text_1 = 2132017777;
    public static int menu_tut_2_editor_text_2 = 2132017778;
    public static int menu_tut_2_makemeold_text_1 = 2132017779;
    public static int menu_tut_2_makemeold_text_2 = 2132017780;
    public static int menu_tut_2_makeup_text_1 = 2132017781;
    public static int menu_tut_2_makeup_text_2 = 2132017782;
    public static int menu_tut_2_remove_bg_text_1 = 2132017783;
    public static int menu_tut_2_remove_bg_text_2 = 2132017784;
    /**
     * Ids jump here from 2132017784 to 2132018060, so gaps can be large. Look resources up by name
     * and never compute their ids.
     */
    public static int mym_tutorial_next = 2132018060;
    public static int onboarding_text_1 = 2132018091;
    public static int onboarding_text_2 = 2132018092;
    public static int onboarding_text_3 = 2132018093;
    public static int onboarding_title_1 = 2132018094;
    public static int onboarding_title_2 = 2132018095;
    public static int onboarding_title_3 = 2132018096;
    public static int onesignal_app_id = 2132018097;
    public static int photo_edit_tools = 2132018214;
    public static int photo_editor = 2132018215;
    public static int photo_enhancer = 2132018216;
    public static int please_wait = 2132018217;
    public static int project_id = 2132018218;
    public static int rate_us = 2132018221;
    /**
     * revenueSdkKey and revenue_cat_sdk_key are separate fields with different ids, 2132018222 and
     * 2132018223. Reading one never reads the other.
     */
    public static int revenueSdkKey = 2132018222;
    public static int revenue_cat_sdk_key = 2132018223;
    public static int settings = 2132018237;
    public static int share = 2132018238;
    public static int share_text = 2132018239;
    public static int show_ad_gdpr_dialogue = 2132018240;
    public static int static_notif_text = 2132018246;
    public static int static_notif_title = 2132018247;
    public static int subs_continue = 2132018264;
    public static int subs_details = 2132018266;
    public static int subs_feature_1 = 2132018268;
    public static int subs_feature_2 = 2132018269;
    public static int subs_feature_3 = 2132018270;
    public static int subs_feature_4 = 2132018271;
    public static int subs_feature_5 = 2132018272;
    /**
     * The tutorial and onboarding strings each have three titles and three texts, numbered _1 to
     * _3.
     */
    public static int tutorial_text_1 = 2132018446;
    public static int tutorial_text_2 = 2132018447;
    public static int tutorial_text_3 = 2132018448;
    public static int tutorial_title_1 = 2132018449;
    public static int tutorial_title_2 = 2132018450;
    public static int tutorial_title_3 = 2132018451;
}
