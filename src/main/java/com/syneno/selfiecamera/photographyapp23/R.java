package com.syneno.selfiecamera.photographyapp23;

public final class R {
    private R() {}

    /**
     * Holds color resource ids. The values must match the app's packaged resource table, so edit them
     * only together with the resources.
     */
    public static final class color {
        private color() {}

        /**
         * These fields are static but not final. They are read at each use rather than inlined, and
         * they can't be switch case labels.
         */
        public static int colorAccent = 2131099747;
        public static int colorAccentDark = 2131099748;
        public static int colorPrimary = 2131099751;
        public static int colorPrimaryDark = 2131099752;
        public static int colorText = 2131099754;
        public static int color_rate_bg_gradient_1 = 2131099757;
        public static int color_rate_bg_gradient_2 = 2131099758;
        public static int color_tut_next_button = 2131099759;
        public static int dark_grey_more = 2131099772;
        public static int ic_launcher_background = 2131099882;
        public static int onboarding_bg_color_1_1 = 2131100624;
        public static int onboarding_bg_color_1_2 = 2131100625;
        public static int onboarding_bg_color_2_1 = 2131100626;
        public static int onboarding_bg_color_2_2 = 2131100627;
        public static int onboarding_bg_color_3_1 = 2131100628;
        public static int onboarding_bg_color_3_2 = 2131100629;
        public static int onboarding_button_text_color_1 = 2131100630;
        public static int onboarding_button_text_color_2 = 2131100631;
        public static int onboarding_button_text_color_3 = 2131100632;
        public static int settings_bg = 2131100665;
        public static int unselected_color = 2131102720;
        public static int white = 2131100706;
    }

    public static final class dimen {
        private dimen() {}

        /**
         * The hex form is only notation; this is an int like the decimal ids.
         */
        public static int activity_vertical_margin = 0x7f070055;
    }

    /**
     * Drawable resource ids, one field per drawable. A value must equal the id packaged for that name,
     * or lookups resolve to another resource.
     */
    public static final class drawable {
        /**
         * The class carries only static fields and is never instantiated.
         */
        private drawable() {}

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
        public static int border_bottom = 2131233792;
        public static int ic_center_black_18dp = 2131233793;
        public static int ic_edit_black_18dp = 2131233794;
        public static int ic_rotate_black_18dp = 2131233795;
        public static int ic_sticker_ic_flip_black_18dp = 2131233796;
        public static int ic_sticker_ic_scale_black_18dp = 2131233797;
        public static int sticker_ic_close_white_18dp = 2131233798;
        public static int collage_gradient_1 = 2131233799;
        public static int collage_gradient_2 = 2131233800;
        public static int collage_gradient_3 = 2131233801;
        public static int collage_gradient_4 = 2131233802;
    }

