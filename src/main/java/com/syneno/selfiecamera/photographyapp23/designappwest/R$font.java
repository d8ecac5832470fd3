package com.syneno.selfiecamera.photographyapp23.designappwest;

/**
 * Font resource IDs of type 0x09. 0x7f090000 is entry zero of that type.
 */
public final class R$font {
  private R$font() {}

  public static int base_font_black = 0x7f090000;

  public static int base_font_bold = 0x7f090001;

  public static int base_font_extra_bold = 0x7f090002;

  public static int base_font_extra_light = 0x7f090003;

  public static int base_font_italic = 0x7f090004;

  public static int base_font_light = 0x7f090005;

  public static int base_font_medium = 0x7f090006;

  public static int base_font_regular = 0x7f090007;

  public static int base_font_semibold = 0x7f090008;

  public static int base_font_thin = 0x7f090009;

  /**
   * IDs jump from 0x7f090009 to 0x7f090011, so a numeric loop over font IDs would pass values that
   * match no field in this class.
   */
  public static int manrope_bold = 0x7f090011;

  public static int manrope_extrabold = 0x7f090012;

  public static int manrope_extralight = 0x7f090013;

  public static int manrope_light = 0x7f090014;

  public static int manrope_medium = 0x7f090015;

  public static int manrope_regular = 0x7f090016;

  public static int manrope_semibold = 0x7f090017;
}
