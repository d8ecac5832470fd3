package com.syneno.selfiecamera.photographyapp23.designappwest;

public final class R {
    private R() {}

    /**
     * Animation resource IDs. 0x7f010030 splits into package 0x7f, type 0x01 and entry 0x0030.
     */
    public static final class anim {
        /**
         * This class only holds static fields, and the private constructor keeps it from being
         * instantiated.
         */
        private anim() {}

        public static int mym_pop_rate_zoom_in = 0x7f010030;

        public static int mym_pop_rate_zoom_out = 0x7f010031;
    }

    /**
     * These are color resource IDs of type 0x06, not ARGB values. Resolve them through a Resources or
     * ContextCompat color lookup before painting.
     */
    public static final class color {
        private color() {}

        /**
         * If this is passed straight to a color setter, 0x7f06002e is read as a color with alpha 0x7f,
         * not as the defined color.
         */
        public static int prineRelBackgroundColor = 0x7f06002e;

        public static int prineRelBorderColor = 0x7f06002f;

        public static int color_download_button_bg = 0x7f06006b;

        public static int design_ad_body = 0x7f060080;

        public static int design_aw_consent_bg = 0x7f060081;

        public static int design_aw_consent_button = 0x7f060082;

        public static int design_aw_consent_button_text = 0x7f060083;

        public static int design_aw_consent_text = 0x7f060084;

        public static int design_aw_consent_title = 0x7f060085;

        public static int design_aw_exit_button_no = 0x7f060086;

        public static int design_aw_exit_button_text = 0x7f060087;

        public static int design_aw_exit_button_yes = 0x7f060088;

        public static int design_aw_exit_icon_1 = 0x7f060089;

        public static int design_aw_exit_icon_2 = 0x7f06008a;

        /**
         * The value jumps from 0x7f06008a to 0x7f06008d, so IDs here are not contiguous and must not be
         * derived by adding an offset to a neighbour.
         */
        public static int design_aw_exit_text = 0x7f06008d;

        public static int design_aw_native_button_bg_color = 0x7f06008f;

        public static int design_aw_rate_text = 0x7f060091;

        public static int design_aw_tutorial_button_default_color = 0x7f060092;

        public static int design_black = 0x7f060093;

        public static int design_rate_button = 0x7f0600b9;

        public static int design_sponsored_color = 0x7f0600ba;

        public static int design_start_app_name = 0x7f0600bb;

        public static int design_start_loading = 0x7f0600bc;

        public static int design_white = 0x7f0600bd;

        public static int mym_popup_rate_dialog_btnColor = 0x7f0603c6;

        public static int mym_popup_rate_dialog_btn_text_color = 0x7f0603c7;

        /**
         * This ID is distinct from design_aw_tutorial_button_default_color, so code reading one key does
         * not read the other.
         */
        public static int tutorial_button_default_color = 0x7f06041f;
    }

    /**
     * Dimension resource IDs of type 0x07. The int is a key, not a size; the size comes from a
     * Resources dimension lookup at run time.
     */
    public static final class dimen {
        private dimen() {}

        public static int prinerel_consent_button_corner_radius = 0x7f070059;

        /**
         * This ID is distinct from prinerel_consent_button_corner_radius, so the two keys are not
         * interchangeable.
         */
        public static int design_aw_prinerel_consent_button_corner_radius = 0x7f070073;

        public static int design_aw_native_button_corner_radius = 0x7f070074;

        public static int design_aw_popup_rate_button_corner_radius = 0x7f070075;

        public static int design_aw_subs_button_corner_radius = 0x7f070076;

        public static int design_aw_tutorial_button_corner_radius = 0x7f070077;

        public static int native_border_width = 0x7f070380;

        public static int native_button_corner_radius = 0x7f070381;

        public static int popup_rate_button_corner_radius = 0x7f070392;

        public static int subs_button_corner_radius = 0x7f070394;

        public static int tutorial_button_corner_radius = 0x7f0703a0;
    }

    /**
     * Drawable resource IDs of type 0x08. Every value carries the 0x7f08 prefix, so a value without it
     * belongs to another resource type.
     */
    public static final class drawable {
        private drawable() {}

        /**
         * The fields are static but not final, so they are not compile-time constants. Each use reads
         * the field at run time, and Java rejects them as switch case labels.
         */
        public static int ad_mopub_daa = 0x7f08008a;

