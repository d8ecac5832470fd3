package com.syneno.selfiecamera.photographyapp23.base;

/**
 * These share the 0x7f0a prefix with the adapty and applovin id classes, and no value here repeats
 * one of theirs. The runs are broken by gaps, so look ids up by name rather than deriving one from
 * another.
 */
public final class R$id {
    public static int banner_container = 0x7f0a0136;
    public static int bg_round_bottom_view = 0x7f0a0146;
    public static int bg_round_center_view = 0x7f0a0147;
    public static int bottom_container = 0x7f0a0156;
    public static int button_layout = 0x7f0a017f;
    public static int center_container = 0x7f0a0194;
    public static int close_imageview = 0x7f0a01b8;
    public static int design_recycler_view_others_apps = 0x7f0a0204;
    /**
     * Ids 0x7f0a0208 to 0x7f0a0211 are dense and sorted by name. That is why dialog_layout sits
     * between the exit ids and the open-app ids.
     */
    public static int dialog_exit_cancel = 0x7f0a0208;
    public static int dialog_exit_main_icon = 0x7f0a0209;
    public static int dialog_exit_no = 0x7f0a020a;
    public static int dialog_exit_text = 0x7f0a020b;
    public static int dialog_exit_yes = 0x7f0a020c;
    public static int dialog_layout = 0x7f0a020d;
    public static int dialog_open_app_cancel = 0x7f0a020e;
    public static int dialog_open_app_main_icon = 0x7f0a020f;
    public static int dialog_open_app_text = 0x7f0a0210;
    public static int dialog_open_app_yes = 0x7f0a0211;
    public static int left_button = 0x7f0a0361;
    public static int message_textview = 0x7f0a0464;
    public static int native_container = 0x7f0a04aa;
    public static int native_root = 0x7f0a04ae;
    public static int our_apps_description = 0x7f0a04f0;
    public static int our_apps_description_sub = 0x7f0a04f1;
    public static int our_apps_item_ad_icon = 0x7f0a04f2;
    public static int our_apps_item_app_download_card = 0x7f0a04f3;
    /**
     * 0x7f0a04f4 is skipped.
     */
    public static int our_apps_item_app_download_text = 0x7f0a04f5;
    public static int our_apps_item_app_downloaded_icon = 0x7f0a04f6;
    public static int our_apps_item_app_icon = 0x7f0a04f7;
    /**
     * 0x7f0a04f8 and 0x7f0a04f9 are skipped.
     */
    public static int our_apps_item_app_name = 0x7f0a04fa;
    public static int our_apps_toolbar_ad = 0x7f0a04fc;
    public static int our_apps_toolbar_back = 0x7f0a04fd;
    public static int our_apps_toolbar_title = 0x7f0a04fe;
    public static int right_button = 0x7f0a0577;
    public static int start_app_icon = 0x7f0a0607;
    public static int start_app_name = 0x7f0a0608;
    public static int start_background_image = 0x7f0a0609;
    public static int start_bottom_image = 0x7f0a060a;
    public static int start_circular_progress_indicator = 0x7f0a060b;
    /**
     * 0x7f0a060c is skipped between the circular and linear progress indicators.
     */
    public static int start_linear_progress_indicator = 0x7f0a060d;
    public static int start_loading_layout = 0x7f0a060e;
    public static int start_loading_lottie = 0x7f0a060f;
    public static int start_loading_text = 0x7f0a0610;
    public static int start_percentage_text = 0x7f0a0611;
    public static int text_layout = 0x7f0a067f;
    public static int title_textview = 0x7f0a068e;
    public static int top_container = 0x7f0a06a3;
    public static int top_imageview = 0x7f0a06a4;
    public static int tres = 0x7f0a06b4;
    /**
     * The tutorial_* ids are one dense run of 23, from 0x7f0a06b6 to 0x7f0a06cc.
     */
    public static int tutorial_back_imageview = 0x7f0a06b6;
    public static int tutorial_back_layout = 0x7f0a06b7;
    public static int tutorial_button = 0x7f0a06b8;
    public static int tutorial_button_container = 0x7f0a06b9;
    public static int tutorial_button_layout = 0x7f0a06ba;
    public static int tutorial_dots_indicator = 0x7f0a06bb;
    public static int tutorial_image = 0x7f0a06bc;
    public static int tutorial_loading = 0x7f0a06bd;
    public static int tutorial_lottie_view = 0x7f0a06be;
    public static int tutorial_native_container = 0x7f0a06bf;
    public static int tutorial_native_wrapper = 0x7f0a06c0;
    public static int tutorial_page_background = 0x7f0a06c1;
    public static int tutorial_page_constraintlayout = 0x7f0a06c2;
    public static int tutorial_page_container = 0x7f0a06c3;
    public static int tutorial_page_view_pager = 0x7f0a06c4;
    public static int tutorial_progress_container = 0x7f0a06c5;
    public static int tutorial_root = 0x7f0a06c6;
    /**
     * tutorial_text_1 to tutorial_text_4 are 0x7f0a06c7 to 0x7f0a06ca, rising with the suffix.
     */
    public static int tutorial_text_1 = 0x7f0a06c7;
    public static int tutorial_text_2 = 0x7f0a06c8;
    public static int tutorial_text_3 = 0x7f0a06c9;
    public static int tutorial_text_4 = 0x7f0a06ca;
    public static int tutorial_text_layout = 0x7f0a06cb;
    public static int tutorial_warning = 0x7f0a06cc;
    public static int view_pager = 0x7f0a06f8;

    private R$id() {}
}
