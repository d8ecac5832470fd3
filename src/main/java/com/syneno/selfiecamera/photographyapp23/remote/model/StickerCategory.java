/*
 * Gson model of one sticker category, holding its name and a list of sticker strings. Either field
 * stays null when the JSON omits it.
 */
package com.syneno.selfiecamera.photographyapp23.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerCategory {
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("stickers")
    @Expose
    private List<String> stickers = null;

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getStickers() {
        return stickers;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setStickers(List<String> stickers) {
        this.stickers = stickers;
    }
}
