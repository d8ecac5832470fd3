package com.syneno.selfiecamera.photographyapp23.designappwest;

/**
 * Animation resource IDs. 0x7f010030 splits into package 0x7f, type 0x01 and entry 0x0030.
 */
public final class R$anim {
  /**
   * This class only holds static fields, and the private constructor keeps it from being
   * instantiated.
   */
  private R$anim() {}

  public static int mym_pop_rate_zoom_in = 0x7f010030;

  public static int mym_pop_rate_zoom_out = 0x7f010031;
}
