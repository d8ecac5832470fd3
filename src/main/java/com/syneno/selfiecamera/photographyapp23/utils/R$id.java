package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * Values interleave with the toonify R$id values and none repeat, so compare ids only for
 * equality.
 */
public final class R$id {
  public static int add_btn = 2131361989;

  public static int bottom_to_top = 2131362136;

  public static int btnClose = 2131362155;

  public static int btnYes = 2131362164;

  public static int layout = 2131362645;

  public static int left_to_right = 2131362658;

  public static int linear = 2131362674;

  public static int number_counter = 2131363025;

  public static int radial = 2131363150;

  public static int restart = 2131363183;

  public static int reverse = 2131363185;

  public static int right_to_left = 2131363194;

  public static int root = 2131363195;

  public static int subtract_btn = 2131363407;

  public static int text_textview = 2131363456;

  public static int top_to_bottom = 2131363494;

  private R$id() {}
}
