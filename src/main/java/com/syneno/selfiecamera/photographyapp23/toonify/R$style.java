package com.syneno.selfiecamera.photographyapp23.toonify;

/**
 * Holds one style id. The field is a mutable static int, not a constant.
 */
public final class R$style {
  public static int ToonifyTheme = 2132083516;

  private R$style() {}
}
