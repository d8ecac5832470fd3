package com.syneno.selfiecamera.photographyapp23.toonify;

/**
 * String ids run 2132018037 to 2132018058 with no gaps. They fill the gap between mym_time and
 * mym_try_again in the utils R$string, so the two classes never share a value.
 */
public final class R$string {
  /**
   * This is a separate id from mym_an_error_occured in utils, even though the name is similar.
   */
  public static int mym_toonify_an_error_occured = 2132018037;

  public static int mym_toonify_cp_apply = 2132018038;

  public static int mym_toonify_cp_close = 2132018039;

  public static int mym_toonify_cp_close_confirm = 2132018040;

  public static int mym_toonify_cp_close_message = 2132018041;

  public static int mym_toonify_cp_close_reject = 2132018042;

  public static int mym_toonify_cp_emoji = 2132018043;

  public static int mym_toonify_cp_halloween = 2132018044;

  public static int mym_toonify_cp_image_chooser_title = 2132018045;

  public static int mym_toonify_cp_image_saved_to_gallery = 2132018046;

  public static int mym_toonify_cp_preview = 2132018047;

  public static int mym_toonify_cp_processing = 2132018048;

  public static int mym_toonify_cp_save = 2132018049;

  public static int mym_toonify_cp_select_photo = 2132018050;

  public static int mym_toonify_cp_share = 2132018051;

  public static int mym_toonify_cp_toon = 2132018052;

  public static int mym_toonify_cp_toonify = 2132018053;

  public static int mym_toonify_cp_zombie = 2132018054;

  public static int mym_toonify_first_select_photo = 2132018055;

  public static int mym_toonify_gif_not_allowed = 2132018056;

  public static int mym_toonify_modul_name = 2132018057;

  public static int mym_toonify_open = 2132018058;

  private R$string() {}
}
