package com.syneno.selfiecamera.photographyapp23.home_dialog;

/**
 * Drawable resource ids. The private constructor blocks instantiation.
 */
public final class R$drawable {
  private R$drawable() {
  }

  public static int home_dialog_bg_button = 2131231165;

  public static int home_dialog_ic_close = 2131231166;

  public static int home_dialog_small_bg = 2131231167;
}
