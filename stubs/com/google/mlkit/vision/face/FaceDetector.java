// Stand-in for ML Kit face detection (com.google.mlkit:face-detection): face detection is on-device
// ML that no served package provides (and android.media.FaceDetector is native, so it finds nothing
// on the JVM). This detector takes the region of the frame that differs from the frame's corner
// colour (the backdrop) as the face: its bounds give the box and the eye landmarks; the face is
// reported frontal, eyes open and not smiling. A frame with no such region (or one smaller than the
// options' minimum face size) has no face. process() fails once the detector is closed, as ML Kit's does.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.Image;
import android.util.SparseArray;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector implements Closeable {

    private static final int STEP = 4;
    private static final int TOLERANCE = 60;

    private final FaceDetectorOptions options;
    private volatile boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
        }
        List<Face> faces = new ArrayList<>();
        Bitmap bitmap = bitmapOf(image);
        Rect box = bitmap == null ? null : regionOf(bitmap);
        if (box != null && box.width() >= options.minFaceSize * bitmap.getWidth()) {
            faces.add(faceIn(box));
        }
        return Tasks.forResult(faces);
    }

    private static Bitmap bitmapOf(InputImage image) {
        if (image.getBitmapInternal() != null) return image.getBitmapInternal();
        Image media = image.getMediaImage();
        if (media == null) return null;
        ByteBuffer buffer = media.getPlanes()[0].getBuffer().duplicate();
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static Rect regionOf(Bitmap bitmap) {
        int backdrop = bitmap.getPixel(0, 0);
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = -1, bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y += STEP) {
            for (int x = 0; x < bitmap.getWidth(); x += STEP) {
                if (distance(bitmap.getPixel(x, y), backdrop) > TOLERANCE) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return right < 0 ? null : new Rect(left, top, right + 1, bottom + 1);
    }

    private static int distance(int a, int b) {
        return Math.abs(((a >> 16) & 0xff) - ((b >> 16) & 0xff))
                + Math.abs(((a >> 8) & 0xff) - ((b >> 8) & 0xff))
                + Math.abs((a & 0xff) - (b & 0xff));
    }

    private Face faceIn(Rect box) {
        SparseArray<FaceLandmark> landmarks = new SparseArray<>();
        if (options.landmarkMode == FaceDetectorOptions.LANDMARK_MODE_ALL) {
            float eyeY = box.top + box.height() * 0.4f;
            landmarks.put(FaceLandmark.LEFT_EYE, new FaceLandmark(new PointF(box.left + box.width() * 0.3f, eyeY)));
            landmarks.put(FaceLandmark.RIGHT_EYE, new FaceLandmark(new PointF(box.left + box.width() * 0.7f, eyeY)));
        }
        boolean classified = options.classificationMode == FaceDetectorOptions.CLASSIFICATION_MODE_ALL;
        return new Face(box, options.trackingEnabled ? 1 : null, 0f, 0f, 0f,
                classified ? 0.1f : null, classified ? 0.9f : null, classified ? 0.9f : null, landmarks);
    }

    @Override
    public void close() {
        closed = true;
    }
}
