package com.syneno.selfiecamera.photographyapp23.toonify;

/**
 * These view and navigation ids interleave with the values in the utils R$id and none repeat.
 * Compare ids only for equality, never by range.
 */
public final class R$id {
  public static int action_cartoonMakerFragment_to_previewFragment = 2131361882;

  public static int adm_toonify_nav_graph = 2131362001;

  public static int bottom_container = 2131362134;

  public static int btnLayout = 2131362158;

  public static int btnOpen = 2131362159;

  public static int btnSave = 2131362160;

  public static int btnToonify = 2131362163;

  public static int cartoonMakerFragment = 2131362186;

  public static int emptyPhotoLayout = 2131362360;

  public static int imageLay = 2131362579;

  public static int ivCartoonSource = 2131362633;

  public static int ivPreview = 2131362635;

  public static int mHostFragment = 2131362691;

  public static int previewFragment = 2131363128;

  public static int processLay = 2131363137;

  public static int shareFb = 2131363267;

  public static int shareInsta = 2131363268;

  public static int shareLay = 2131363269;

  public static int shareOther = 2131363271;

  public static int shareTwitter = 2131363272;

  public static int top_container = 2131363491;

  public static int tvProgressDesc = 2131363538;

  private R$id() {}
}
