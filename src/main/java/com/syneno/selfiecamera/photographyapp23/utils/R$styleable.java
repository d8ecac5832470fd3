package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * Each int[] lists attribute ids in R$attr order, ascending as obtainStyledAttributes expects.
 * Each Array_name field gives the position of that attribute in Array, for TypedArray lookups.
 */
public final class R$styleable {
  public static int[] ElegantNumberButton = new int[] {
      2130969071,
      2130969072,
      2130969073,
      2130969074,
      2130969075,
      2130969076
  };

  /**
   * Indexes 0 to 5 match the array slots. For example, slot 3 holds 2130969074, which is
   * elegantNumberInitialNumber.
   */
  public static int ElegantNumberButton_elegantNumberBackGroundColor = 0;

  public static int ElegantNumberButton_elegantNumberBackgroundDrawable = 1;

  public static int ElegantNumberButton_elegantNumberFinalNumber = 2;

  public static int ElegantNumberButton_elegantNumberInitialNumber = 3;

  public static int ElegantNumberButton_elegantNumberTextColor = 4;

  public static int ElegantNumberButton_elegantNumberTextSize = 5;

  public static int[] ShimmerFrameLayout = new int[] {
      2130969772,
      2130969773,
      2130969774,
      2130969775,
      2130969776,
      2130969777,
      2130969778,
      2130969779,
      2130969780,
      2130969781,
      2130969782,
      2130969783,
      2130969784,
      2130969785,
      2130969786,
      2130969787,
      2130969788,
      2130969789,
      2130969790,
      2130969791,
      2130969792
  };

  /**
   * Indexes 0 to 20 cover the 21 entries. Slot 20 holds 2130969792, which is shimmer_width_ratio.
   */
  public static int ShimmerFrameLayout_shimmer_auto_start = 0;

  public static int ShimmerFrameLayout_shimmer_base_alpha = 1;

  public static int ShimmerFrameLayout_shimmer_base_color = 2;

  public static int ShimmerFrameLayout_shimmer_clip_to_children = 3;

  public static int ShimmerFrameLayout_shimmer_colored = 4;

  public static int ShimmerFrameLayout_shimmer_direction = 5;

  public static int ShimmerFrameLayout_shimmer_dropoff = 6;

  public static int ShimmerFrameLayout_shimmer_duration = 7;

  public static int ShimmerFrameLayout_shimmer_fixed_height = 8;

  public static int ShimmerFrameLayout_shimmer_fixed_width = 9;

  public static int ShimmerFrameLayout_shimmer_height_ratio = 10;

  public static int ShimmerFrameLayout_shimmer_highlight_alpha = 11;

  public static int ShimmerFrameLayout_shimmer_highlight_color = 12;

  public static int ShimmerFrameLayout_shimmer_intensity = 13;

  public static int ShimmerFrameLayout_shimmer_repeat_count = 14;

  public static int ShimmerFrameLayout_shimmer_repeat_delay = 15;

  public static int ShimmerFrameLayout_shimmer_repeat_mode = 16;

  public static int ShimmerFrameLayout_shimmer_shape = 17;

  public static int ShimmerFrameLayout_shimmer_start_delay = 18;

  public static int ShimmerFrameLayout_shimmer_tilt = 19;

  public static int ShimmerFrameLayout_shimmer_width_ratio = 20;

  private R$styleable() {}
}
