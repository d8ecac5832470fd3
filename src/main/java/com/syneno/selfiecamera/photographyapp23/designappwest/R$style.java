package com.syneno.selfiecamera.photographyapp23.designappwest;

/**
 * Style and theme resource IDs of type 0x15. setTheme only affects views inflated after the call,
 * so it must run before setContentView.
 */
public final class R$style {
  private R$style() {}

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
