// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), not served here (native
// models): the options of the calls made; the stand-in detector has one mode.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static class Builder {
        /** setPerformanceMode */
        public Builder d(int mode) {
            return this;
        }

        /** setLandmarkMode */
        public Builder c(int mode) {
            return this;
        }

        /** setClassificationMode */
        public Builder b(int mode) {
            return this;
        }

        /**
         * Every mode passed to the builder is ignored, as the detector has one fixed behaviour.
         */
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
