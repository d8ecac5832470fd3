package com.syneno.selfiecamera.photographyapp23.home_dialog;

/**
 * Layout resource ids, passed to inflaters as ints.
 */
public final class R$layout {
  private R$layout() {
  }

  public static int dialog_home = 2131558543;

  public static int dialog_home_page = 2131558544;
}
