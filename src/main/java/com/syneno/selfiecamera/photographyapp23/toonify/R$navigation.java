package com.syneno.selfiecamera.photographyapp23.toonify;

/**
 * Holds one navigation graph id. It is a plain non-final int, like every field here.
 */
public final class R$navigation {
  public static int mym_toonify_nav_graph = 2131820545;

  private R$navigation() {}
}
