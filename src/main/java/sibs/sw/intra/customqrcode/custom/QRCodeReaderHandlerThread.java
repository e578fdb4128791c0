/*
 * Opens the camera on a background thread and passes it to customQRCode on the main thread. The
 * constructor starts the thread, so startCamera can post to its looper right away.
 */
package sibs.sw.intra.customqrcode.custom;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class QRCodeReaderHandlerThread extends HandlerThread {

    public CustomQRCode customQRCode;
    public static Camera camera;

    public QRCodeReaderHandlerThread(CustomQRCode customQRCode) {
        super("QRCodeReaderHandlerThread");
        this.customQRCode = customQRCode;
        start();
    }

    public void startCamera() {

        Handler handler = new Handler(getLooper());

        handler.post(new Runnable() {
            public void run() {
                try {
                // Kept in a static field, so the last opened camera is shared by every instance.
                // If opening throws, the error is swallowed and no preview setup is posted.
                camera = Camera.open();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    public void run() {
                        customQRCode.setupCameraPreview(camera);
                    }
                });
                } catch (Exception ignored) {
                }
            }
        });
    }


}
