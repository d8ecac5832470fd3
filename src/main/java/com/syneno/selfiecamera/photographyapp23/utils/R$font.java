package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * The base_font entries run from 2131296256 to 2131296265, and the sample_font entries start at
 * 2131296284. An id therefore cannot be derived by adding an offset to a neighbour.
 */
public final class R$font {
  public static int base_font_black = 2131296256;

  public static int base_font_bold = 2131296257;

  public static int base_font_extra_bold = 2131296258;

  public static int base_font_extra_light = 2131296259;

  public static int base_font_italic = 2131296260;

  public static int base_font_light = 2131296261;

  public static int base_font_medium = 2131296262;

  public static int base_font_regular = 2131296263;

  public static int base_font_semibold = 2131296264;

  public static int base_font_thin = 2131296265;

  public static int sample_font_borel = 2131296284;

  public static int sample_font_bricolage = 2131296285;

  public static int sample_font_courgette = 2131296286;

  public static int sample_font_dekko = 2131296287;

  public static int sample_font_delius = 2131296288;

  public static int sample_font_englebert = 2131296289;

  public static int sample_font_handlee = 2131296290;

  public static int sample_font_michroma = 2131296291;

  public static int sample_font_nerkoone = 2131296292;

  public static int sample_font_patrickhand = 2131296293;

  private R$font() {}
}
