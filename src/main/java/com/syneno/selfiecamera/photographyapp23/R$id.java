package com.syneno.selfiecamera.photographyapp23;

/**
 * View ids. Each value must match the id given to a view in an inflated layout, or findViewById
 * returns null.
 */
public final class R$id {
    private R$id() {}

    /**
     * As in the other resource classes, these fields are not final. Their values are read at each
     * use and can't serve as switch case labels.
     */
    public static int ads_settings = 2131362007;
    public static int animeEyes = 2131362030;
    public static int background = 2131362089;
    public static int beautyTools = 2131362108;
    public static int bodyEditor = 2131362123;
    /**
     * body_editor_lock and bodyEditor use different spellings. A lookup by name must match each
     * exactly.
     */
    public static int body_editor_lock = 2131362125;
    public static int bottom_container = 2131362134;
    public static int bottom_layout = 2131362135;
    public static int btnBack = 2131362152;
    /**
     * button_last 2131362174 and button_textview 2131362176 differ by 2. Ids skip slots, so never
     * derive one id from another.
     */
    public static int button_last = 2131362174;
    public static int button_textview = 2131362176;
    public static int cartoonTools = 2131362187;
    public static int cartoonify = 2131362188;
    public static int cartoonify_lock = 2131362189;
    public static int close_layout = 2131362233;
    public static int collage = 2131362241;
    public static int continue_button = 2131362277;
    public static int dots = 2131362332;
    public static int dots_indicator = 2131362333;
    public static int editFunction = 2131362351;
    public static int horizontalScrollView = 2131362521;
    public static int image = 2131362575;
    public static int imageCropper = 2131362576;
    public static int imageView3 = 2131362582;
    public static int image_layout = 2131362583;
    public static int imageview = 2131362585;
    public static int ivTutorial = 2131362636;
    public static int layout_divider_ad_settings = 2131362652;
    public static int layout_divider_subs_management = 2131362653;
    public static int licences = 2131362670;
    public static int linearLayout3 = 2131362676;
    public static int loading_text = 2131362683;
    public static int logo = 2131362685;
    public static int makemeold = 2131362697;
    public static int makemeold_lock = 2131362698;
    public static int makeup = 2131362699;
    public static int message_textview = 2131362916;
    public static int notification_layout = 2131363022;
    public static int photoEditTools = 2131363095;
    public static int photoEnhancer = 2131363098;
    public static int premium = 2131363110;
    public static int premium_dialog_background = 2131363111;
    public static int progress_bar = 2131363141;
    public static int rate_us = 2131363161;
    public static int scroll_layout = 2131363236;
    public static int setting = 2131363262;
    public static int share_app = 2131363273;
    public static int start_app_icon = 2131363335;
    public static int start_app_name = 2131363336;
    public static int start_background_image = 2131363337;
    public static int start_bottom_image = 2131363338;
    public static int start_circular_progress_indicator = 2131363339;
    public static int start_linear_progress_indicator = 2131363341;
    public static int start_loading_layout = 2131363342;
    public static int start_percentage_text = 2131363345;
    /**
     * The subs_dialog ids span 2131363375 to 2131363397 with gaps; 2131363378 has no field in this
     * class. Don't walk the block by incrementing.
     */
    public static int subs_dialog_auto_renewable = 2131363375;
    public static int subs_dialog_background = 2131363376;
    public static int subs_dialog_background_image = 2131363377;
    public static int subs_dialog_close = 2131363379;
    public static int subs_dialog_continue = 2131363381;
    public static int subs_dialog_features = 2131363383;
    public static int subs_dialog_period = 2131363386;
    public static int subs_dialog_period_description = 2131363387;
    public static int subs_dialog_period_description_layout = 2131363388;
    public static int subs_dialog_price = 2131363390;
    public static int subs_dialog_product_layout = 2131363393;
    public static int subs_dialog_products = 2131363394;
    public static int subs_dialog_renew_description = 2131363396;
    public static int subs_dialog_restore = 2131363397;
    public static int subscription_management = 2131363406;
    public static int swEasyAccess = 2131363412;
    public static int text = 2131363436;
    public static int textView = 2131363446;
    public static int textView7 = 2131363449;
    public static int title = 2131363466;
    public static int title_textview = 2131363470;
    public static int toolbarMenuLayout = 2131363478;
    public static int toolbar_layout = 2131363480;
    public static int toolbar_premium = 2131363481;
    public static int tutorial_back_imageview = 2131363510;
    public static int tutorial_back_layout = 2131363511;
    public static int tutorial_loading = 2131363517;
    public static int tutorial_native_container = 2131363519;
    public static int tutorial_native_wrapper = 2131363520;
    public static int tutorial_page_background = 2131363521;
    public static int tutorial_page_constraintlayout = 2131363522;
    public static int tutorial_page_container = 2131363523;
    public static int tutorial_page_view_pager = 2131363524;
    public static int tutorial_root = 2131363526;
    public static int tvBtnNext = 2131363534;
    public static int tvDesc = 2131363535;
    public static int tvTitle = 2131363541;
    public static int view_pager = 2131363576;
}