    /**
     * View ids. Each value must match the id given to a view in an inflated layout, or findViewById
     * returns null.
     */
    public static final class id {
        private id() {}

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
        public static int addNewSticker = 2131361986;
        public static int addNewText = 2131361987;
        public static int backgroundList = 2131362094;
        public static int btnBackShare = 2131362153;
        public static int btn_new = 2131362165;
        public static int changeBackgroundLayout = 2131362203;
        public static int changeLayoutLayout = 2131362208;
        public static int change_border = 2131362209;
        public static int colorList = 2131362245;
        public static int exitEditMode = 2131362372;
        public static int filterLayout = 2131362447;
        public static int imgCloseBackground = 2131362588;
        public static int imgCloseFilter = 2131362590;
        public static int imgCloseLayout = 2131362591;
        public static int imgCloseSticker = 2131362593;
        public static int imgCloseText = 2131362594;
        public static int imgSaveBackground = 2131362600;
        public static int imgSaveFilter = 2131362602;
        public static int imgSaveLayout = 2131362603;
        public static int imgSaveSticker = 2131362605;
        public static int imgSaveText = 2131362606;
        public static int path = 2131363088;
        public static int pieceDoneButton = 2131363102;
        public static int preview = 2131363126;
        public static int puzzleList = 2131363147;
        public static int puzzle_layout = 2131363148;
        public static int puzzle_view = 2131363149;
        public static int radianList = 2131363151;
        public static int radioLayout = 2131363153;
        public static int recycler_tab_layout = 2131363173;
        public static int rv = 2131363206;
        public static int rvConstraintTools = 2131363209;
        public static int rvFilterView = 2131363210;
        public static int rvPieceControl = 2131363214;
        public static int save = 2131363219;
        public static int saveControl = 2131363222;
        public static int shareLayout = 2131363270;
        public static int sk_border = 2131363288;
        public static int sk_border_radius = 2131363289;
        public static int stickerAlpha = 2131363351;
        public static int stickerLayout = 2131363354;
        public static int sticker_viewpaper = 2131363357;
        public static int textControl = 2131363438;
        public static int toolsScrollableIndicator = 2131363482;
        public static int tv_blur = 2131363544;
        public static int tv_change_border = 2131363545;
        public static int tv_change_layout = 2131363546;
        public static int tv_change_ratio = 2131363547;
        public static int tv_color = 2131363548;
        public static int tv_radian = 2131363552;
        public static int wrapPuzzleView = 2131363605;
        public static int wrapStickerList = 2131363607;
        public static int bannerContainer = 2131364864;
        public static int btnFacebook = 2131364865;
        public static int btnGmail = 2131364866;
        public static int btnInstagram = 2131364867;
        public static int btnMessenger = 2131364868;
        public static int btnShareMore = 2131364869;
        public static int btnTwitter = 2131364870;
        public static int btnWallpaper = 2131364871;
        public static int btnWhatsApp = 2131364872;
        public static int loadingView = 2131364873;
        public static int nativeContainer = 2131364874;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131558433;
        public static int design_activity_onboarding = 2131558493;
        public static int design_activity_start = 2131558495;
        public static int design_dialog_subscription = 2131558515;
        public static int design_layout_subscription_product = 2131558523;
        public static int dialog_home_page = 2131558544;
        public static int dialog_redirecting = 2131558547;
        /**
         * This value is copied into DataBinderMapperImpl's lookup when that class initializes. It is
         * the only layout given a binding there, and later changes to this field don't reach the
         * lookup.
         */
        public static int fragment_onboarding = 2131558564;
        public static int home_buttons = 2131558566;
        public static int layout_subs_details = 2131558583;
        public static int menu_items_1 = 2131558675;
        public static int menu_items_2 = 2131558676;
        public static int menu_items_3 = 2131558677;
        public static int menu_tutorial = 2131558679;
        public static int setting_layout = 2131558810;
        public static int puzzle_layout = 2131561472;
        public static int save_and_share_layout = 2131561473;
        public static int sticker_items = 2131561474;
    }

    public static final class mipmap {
        private mipmap() {}

        /**
         * Launcher icon ids. ic_launcher_background here (2131755009) is a different field from the
         * R$color one of that name (2131099882).
         */
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_background = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;
    }

    public static final class raw {
        private raw() {}

        /**
         * Raw resource id, opened with Resources.openRawResource rather than a file path.
         */
        public static int artboard = 2131951619;
    }

    /**
     * String resource ids only. The text lives in the resource table and is fetched by id, so these
     * values must match the packaged strings.
     */
    public static final class string {
        private string() {}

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
        public static int cannot_find_share_app = 2132020224;
        public static int choose_an_app = 2132020225;
        public static int connection_failure = 2132020226;
        public static int dialog_discard_title = 2132020227;
        public static int discard = 2132020228;
        public static int downloading_content_message = 2132020229;
        public static int downloading_content_title = 2132020230;
        public static int something_went_wrong = 2132020231;
        public static int unexpected_problem = 2132020232;
        public static int use_as = 2132020233;
        public static int collage_close = 2132020234;
        public static int collage_apply = 2132020235;
    }

    public static final class style {
        private style() {}

        /**
         * Style ids. AppTheme_NoActionBar stands for the style written AppTheme.NoActionBar, since
         * Java names can't hold dots.
         */
        public static int AppTheme = 2132082710;
        public static int AppTheme_NoActionBar = 2132082711;
        public static int CustomBottomSheetDialogTheme = 2132082994;
        public static int CustomBottomSheetStyle = 2132082995;
        public static int FullWidthDialog = 2132083034;
        public static int RedirectProgressBar = 2132083086;
        public static int ef_BaseTheme = 2132083953;
        public static int subsButtonsText = 2132083983;
        public static int subsDialogRoot = 2132083984;
        public static int subsTexts = 2132083985;
    }

    public static final class xml {
        private xml() {}

        /**
         * Id of the xml resource file_paths; it must match the packaged resource.
         */
        public static int file_paths = 2132213763;
    }

    public static final class anim {
        private anim() {}
        public static int bounce_horizontally = 2130775040;
    }
}
