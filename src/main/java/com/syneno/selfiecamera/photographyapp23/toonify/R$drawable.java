package com.syneno.selfiecamera.photographyapp23.toonify;

/**
 * Holds drawable ids for the toonify screens. The fields are not final, so they are not
 * compile-time constants and cannot be switch case labels or annotation values.
 */
public final class R$drawable {
  /**
   * 2131231002 is 0x7F08011A: 0x7F for the package, 0x08 for the type, 0x011A for the entry.
   */
  public static int bg_rounded_toonify = 2131231002;

  public static int bg_rounded_toonify_selected = 2131231003;

  public static int mym_toonify_alert_open_bg = 2131231529;

  public static int mym_toonify_area_photo_flat = 2131231530;

  public static int mym_toonify_bg_process = 2131231531;

  public static int mym_toonify_bg_selected = 2131231532;

  public static int mym_toonify_btn_fb = 2131231533;

  public static int mym_toonify_btn_insta = 2131231534;

  public static int mym_toonify_btn_mr = 2131231535;

  public static int mym_toonify_btn_popup_open = 2131231536;

  public static int mym_toonify_btn_save_orange = 2131231537;

  public static int mym_toonify_btn_toonify = 2131231538;

  public static int mym_toonify_btn_tw = 2131231539;

  public static int mym_toonify_ic_addphoto_color = 2131231540;

  public static int mym_toonify_ic_toonify_default = 2131231541;

  public static int mym_toonify_ic_toonify_emoji = 2131231542;

  public static int mym_toonify_ic_toonify_hallowen = 2131231543;

  public static int mym_toonify_ic_toonify_toon = 2131231544;

  public static int mym_toonify_ic_toonify_zombi = 2131231545;

  private R$drawable() {}
}
