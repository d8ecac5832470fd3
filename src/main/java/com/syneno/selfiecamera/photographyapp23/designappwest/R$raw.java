package com.syneno.selfiecamera.photographyapp23.designappwest;

public final class R$raw {
  private R$raw() {}

  /**
   * Raw resource ID of type 0x13. It is read as a byte stream through Resources.openRawResource,
   * not as a typed value.
   */
  public static int appwest_loading = 0x7f130002;
}