        public static int adapty_ic_check = 0x7f080092;

        public static int black_back_icon = 0x7f08011c;

        public static int design_app_open_img = 0x7f08013e;

        public static int design_aw_ad_button = 0x7f08013f;

        public static int design_aw_bg_circle = 0x7f080140;

        public static int design_aw_bg_subs_product_item = 0x7f080141;

        public static int design_aw_bg_with_radius = 0x7f080142;

        public static int design_aw_cancel_ic = 0x7f080143;

        public static int design_aw_consent_checked = 0x7f080144;

        public static int design_aw_consent_top_img = 0x7f080145;

        public static int design_aw_consent_unchecked = 0x7f080146;

        public static int design_aw_exit_img = 0x7f080147;

        public static int design_aw_mym_checkbox_button = 0x7f080148;

        public static int design_aw_native_90_btn_bg = 0x7f080149;

        public static int design_aw_open_app_img = 0x7f08014a;

        public static int design_aw_rate_ic_star_border = 0x7f08014b;

        public static int design_aw_rate_ic_star_filled = 0x7f08014c;

        public static int design_aw_subs_bg_blue_img = 0x7f08014d;

        public static int design_aw_subs_bg_comment = 0x7f08014e;

        public static int design_aw_subs_bg_premium_comment = 0x7f08014f;

        public static int design_aw_subs_close = 0x7f080150;

        public static int design_aw_subs_ic_check = 0x7f080151;

        public static int design_aw_subs_ic_diamond_2 = 0x7f080152;

        public static int design_aw_tuts_ic_next = 0x7f080153;

        public static int design_back_img = 0x7f080154;

        public static int design_ne_bg_with_radius = 0x7f080158;

        public static int design_ne_ic_redirecting = 0x7f080159;

        /**
         * 0x7f08015a is followed by 0x7f08015c, so adjacent names do not imply adjacent values.
         */
        public static int design_ne_mask_ratepopup = 0x7f08015a;

        /**
         * Emoji 1 to 7 run one step apart, from 0x7f08015c to 0x7f080162, but nothing here fixes that
         * spacing. Pick each one by its field, not by base plus index.
         */
        public static int design_rate_emoji_1 = 0x7f08015c;

        public static int design_rate_emoji_2 = 0x7f08015d;

        public static int design_rate_emoji_3 = 0x7f08015e;

        public static int design_rate_emoji_4 = 0x7f08015f;

        public static int design_rate_emoji_5 = 0x7f080160;

        public static int design_rate_emoji_6 = 0x7f080161;

        public static int design_rate_emoji_7 = 0x7f080162;

        public static int design_redirect_store_img = 0x7f080163;

        public static int design_subs_star_filled = 0x7f080165;

        public static int design_subs_user_gray = 0x7f080166;

        public static int ic_ad_right = 0x7f0801dd;

        public static int native_border = 0x7f08033a;

        public static int our_apps_item_download = 0x7f08034b;

        public static int subs_ic_check = 0x7f080478;

        public static int white_back_icon = 0x7f0804f2;
    }

    /**
     * Font resource IDs of type 0x09. 0x7f090000 is entry zero of that type.
     */
    public static final class font {
        private font() {}

        public static int base_font_black = 0x7f090000;

        public static int base_font_bold = 0x7f090001;

        public static int base_font_extra_bold = 0x7f090002;

        public static int base_font_extra_light = 0x7f090003;

        public static int base_font_italic = 0x7f090004;

        public static int base_font_light = 0x7f090005;

        public static int base_font_medium = 0x7f090006;

        public static int base_font_regular = 0x7f090007;

        public static int base_font_semibold = 0x7f090008;

        public static int base_font_thin = 0x7f090009;

        /**
         * IDs jump from 0x7f090009 to 0x7f090011, so a numeric loop over font IDs would pass values that
         * match no field in this class.
         */
        public static int manrope_bold = 0x7f090011;

        public static int manrope_extrabold = 0x7f090012;

        public static int manrope_extralight = 0x7f090013;

        public static int manrope_light = 0x7f090014;

        public static int manrope_medium = 0x7f090015;

        public static int manrope_regular = 0x7f090016;

        public static int manrope_semibold = 0x7f090017;
    }

