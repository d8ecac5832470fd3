package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * The ids run consecutively in name order, from 2130772032 to 2130772035.
 */
public final class R$anim {
  public static int slide_in_left = 2130772032;

  public static int slide_in_right = 2130772033;

  public static int slide_out_left = 2130772034;

  public static int slide_out_right = 2130772035;

  private R$anim() {}
}
