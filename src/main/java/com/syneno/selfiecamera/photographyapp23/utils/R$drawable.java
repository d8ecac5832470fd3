package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * These drawable ids share one numbering with the toonify R$drawable, and no value repeats between
 * them.
 */
public final class R$drawable {
  public static int background = 2131230987;

  public static int custom_toast_bg_drawable = 2131231037;

  private R$drawable() {}
}
