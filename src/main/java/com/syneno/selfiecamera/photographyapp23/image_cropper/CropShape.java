/*
 * Defines the fixed set of crop shapes: Circle, Square and Freehand.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper;

public enum CropShape {
    Circle,
    Square,
    Freehand;
}
