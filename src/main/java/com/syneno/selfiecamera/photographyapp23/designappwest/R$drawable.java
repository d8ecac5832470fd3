package com.syneno.selfiecamera.photographyapp23.designappwest;

/**
 * Drawable resource IDs of type 0x08. Every value carries the 0x7f08 prefix, so a value without it
 * belongs to another resource type.
 */
public final class R$drawable {
  private R$drawable() {}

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