    /**
     * View ID keys of type 0x0a, passed to findViewById. The lookup returns null when the inflated
     * hierarchy holds no view with that ID.
     */
    public static final class id {
        private id() {}

        /**
         * These are not compile-time constants because they lack final. They cannot be used as switch
         * case labels, so branch on them with if/else.
         */
        public static int ad_app_icon = 0x7f0a006a;

        public static int ad_attribution = 0x7f0a006b;

        public static int ad_back = 0x7f0a006c;

        public static int ad_body = 0x7f0a006d;

        public static int ad_call_to_action = 0x7f0a006e;

        public static int ad_headline = 0x7f0a0076;

        public static int ad_image = 0x7f0a0077;

        public static int ad_linearLayout = 0x7f0a0078;

        public static int ad_privacy_icon = 0x7f0a007d;

        public static int adapty_dialog_auto_renewable = 0x7f0a0090;

        public static int adapty_dialog_background_image = 0x7f0a0092;

        public static int adapty_dialog_cancel_anytime = 0x7f0a0093;

        public static int adapty_dialog_close = 0x7f0a0094;

        public static int adapty_dialog_continue = 0x7f0a0096;

        public static int adapty_dialog_features = 0x7f0a0098;

        public static int adapty_dialog_image = 0x7f0a0099;

        public static int adapty_dialog_period = 0x7f0a009b;

        public static int adapty_dialog_period_description = 0x7f0a009c;

        public static int adapty_dialog_price = 0x7f0a009e;

        public static int adapty_dialog_product_image = 0x7f0a00a0;

        public static int adapty_dialog_product_layout = 0x7f0a00a1;

        public static int adapty_dialog_products = 0x7f0a00a2;

        public static int adapty_dialog_renew_description = 0x7f0a00a4;

        public static int adapty_dialog_restore = 0x7f0a00a5;

        public static int adapty_dialog_video_view = 0x7f0a00aa;

        public static int adapty_premium_comment_layout = 0x7f0a00ae;

        public static int adapty_premium_comment_text_input_layout = 0x7f0a00af;

        public static int adapty_premium_description_layout = 0x7f0a00b0;

        public static int adapty_premium_dialog_close = 0x7f0a00b3;

        public static int adapty_premium_dialog_comment = 0x7f0a00b4;

        public static int adapty_premium_dialog_comment_title = 0x7f0a00b5;

        public static int adapty_premium_dialog_description = 0x7f0a00b6;

        public static int adapty_premium_dialog_features = 0x7f0a00b7;

        public static int adapty_premium_dialog_google = 0x7f0a00b8;

        public static int adapty_premium_dialog_image = 0x7f0a00b9;

        public static int adapty_premium_dialog_menu_wrapper = 0x7f0a00ba;

        public static int adapty_premium_dialog_send = 0x7f0a00bb;

        public static int adapty_premium_dialog_subtitle = 0x7f0a00bc;

        public static int adapty_premium_dialog_subtitle_wrapper = 0x7f0a00bd;

        public static int adapty_premium_dialog_title = 0x7f0a00be;

        public static int adapty_premium_dialog_try_premium = 0x7f0a00bf;

        public static int adapty_premium_diamond = 0x7f0a00c0;

        /**
         * comment_layout and adapty_premium_comment_layout are different IDs. The ID used must match the
         * layout that was actually inflated, or the lookup finds nothing.
         */
        public static int comment_layout = 0x7f0a01c9;

        public static int comment_text_input_layout = 0x7f0a01ca;

        public static int consent_button = 0x7f0a01d5;

        public static int consent_checkbox = 0x7f0a01d6;

        public static int consent_dialog = 0x7f0a01d7;

        public static int consent_text = 0x7f0a01da;

        public static int consent_title = 0x7f0a01dc;

        public static int description_layout = 0x7f0a01fe;

        public static int design_recycler_view_others_apps = 0x7f0a0204;

        public static int dialog_exit_cancel = 0x7f0a0208;

        public static int dialog_exit_main_icon = 0x7f0a0209;

        public static int dialog_exit_no = 0x7f0a020a;

        public static int dialog_exit_text = 0x7f0a020b;

        public static int dialog_exit_yes = 0x7f0a020c;

        public static int dialog_open_app_cancel = 0x7f0a020e;

