/*
 * Receives the background images in one list once loading finishes.
 */
package callback;

import com.syneno.selfiecamera.photographyapp23.image_cropper.model.BackgroundImage;

import java.util.List;

public interface ImageListCallback {
    void onBackgroundImagesLoaded(List<BackgroundImage> backgroundImages);
}
