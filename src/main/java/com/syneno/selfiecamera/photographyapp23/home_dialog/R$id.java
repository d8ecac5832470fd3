package com.syneno.selfiecamera.photographyapp23.home_dialog;

/**
 * View resource ids. Lookups such as findViewById take these values, which must match the ids in
 * the inflated layout.
 */
public final class R$id {
  private R$id() {
  }

  public static int bottom_layout = 2131362135;

  public static int button_textview = 2131362176;

  public static int close_layout = 2131362233;

  public static int dots_indicator = 2131362333;

  public static int imageview = 2131362585;

  public static int message_textview = 2131362916;

  public static int premium_dialog_background = 2131363111;

  public static int small_bg_imageview = 2131363296;

  public static int title_textview = 2131363470;

  public static int viewPager = 2131363574;
}