        public static int dialog_open_app_main_icon = 0x7f0a020f;

        public static int dialog_open_app_text = 0x7f0a0210;

        public static int dialog_open_app_yes = 0x7f0a0211;

        public static int guideline2 = 0x7f0a02c4;

        public static int headline_container = 0x7f0a02cd;

        public static int icon = 0x7f0a0306;

        public static int ivDiamond = 0x7f0a034a;

        public static int our_apps_description = 0x7f0a04f0;

        public static int our_apps_description_sub = 0x7f0a04f1;

        public static int our_apps_item_app_download_card = 0x7f0a04f3;

        public static int our_apps_item_app_download_icon = 0x7f0a04f4;

        public static int our_apps_item_app_download_text = 0x7f0a04f5;

        public static int our_apps_item_app_downloaded_icon = 0x7f0a04f6;

        public static int our_apps_item_app_icon = 0x7f0a04f7;

        public static int our_apps_item_app_icon_card = 0x7f0a04f8;

        public static int our_apps_item_app_layout = 0x7f0a04f9;

        public static int our_apps_item_app_name = 0x7f0a04fa;

        public static int our_apps_item_layout = 0x7f0a04fb;

        public static int our_apps_toolbar_ad = 0x7f0a04fc;

        public static int our_apps_toolbar_back = 0x7f0a04fd;

        public static int our_apps_toolbar_title = 0x7f0a04fe;

        /**
         * The premium_dialog_* and adapty_premium_dialog_* IDs differ. A lookup with one never finds a
         * view tagged with the other.
         */
        public static int premium_dialog_background = 0x7f0a0527;

        public static int premium_dialog_close = 0x7f0a0529;

        public static int premium_dialog_comment = 0x7f0a052a;

        public static int premium_dialog_description = 0x7f0a052b;

        public static int premium_dialog_features = 0x7f0a052c;

        public static int premium_dialog_google = 0x7f0a052d;

        public static int premium_dialog_menu_wrapper = 0x7f0a052f;

        public static int premium_dialog_send = 0x7f0a0530;

        public static int premium_dialog_subtitle = 0x7f0a0531;

        public static int premium_dialog_subtitle_wrapper = 0x7f0a0532;

        public static int premium_dialog_title = 0x7f0a0533;

        public static int premium_dialog_try_premium = 0x7f0a0534;

        public static int rate_dialog = 0x7f0a0553;

        public static int rate_img = 0x7f0a0554;

        public static int rate_no = 0x7f0a0556;

        public static int rate_stars = 0x7f0a0557;

        public static int rate_title = 0x7f0a0558;

        public static int rate_yes = 0x7f0a055a;

        public static int relativeLayout = 0x7f0a0568;

        public static int secondary_background = 0x7f0a05b7;

        public static int start_app_icon = 0x7f0a0607;

        public static int start_app_name = 0x7f0a0608;

        public static int start_background_image = 0x7f0a0609;

        public static int start_bottom_image = 0x7f0a060a;

        public static int start_circular_progress_indicator = 0x7f0a060b;

        public static int start_linear_progress_indicator = 0x7f0a060d;

        public static int start_loading_layout = 0x7f0a060e;

        public static int start_loading_text = 0x7f0a0610;

        public static int start_percentage_text = 0x7f0a0611;

        public static int subs_comment_background = 0x7f0a0626;

        public static int subs_comment_comment = 0x7f0a0627;

        public static int subs_comment_date = 0x7f0a0628;

        public static int subs_comment_name = 0x7f0a0629;

        /**
         * The five star IDs run from 0x7f0a062a to 0x7f0a062e, one apart, but nothing here guarantees
         * that spacing. Keep an explicit array of the five fields rather than adding an index to star1.
         */
        public static int subs_comment_star1 = 0x7f0a062a;

        public static int subs_comment_star2 = 0x7f0a062b;

        public static int subs_comment_star3 = 0x7f0a062c;

        public static int subs_comment_star4 = 0x7f0a062d;

        public static int subs_comment_star5 = 0x7f0a062e;

        public static int subs_dialog_auto_renewable = 0x7f0a062f;

        public static int subs_dialog_background = 0x7f0a0630;

        public static int subs_dialog_background_image = 0x7f0a0631;

