/*
 * Gson model of the asset response: a list of sticker categories and a zipped content URL, read
 * from the JSON keys named in SerializedName. A field stays null when its key is absent.
 */
package com.syneno.selfiecamera.photographyapp23.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetInfo {

    @SerializedName("stickerCategories")
    @Expose
    private List<StickerCategory> stickerCategories = null;
    @SerializedName("zippedContentUrl")
    @Expose
    private String zippedContentUrl;

    public List<StickerCategory> getStickerCategories() {
        return stickerCategories;
    }

    public String getZippedContentUrl() {
        return zippedContentUrl;
    }

    public void setStickerCategories(List<StickerCategory> stickerCategories) {
        this.stickerCategories = stickerCategories;
    }

    public void setZippedContentUrl(String zippedContentUrl) {
        this.zippedContentUrl = zippedContentUrl;
    }
}
