package com.syneno.selfiecamera.photographyapp23.toonify;

/**
 * The private constructor blocks instances, so only the static fields are used.
 */
public final class R$layout {
  public static int fragment_cartoon_maker = 2131558563;

  public static int mym_activity_toonify = 2131558712;

  public static int mym_toonify_alert_process = 2131558729;

  public static int mym_toonify_fragment_preview = 2131558730;

  private R$layout() {}
}