        /**
         * The value skips from 0x7f0a0631 to 0x7f0a0633, another case where neighbouring names do not
         * mean neighbouring values.
         */
        public static int subs_dialog_close = 0x7f0a0633;

        public static int subs_dialog_comment_pager = 0x7f0a0634;

        public static int subs_dialog_continue = 0x7f0a0635;

        public static int subs_dialog_diamond_image = 0x7f0a0636;

        public static int subs_dialog_features = 0x7f0a0637;

        public static int subs_dialog_image = 0x7f0a0638;

        public static int subs_dialog_pager_dots = 0x7f0a0639;

        public static int subs_dialog_period = 0x7f0a063a;

        public static int subs_dialog_period_description = 0x7f0a063b;

        public static int subs_dialog_price = 0x7f0a063e;

        public static int subs_dialog_price_per_period = 0x7f0a063f;

        public static int subs_dialog_product_image = 0x7f0a0640;

        public static int subs_dialog_product_layout = 0x7f0a0641;

        public static int subs_dialog_products = 0x7f0a0642;

        public static int subs_dialog_reel_price = 0x7f0a0643;

        public static int subs_dialog_renew_description = 0x7f0a0644;

        public static int subs_dialog_restore = 0x7f0a0645;

        public static int subs_dialog_sub_title = 0x7f0a0647;

        public static int subs_dialog_subtitle_wrapper = 0x7f0a0648;

        public static int subs_dialog_timer = 0x7f0a0649;

        public static int subs_dialog_title = 0x7f0a064a;

        public static int subs_dialog_video_view = 0x7f0a064b;

        public static int subs_offer_dialog_subtitle = 0x7f0a064c;

        public static int subs_offer_dialog_title = 0x7f0a064d;

        public static int text_layout = 0x7f0a067f;

        public static int title_textview = 0x7f0a068e;

        public static int topPart = 0x7f0a06a1;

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

        /**
         * findViewById searches only the hierarchy it is called on. An ID that appears in several
         * layouts resolves to the view in whichever tree the call runs against.
         */
        public static int tutorial_page_view_pager = 0x7f0a06c4;

        public static int tutorial_root = 0x7f0a06c6;

        public static int tutorial_text_1 = 0x7f0a06c7;

        public static int tutorial_text_2 = 0x7f0a06c8;

        public static int tutorial_text_3 = 0x7f0a06c9;

        public static int tutorial_text_4 = 0x7f0a06ca;

        public static int tutorial_text_layout = 0x7f0a06cb;

        public static int tutorial_warning = 0x7f0a06cc;
    }

    /**
     * Layout resource IDs of type 0x0d, passed to setContentView or LayoutInflater.inflate. Each value
     * selects exactly one layout.
     */
    public static final class layout {
        private layout() {}

        /**
         * activity_base_onboarding and design_activity_onboarding have different IDs. Switching the
         * layout an activity inflates means every R$id it looks up must exist in the new one.
         */
        public static int activity_base_onboarding = 0x7f0d001c;

        public static int activity_base_others_apps = 0x7f0d001d;

        public static int activity_base_start = 0x7f0d001e;

        public static int activity_base_tutorial = 0x7f0d001f;

        public static int activity_base_tutorial_without_native = 0x7f0d0020;

        public static int adapty_dialog_custom = 0x7f0d0023;

        public static int adapty_dialog_premium = 0x7f0d0025;

        public static int adapty_layout_list_product = 0x7f0d0027;

        public static int adapty_layout_text_feature = 0x7f0d0028;

        public static int custom_gdpr_dialog = 0x7f0d0051;

        /**
         * The size suffixes are not ordered by number. _250 is 0x7f0d0054 and _50 is 0x7f0d0055 because
         * entries follow name order, not size, so choose a variant by its field.
         */
        public static int custom_layout_applovin_native_250 = 0x7f0d0054;

        public static int custom_layout_applovin_native_50 = 0x7f0d0055;

        public static int custom_layout_applovin_native_75 = 0x7f0d0056;

        public static int custom_layout_applovin_native_90 = 0x7f0d0057;

        public static int custom_layout_native_250 = 0x7f0d0058;

        public static int custom_layout_native_50 = 0x7f0d0059;

        public static int custom_layout_native_75 = 0x7f0d005a;

        public static int custom_layout_native_90 = 0x7f0d005b;

