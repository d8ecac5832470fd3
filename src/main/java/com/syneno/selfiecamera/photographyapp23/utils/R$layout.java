package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * These layout ids are not final, so they cannot serve as switch labels.
 */
public final class R$layout {
  public static int custom_toast = 2131558492;

  public static int elegant_button = 2131558549;

  private R$layout() {}
}
