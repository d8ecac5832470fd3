/*
 * Single-method listener that receives a Path through onPathSelected.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper;

import android.graphics.Path;

public interface PathCallback {
    void onPathSelected(Path path);
}