        public static int design_activity_onboarding = 0x7f0d005d;

        public static int design_activity_others_apps = 0x7f0d005e;

        public static int design_activity_start = 0x7f0d005f;

        public static int design_activity_tutorial = 0x7f0d0060;

        public static int design_activity_tutorial_without_native = 0x7f0d0061;

        public static int design_adapty_dialog_custom = 0x7f0d0062;

        public static int design_adapty_dialog_premium = 0x7f0d0063;

        public static int design_adapty_layout_list_product = 0x7f0d0064;

        public static int design_adapty_layout_text_feature = 0x7f0d0065;

        public static int design_applovin_native_250 = 0x7f0d0066;

        public static int design_applovin_native_50 = 0x7f0d0067;

        public static int design_applovin_native_75 = 0x7f0d0068;

        public static int design_applovin_native_90 = 0x7f0d0069;

        public static int design_dialog_consent = 0x7f0d006c;

        public static int design_dialog_exit = 0x7f0d006d;

        public static int design_dialog_offer_subscription = 0x7f0d006e;

        public static int design_dialog_open_app = 0x7f0d006f;

        public static int design_dialog_premium = 0x7f0d0070;

        public static int design_dialog_rate = 0x7f0d0071;

        public static int design_dialog_rate_to_store = 0x7f0d0072;

        public static int design_dialog_subscription = 0x7f0d0073;

        public static int design_fragment_onboarding = 0x7f0d0074;

        public static int design_fragment_tutorial = 0x7f0d0075;

        public static int design_fragment_tutorial_without_native = 0x7f0d0076;

        public static int design_item_others_apps = 0x7f0d0077;

        public static int design_layout_subscription_comment = 0x7f0d007a;

        public static int design_layout_subscription_product = 0x7f0d007b;

        public static int design_native_250 = 0x7f0d007f;

        public static int design_native_50 = 0x7f0d0080;

        public static int design_native_75 = 0x7f0d0081;

        public static int design_native_90 = 0x7f0d0082;

        public static int design_text_feature = 0x7f0d0089;

        public static int dialog_base_exit = 0x7f0d008d;

        public static int dialog_base_open_app = 0x7f0d008e;

        public static int dialog_popup_rate = 0x7f0d0091;

        public static int dialog_popup_rate_to_store = 0x7f0d0092;

        public static int fragment_base_onboarding = 0x7f0d00a0;

        public static int fragment_base_tutorial = 0x7f0d00a1;

        public static int fragment_base_tutorial_without_native = 0x7f0d00a2;

        public static int item_others_apps = 0x7f0d00b5;

        /**
         * The subs_dialog_* and design_dialog_* subscription layouts have separate IDs, and views are
         * only found in the one that was inflated.
         */
        public static int subs_dialog_offer_subscription = 0x7f0d019c;

        public static int subs_dialog_premium = 0x7f0d019d;

        public static int subs_dialog_subscription = 0x7f0d019e;

        public static int subs_layout_comment_page = 0x7f0d019f;

        public static int subs_layout_subscription_product = 0x7f0d01a0;

        public static int subs_text_feature = 0x7f0d01a1;
    }

    public static final class raw {
        private raw() {}

        /**
         * Raw resource ID of type 0x13. It is read as a byte stream through Resources.openRawResource,
         * not as a typed value.
         */
        public static int appwest_loading = 0x7f130002;
    }

    /**
     * String resource IDs of type 0x14. The int is a key, and the text comes from getString at run
     * time.
     */
    public static final class string {
        private string() {}

        /**
         * Concatenating this field into text yields its decimal digits, not the string. Resolve it with
         * getString first; TextView.setText(int) does that lookup itself.
         */
        public static int backend_1 = 0x7f1400ba;

        public static int backend_2 = 0x7f1400bb;

        public static int backend_3 = 0x7f1400bc;

        public static int design_about_our_apps = 0x7f1400f0;

        public static int design_ad = 0x7f1400f1;

        public static int design_back = 0x7f1400f2;

        public static int design_check_out_our_trending_apps = 0x7f1400f3;

        public static int design_confirm = 0x7f1400f4;

        public static int design_consent_personalize = 0x7f1400f5;

        public static int design_consent_text = 0x7f1400f6;

        public static int design_consent_title = 0x7f1400f7;

