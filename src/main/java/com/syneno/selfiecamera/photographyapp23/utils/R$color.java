package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * The values skip from 2131099756 to 2131099760, so ids are not sequential.
 */
public final class R$color {
  public static int color_elegant_number_default = 2131099756;

  public static int color_white = 2131099760;

  private R$color() {}
}
