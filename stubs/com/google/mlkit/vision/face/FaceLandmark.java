// Stand-in for ML Kit face detection (com.google.mlkit:face-detection): a landmark of a face.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

public class FaceLandmark {

    public static final int LEFT_EYE = 4;
    public static final int RIGHT_EYE = 10;

    private final PointF position;

    FaceLandmark(PointF position) {
        this.position = position;
    }

    public PointF getPosition() {
        return position;
    }
}
