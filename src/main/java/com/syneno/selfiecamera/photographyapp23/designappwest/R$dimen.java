package com.syneno.selfiecamera.photographyapp23.designappwest;

/**
 * Dimension resource IDs of type 0x07. The int is a key, not a size; the size comes from a
 * Resources dimension lookup at run time.
 */
public final class R$dimen {
  private R$dimen() {}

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
