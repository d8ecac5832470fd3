package com.syneno.selfiecamera.photographyapp23.designappwest;

/**
 * View ID keys of type 0x0a, passed to findViewById. The lookup returns null when the inflated
 * hierarchy holds no view with that ID.
 */
public final class R$id {
  private R$id() {}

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
