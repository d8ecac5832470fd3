package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * Read this with Resources.openRawResource; the int itself is only a lookup key.
 */
public final class R$raw {
  public static int aboutlibraries = 2131951616;

  private R$raw() {}
}
