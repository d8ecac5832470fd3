package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * Holds a single xml resource id. Like every field here, it is a non-final static int.
 */
public final class R$xml {
  public static int mym_provider_paths_utils = 2132213766;

  private R$xml() {}
}
