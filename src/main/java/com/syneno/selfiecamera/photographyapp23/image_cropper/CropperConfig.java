/*
 * Holds the cropper settings as one static instance. A Builder collects the values, starting from
 * enabled false and maxSelection 1, and apply() wraps them in a new CropperConfig and publishes it
 * through setInstance. getInstance returns the last published instance, or null before any apply
 * or setInstance call.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CropperConfig {
    public boolean enabled;
    @Nullable
    public String folderName;
    public int maxSelection;
    public static CropperConfig instance;

    /**
     * Both setInstance and updateInstance replace the stored instance, so the last call wins.
     */
    public static void setInstance(CropperConfig instance) {
        CropperConfig.updateInstance(instance);
    }

    public CropperConfig(boolean enabled, int maxSelection, @Nullable String folderName) {
        this.enabled = enabled;
        this.maxSelection = maxSelection;
        this.folderName = folderName;
    }


    public static CropperConfig getInstance() {
        return instance;
    }

    public static void updateInstance(CropperConfig instance) {
        CropperConfig.instance = instance;
    }

    public static class Builder {
        public boolean enabled = false;
        /**
         * The builder has no setter for maxSelection; it changes only by writing this public
         * field.
         */
        public int maxSelection = 1;
        @Nullable
        public String folderName;

        public Builder(@NonNull Application application) {
        }


        public void apply() {
            CropperConfig.setInstance(new CropperConfig(enabled,maxSelection,folderName));
        }


        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setFolderName(@Nullable String folderName) {
            this.folderName = folderName;
            return this;
        }
    }
}
