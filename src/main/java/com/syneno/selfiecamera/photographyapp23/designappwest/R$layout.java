package com.syneno.selfiecamera.photographyapp23.designappwest;

/**
 * Layout resource IDs of type 0x0d, passed to setContentView or LayoutInflater.inflate. Each value
 * selects exactly one layout.
 */
public final class R$layout {
  private R$layout() {}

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
