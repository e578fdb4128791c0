/*
 * Groups what a face capture screen shares between its parts: context and window, callbacks,
 * CameraX use cases and provider, scoring values, frame and face data, status texts, timing, views
 * and the final capture outcome. It has no methods and no locking, so every reader and writer
 * works on the public fields directly and must itself decide which thread touches them.
 */
package id.telvatra.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Size;
import android.view.Window;
import android.widget.ImageView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.google.mlkit.vision.face.Face;

import id.telvatra.sdk.data.enum_.ConfidenceLevel;
import id.telvatra.sdk.mlkit.GraphicOverlay;
import id.telvatra.sdk.utils.CustomCanvasView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds mutable state for a camera session.
 */
public final class FaceDetectionState {

    public Context context;
    public LifecycleOwner lifecycleOwner;
    public Window window;

    public FaceDetectionCallback callback;
    public ScanListener scanListener;

    // ── CameraX components ────────────────────────────────────────────────────────
    public Preview preview;
    public ImageCapture imageCapture;
    public ImageAnalysis imageAnalysis;
    public CameraSelector cameraSelector;
    public Camera camera;
    public ProcessCameraProvider cameraProvider;

    public float zoomRatio;
    public float score;
    public double scaleRatio;
    public double offsetRatio;
    /**
     * The only final field: a fixed 1080 by 1920 size that callers can read but not replace.
     */
    public final Size targetSize = new Size(1080, 1920);

    public boolean capturing;
    public boolean processing;
    /**
     * Starts true, while every other boolean here starts false.
     */
    public boolean enabled = true;
    public int count;
    public ConfidenceLevel confidenceLevel = ConfidenceLevel.High;

    public Bitmap frameBitmap;
    public Face face;
    /**
     * Starts as Kotlin's shared empty list, which rejects add calls; assign a new list rather than
     * adding to this one.
     */
    public List results = CollectionsKt.emptyList();
    public String message;
    /**
     * statusText, hintText, errorText and resultMessage start as empty strings, whereas message
     * and template start null.
     */
    public String statusText = "";
    public String hintText = "";
    public boolean faceDetected;
    /**
     * Taken once, when this object is constructed.
     */
    public long startTime = System.currentTimeMillis();

    public LivenessState eventHandler;

    /**
     * Both times start at 0 until something assigns them.
     */
    public long lastFrameTime;
    public long lastEventTime;
    public FaceAnalyzer resultHandler;

    // ── UI views ──────────────────────────────────────────────────────────────────
    public PreviewView previewView;
    public ImageView previewImage;
    public CustomCanvasView canvasView;
    public ImageView faceImage;
    public ImageView resultImage;
    public GraphicOverlay graphicOverlay;

    public LocalQualityAnalyzer overlayHelper;

    // ── Capture outcome ───────────────────────────────────────────────────────────
    /**
     * active lets the next analysed frame pass its size to the overlay once; finished ends the
     * guidance; errorText carries the server's jwt for the result.
     */
    public boolean active;
    public boolean finished;
    public Bitmap capturedImage;
    public String template;
    public String errorText = "";
    public String resultMessage = "";
    public double faceMatchScore;
    public double livenessScore;
}
