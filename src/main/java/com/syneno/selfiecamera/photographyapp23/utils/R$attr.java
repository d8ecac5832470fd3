package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * The elegantNumber values and the shimmer values appear, in this same order, in the
 * ElegantNumberButton and ShimmerFrameLayout arrays of R$styleable. Changing one without the other
 * makes index-based attribute lookup read the wrong slot.
 */
public final class R$attr {
  public static int elegantNumberBackGroundColor = 2130969071;

  public static int elegantNumberBackgroundDrawable = 2130969072;

  public static int elegantNumberFinalNumber = 2130969073;

  public static int elegantNumberInitialNumber = 2130969074;

  public static int elegantNumberTextColor = 2130969075;

  public static int elegantNumberTextSize = 2130969076;

  /**
   * The shimmer ids run without gaps from 2130969772 to 2130969792, which is 21 entries.
   */
  public static int shimmer_auto_start = 2130969772;

  public static int shimmer_base_alpha = 2130969773;

  public static int shimmer_base_color = 2130969774;

  public static int shimmer_clip_to_children = 2130969775;

  public static int shimmer_colored = 2130969776;

  public static int shimmer_direction = 2130969777;

  public static int shimmer_dropoff = 2130969778;

  public static int shimmer_duration = 2130969779;

  public static int shimmer_fixed_height = 2130969780;

  public static int shimmer_fixed_width = 2130969781;

  public static int shimmer_height_ratio = 2130969782;

  public static int shimmer_highlight_alpha = 2130969783;

  public static int shimmer_highlight_color = 2130969784;

  public static int shimmer_intensity = 2130969785;

  public static int shimmer_repeat_count = 2130969786;

  public static int shimmer_repeat_delay = 2130969787;

  public static int shimmer_repeat_mode = 2130969788;

  public static int shimmer_shape = 2130969789;

  public static int shimmer_start_delay = 2130969790;

  public static int shimmer_tilt = 2130969791;

  public static int shimmer_width_ratio = 2130969792;

  private R$attr() {}
}
