package com.syneno.selfiecamera.photographyapp23;

/**
 * Drawable resource ids, one field per drawable. A value must equal the id packaged for that name,
 * or lookups resolve to another resource.
 */
public final class R$drawable {
    /**
     * The class carries only static fields and is never instantiated.
     */
    private R$drawable() {}

    /**
     * Values rise with name order but have gaps: app_tut_next_bg is 2131230932, then best_price_bg
     * is 2131230998. No id can be computed from a neighbour.
     */
    public static int app_arrow_back = 2131230870;
    public static int app_arrow_white = 2131230871;
    public static int app_bg_settings_items = 2131230872;
    public static int app_btn_anime_eyes = 2131230873;
    public static int app_btn_beauty = 2131230874;
    public static int app_btn_body_editor = 2131230875;
    public static int app_btn_cartoon = 2131230876;
    public static int app_btn_cartoonify = 2131230877;
    public static int app_btn_change_background = 2131230878;
    public static int app_btn_collage_maker = 2131230879;
    public static int app_btn_makeup_editor = 2131230880;
    public static int app_btn_photo_edit = 2131230881;
    public static int app_btn_photo_editor = 2131230882;
    public static int app_btn_photo_result = 2131230883;
    public static int app_details_bg = 2131230884;
    public static int app_ic_anime_eyes = 2131230885;
    public static int app_ic_beauty_tools = 2131230886;
    public static int app_ic_body_editor = 2131230887;
    public static int app_ic_cartoon_tools = 2131230888;
    public static int app_ic_cartoonify = 2131230889;
    public static int app_ic_change_background = 2131230890;
    public static int app_ic_collage_maker = 2131230891;
    public static int app_ic_launcher = 2131230892;
    public static int app_ic_lock = 2131230893;
    public static int app_ic_make_me_old = 2131230894;
    public static int app_ic_makeup_editor = 2131230895;
    public static int app_ic_notification = 2131230896;
    public static int app_ic_photo_edit = 2131230897;
    public static int app_ic_photo_editor = 2131230898;
    public static int app_ic_photo_result = 2131230899;
    public static int app_ic_settings = 2131230900;
    /**
     * Tutorial images come in pairs per feature, _1 and _2, at consecutive ids.
     */
    public static int app_img_anime_eyes_tut_1 = 2131230901;
    public static int app_img_anime_eyes_tut_2 = 2131230902;
    public static int app_img_body_editor_tut_1 = 2131230903;
    public static int app_img_body_editor_tut_2 = 2131230904;
    public static int app_img_cartoonify_tut_1 = 2131230905;
    public static int app_img_cartoonify_tut_2 = 2131230906;
    public static int app_img_collages_tut_1 = 2131230907;
    public static int app_img_collages_tut_2 = 2131230908;
    public static int app_img_make_me_old_tut_1 = 2131230909;
    public static int app_img_make_me_old_tut_2 = 2131230910;
    public static int app_img_makeup_tut_1 = 2131230911;
    public static int app_img_makeup_tut_2 = 2131230912;
    public static int app_img_photo_editor_tut_1 = 2131230913;
    public static int app_img_photo_editor_tut_2 = 2131230914;
    public static int app_img_remove_bg_tut_1 = 2131230915;
    public static int app_img_remove_bg_tut_2 = 2131230916;
    public static int app_launcher_ic_collage = 2131230917;
    public static int app_launcher_ic_editor = 2131230918;
    public static int app_launcher_ic_toonify = 2131230919;
    public static int app_paywall_button = 2131230920;
    public static int app_paywall_chip = 2131230921;
    public static int app_paywall_close = 2131230922;
    public static int app_paywall_ic_check = 2131230923;
    public static int app_settings_ic_ad = 2131230924;
    public static int app_settings_ic_easy_access_white = 2131230925;
    public static int app_settings_ic_licences = 2131230926;
    public static int app_settings_ic_rate = 2131230927;
    public static int app_settings_ic_share = 2131230928;
    public static int app_splash_bg = 2131230929;
    public static int app_toolbar_ic_premium = 2131230930;
    public static int app_tut_continue_button = 2131230931;
    public static int app_tut_next_bg = 2131230932;
    public static int best_price_bg = 2131230998;
    public static int bg_onboarding = 2131230999;
    public static int bg_paywall = 2131231000;
    public static int bg_round_home_dialog = 2131231001;
    public static int btn_continue = 2131231009;
    public static int collagemaker = 2131231017;
    public static int img_onb_1 = 2131231234;
    public static int img_onb_2 = 2131231235;
    public static int img_onb_3 = 2131231236;
    public static int img_paywall = 2131231237;
    /**
     * The name makemeold also exists in R$id with a different value, 2131362697 there and
     * 2131231256 here. The containing class decides which kind of resource is meant.
     */
    public static int makemeold = 2131231256;
    public static int makeup = 2131231257;
    public static int paywall_best = 2131231564;
    public static int paywall_btn = 2131231565;
    public static int paywall_option_selected = 2131231566;
    public static int paywall_option_unselected = 2131231567;
    public static int photoeditor = 2131231858;
    public static int redirect_bg = 2131231859;
    /**
     * There are three entries per prefix, _1 to _3. The block runs without gaps from 2131231865 to
     * 2131231891, giving 27 ids for nine prefixes.
     */
    public static int suggestion_modal_anineeyes_1 = 2131231865;
    public static int suggestion_modal_anineeyes_2 = 2131231866;
    public static int suggestion_modal_anineeyes_3 = 2131231867;
    public static int suggestion_modal_bgchanger_1 = 2131231868;
    public static int suggestion_modal_bgchanger_2 = 2131231869;
    public static int suggestion_modal_bgchanger_3 = 2131231870;
    public static int suggestion_modal_bodyeditor_1 = 2131231871;
    public static int suggestion_modal_bodyeditor_2 = 2131231872;
    public static int suggestion_modal_bodyeditor_3 = 2131231873;
    public static int suggestion_modal_cartoonify_1 = 2131231874;
    public static int suggestion_modal_cartoonify_2 = 2131231875;
    public static int suggestion_modal_cartoonify_3 = 2131231876;
    public static int suggestion_modal_collage_maker_1 = 2131231877;
    public static int suggestion_modal_collage_maker_2 = 2131231878;
    public static int suggestion_modal_collage_maker_3 = 2131231879;
    public static int suggestion_modal_makemeold_1 = 2131231880;
    public static int suggestion_modal_makemeold_2 = 2131231881;
    public static int suggestion_modal_makemeold_3 = 2131231882;
    public static int suggestion_modal_makeup_1 = 2131231883;
    public static int suggestion_modal_makeup_2 = 2131231884;
    public static int suggestion_modal_makeup_3 = 2131231885;
    public static int suggestion_modal_photoeditor_1 = 2131231886;
    public static int suggestion_modal_photoeditor_2 = 2131231887;
    public static int suggestion_modal_photoeditor_3 = 2131231888;
    public static int suggestion_modal_photoenhancer_1 = 2131231889;
    public static int suggestion_modal_photoenhancer_2 = 2131231890;
    public static int suggestion_modal_photoenhancer_3 = 2131231891;
}
