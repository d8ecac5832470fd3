package com.syneno.selfiecamera.photographyapp23.utils;

/**
 * These style ids are plain ints, passed wherever a style resource id is expected.
 */
public final class R$style {
  public static int AlertDialogTheme = 2132082699;

  public static int FullScreenDialogStyle = 2132083033;

  public static int Theme_AppBarOverlay = 2132083294;

  private R$style() {}
}
