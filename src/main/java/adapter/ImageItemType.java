/*
 * Tags an ImageItem as a gallery opener, a clearing choice or a fixed image.
 */
package adapter;

public enum ImageItemType {
    GALLERY_OPENER, CLEAR, STATIC_IMAGE
}
