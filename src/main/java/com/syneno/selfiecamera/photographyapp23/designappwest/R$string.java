package com.syneno.selfiecamera.photographyapp23.designappwest;

/**
 * String resource IDs of type 0x14. The int is a key, and the text comes from getString at run
 * time.
 */
public final class R$string {
  private R$string() {}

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
