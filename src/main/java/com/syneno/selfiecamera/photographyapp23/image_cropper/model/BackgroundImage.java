/*
 * Holds one url string, read through getUrl; the class has no setter and no constructor argument.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper.model;

/** One item of the GET v1/backgrounds list. */
public class BackgroundImage {
    private String url;

    public String getUrl() {
        return url;
    }
}
