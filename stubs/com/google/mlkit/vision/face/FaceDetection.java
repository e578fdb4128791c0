// Stand-in for ML Kit face detection (com.google.mlkit:face-detection): creates detectors.
package com.google.mlkit.vision.face;

public class FaceDetection {

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