        public static int design_continue = 0x7f1400f8;

        public static int design_download = 0x7f1400f9;

        public static int design_download_now = 0x7f1400fa;

        public static int design_exit = 0x7f1400fb;

        public static int design_exit_dialog_text = 0x7f1400fc;

        public static int design_go = 0x7f1400fd;

        public static int design_next = 0x7f1400fe;

        public static int design_no = 0x7f1400ff;

        public static int design_our_apps = 0x7f140103;

        public static int design_rate_cancel = 0x7f140104;

        public static int design_rate_rate_now = 0x7f140105;

        public static int design_rate_store_text = 0x7f140106;

        public static int design_rate_text = 0x7f140107;

        public static int design_sponsored_links = 0x7f140108;

        public static int design_start_ad_is_loading = 0x7f14010a;

        public static int design_submit = 0x7f14010b;

        public static int design_subs_auto_renewable = 0x7f14010c;

        public static int design_subs_auto_renewable_cancel_anytime = 0x7f14010d;

        public static int design_subs_cancel_anytime = 0x7f14010e;

        public static int design_subs_google_play_s_subscription_center = 0x7f14010f;

        public static int design_subs_premium_experience = 0x7f140110;

        public static int design_subs_restore = 0x7f140111;

        public static int design_subs_send = 0x7f140112;

        public static int design_subs_try_these_features_with_a_premium_experience = 0x7f140113;

        public static int design_subs_write_here = 0x7f140114;

        public static int design_subs_you_are_a_subscriber_of_s = 0x7f140115;

        public static int design_subs_your_opinion_matters_to_us = 0x7f140116;

        public static int design_subscription_bottom_text = 0x7f140117;

        public static int design_trending_now = 0x7f140118;

        public static int design_tutorial_ad_warning = 0x7f140119;

        public static int design_tutorial_last_page_button_text = 0x7f14011a;

        public static int design_tutorial_page_button_text = 0x7f14011b;

        public static int design_yes = 0x7f14011c;

        /**
         * seize_now sits at 0x7f14043b, well past 0x7f14011c, so string IDs in this class are sparse.
         */
        public static int seize_now = 0x7f14043b;
    }

    /**
     * Style and theme resource IDs of type 0x15. setTheme only affects views inflated after the call,
     * so it must run before setContentView.
     */
    public static final class style {
        private style() {}

        public static int PrineRelAdIconStyle = 0x7f150006;

        public static int PrineRelAdPrivacyIconStyle = 0x7f150007;

        public static int PrineRelNativeButtonStyle = 0x7f150008;

        public static int ApplovinPrivacyIconStyle = 0x7f150018;

        public static int BaseStartActivityTheme = 0x7f15012d;

        public static int TextInputEditText_Style = 0x7f15025c;

        public static int TextInputLayout_Style = 0x7f15025d;

        public static int design_ad_button = 0x7f1504d8;

        public static int design_button_base = 0x7f1504d9;

        public static int design_button_exit_no = 0x7f1504da;

        public static int design_button_exit_yes = 0x7f1504db;

        public static int design_button_open_app = 0x7f1504dc;

        public static int design_consent = 0x7f1504dd;

        public static int design_consent_button = 0x7f1504de;

        public static int design_consent_button_base = 0x7f1504df;

        public static int design_consent_checkbox = 0x7f1504e0;

        public static int design_consent_text = 0x7f1504e1;

        public static int design_consent_title = 0x7f1504e2;

        public static int design_dialog_full_screen = 0x7f1504e3;

        public static int design_exit_text = 0x7f1504e4;

        public static int design_rate_button = 0x7f1504e5;

        public static int design_rate_button_base = 0x7f1504e6;

        public static int design_rate_button_base_no = 0x7f1504e7;

        public static int design_rate_button_no = 0x7f1504e8;

        public static int design_rate_button_yes = 0x7f1504e9;

        public static int design_rate_text = 0x7f1504ea;

        public static int design_start_app_name = 0x7f1504eb;

        public static int design_start_loading_text = 0x7f1504ec;

        public static int design_subscription_button = 0x7f1504ed;

        public static int design_subscription_feature_text = 0x7f1504ee;

        public static int design_tutorial_next_button = 0x7f1504ef;

        public static int design_tutorial_without_native_next_button = 0x7f1504f0;
    }
}
