/*
 * Runs the save once storage permission is granted, after an interstitial ad when an ad config
 * exists and at once when it doesn't.
 */
package com.syneno.selfiecamera.photographyapp23.activities;

import android.graphics.Bitmap;

import app.media.PermissionHelper;
import app.content.ContentStorage;

public class SaveCallback implements PermissionHelper.PermissionCallback {
  public final PzzlActivity activity;

  public SaveCallback(PzzlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(boolean granted) {
    if (granted) {
      Runnable saveCallback = () -> saveCollage();
      if (PzzlActivity.getAdConfig(activity) != null) {
        PzzlActivity.getAdConfig(activity).showInterstitial(activity, saveCallback, "SAVE_INTERS_FREQUENCY", "inters_collage_menu");
      } else {
        saveCallback.run();
      }
    }
  }

  /**
   * Renders the collage at 1920 and the sticker layer on the main thread, then passes both to
   * SaveImageTask.
   */
  private void saveCollage() {
    Bitmap bitmap1 = ContentStorage.renderPuzzleBitmap(activity.puzzleView, 1920);
    Bitmap bitmap2 = activity.puzzleView.createStickerBitmap();
    activity.new SaveImageTask().execute(new Bitmap[]{bitmap1, bitmap2});
  }
}
