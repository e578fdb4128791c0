/*
 * Wraps a QR and barcode generator and, when constructed to read, a camera-preview scanner. The
 * reading constructor builds a FrameLayout with a SurfaceView and, optionally, the mask view, and
 * creates the reader thread; the host shows getLayout() and forwards its onResume and onPause.
 * onResume asks the reader thread to start the camera, and setupCameraPreview attaches it to the
 * surface and to this preview callback. onPreviewFrame decodes each frame with ZXing and posts the
 * first text found; the reading flag and camera are shared between these steps.
 */
package sibs.sw.intra.customqrcode.custom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

import sibs.sw.intra.customqrcode.generator.QRCodeGenerator;
import sibs.sw.intra.customqrcode.utils.Logging;
import sibs.sw.intra.customqrcode.utils.UtilsImage;

/**
 * Facade of the module: draws QR codes and barcodes, and, when built to read, shows the camera
 * preview (with the scan mask) and hands each QR code it reads in a preview frame to the callback.
 */
public class CustomQRCode implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Receives the decoded text on the main thread, once per arming by onResume.
     */
    public interface OnQRCodeRead {
        void onQRCodeRead(String text);
    }

    private static final String TAG = "CustomQRCode";

    private final Activity activity;
    private final QRCodeGenerator generator = new QRCodeGenerator();
    private OnQRCodeRead callback;
    private FrameLayout layout;
    private SurfaceView surfaceView;
    private QRCodeReaderHandlerThread readerThread;
    private Camera camera;
    /**
     * True from onResume until onPause or the first successful decode; onPreviewFrame ignores
     * frames while it is false.
     */
    private boolean reading;
    /**
     * Carries the decoded text to the main thread, since preview frames may arrive on another
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Generation only: with no layout, reader thread or callback, getLayout returns null and
     * onResume does nothing.
     */
    public CustomQRCode(Activity activity) {
        this.activity = activity;
    }

    public CustomQRCode(Activity activity, boolean readQRCode, OnQRCodeRead callback, boolean showMask) {
        this.activity = activity;
        if (readQRCode) {
            this.callback = callback;
            layout = new FrameLayout(activity);
            surfaceView = new SurfaceView(activity);
            // This object receives the surface lifecycle, so a camera opened before the surface
            // exists attaches when it appears.
            surfaceView.getHolder().addCallback(this);
            layout.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (showMask) {
                // Added after the SurfaceView, so the mask draws on top of the preview.
                layout.addView(new ViewMaskQRCode(activity, null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Created only for reading; onResume checks it to tell a reading instance from a
            // generating one.
            readerThread = new QRCodeReaderHandlerThread(this);
        }
    }

    //region Generation
    public Bitmap generateQRCode(String text, int width, int height) {
        return generator.generateQRCode(text, width, height);
    }

    public Bitmap generateBarCode(String text, int width, int height, boolean whiteMargin) {
        return generator.generateBarCode(text, width, height, whiteMargin);
    }

    public Bitmap generateQRCodeWithLogo(String text, int width, int height, Bitmap logo, boolean keepProportionLogo, boolean whiteMargin) {
        return generator.generateQRCodeWithLogo(text, width, height, logo, keepProportionLogo, whiteMargin);
    }
    //endregion

    //region Reading
    public View getLayout() {
        return layout;
    }

    public void onResume() {
        if (readerThread == null) return;
        reading = true;
        // Opens the camera only if none is held; a resume after a decode without a pause just
        // re-arms reading on the running preview.
        if (camera == null) readerThread.startCamera();
    }

    public void onPause() {
        // Stops decoding at once, before the camera is released.
        reading = false;
        if (camera != null) {
            // The callback is cleared before stopping and releasing so no frame arrives for a
            // released camera; camera is nulled so the next onResume opens it again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Called on the main thread once the reader thread opened the camera.
     */
    public void setupCameraPreview(Camera camera) {
        // Stored before setup, so onPause can release it even if a step below throws.
        this.camera = camera;
        try {
            camera.setDisplayOrientation(getDisplayOrientation());
            // If the surface is not ready yet, surfaceCreated attaches the display later, since
            // camera is already set.
            if (surfaceView != null && surfaceView.getHolder().getSurface() != null
                    && surfaceView.getHolder().getSurface().isValid()) {
                camera.setPreviewDisplay(surfaceView.getHolder());
            }
            // Frames flow only after startPreview; a failure is logged and the camera stays held
            // for onPause to release.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Logging.exception(e);
        }
    }

    public Camera.Parameters getParameters() {
        // Null before the camera opens or after onPause.
        return camera != null ? camera.getParameters() : null;
    }

    /**
     * Degrees the preview turns for the screen's rotation (back camera).
     */
    public int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            // Camera id 0 is the first camera the device lists.
            Camera.getCameraInfo(0, info);
        } catch (RuntimeException e) {
            // No camera info: the sensor is taken as upright.
            info.orientation = 0;
        }
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        // Adding 360 keeps the result in 0 to 359: sensor 90 at ROTATION_90 gives 0, at ROTATION_0
        // gives 90, and sensor 0 at ROTATION_270 gives (0 - 270 + 360) % 360 = 90.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Reads a QR code in the frame's luminance plane (NV21); the first one read goes to the
     * callback on the main thread and reading stops until the next onResume.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!reading || callback == null || data == null) return;
        // The preview size is read from the camera on each frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        int rotationCount = UtilsImage.getRotationCount(this);
        byte[] frame = UtilsImage.getRotatedData(data, width, height, this);
        // For a rotation count of 1 or 3 the sides swap, so a 640x480 preview is decoded as 480
        // wide and 640 high; other counts keep 640x480.
        if (rotationCount == 1 || rotationCount == 3) {
            width = size.height;
            height = size.width;
        }
        try {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER makes ZXing spend more time per frame looking for a code.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            // Reads only the luminance plane, the first width*height bytes, over the full frame
            // from the origin, without mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
            // decode throws when it finds or reads no code; the catch treats that as an empty
            // frame and waits for the next one.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            // Cleared before posting, so frames already queued are ignored and the callback runs
            // only once.
            reading = false;
            final String text = result.getText();
            mainHandler.post(() -> callback.onQRCodeRead(text));
        } catch (Exception e) {
            Logging.d(TAG, "no QR code in frame");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Before setupCameraPreview has set camera there is nothing to attach; that method
        // attaches the surface itself.
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Logging.exception(e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The camera is released only in onPause, not when the surface goes away.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
    //endregion
}
