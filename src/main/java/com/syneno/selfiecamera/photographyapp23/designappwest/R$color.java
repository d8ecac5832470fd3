package com.syneno.selfiecamera.photographyapp23.designappwest;

/**
 * These are color resource IDs of type 0x06, not ARGB values. Resolve them through a Resources or
 * ContextCompat color lookup before painting.
 */
public final class R$color {
  private R$color() {}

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
