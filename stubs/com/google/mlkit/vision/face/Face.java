// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), not served here: a found face.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    /**
     * Only the box is known; no landmarks or probabilities.
     */
    public Rect getBoundingBox() {
        return boundingBox;
    }
}
