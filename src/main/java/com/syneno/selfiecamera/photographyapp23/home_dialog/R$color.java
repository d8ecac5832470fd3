package com.syneno.selfiecamera.photographyapp23.home_dialog;

/**
 * Holds color resource ids, not color values.
 */
public final class R$color {
  private R$color() {
  }

  public static int home_dialog_bg_color = 2131099856;
}
