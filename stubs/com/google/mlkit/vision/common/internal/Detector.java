// Stand-in for ML Kit's vision-common Detector interface: object-detection-common 17.0.0 (the newest object
// detection served) extends it, and the vision-common that text recognition needs (17.3.0) no longer has it.
package com.google.mlkit.vision.common.internal;

import androidx.lifecycle.LifecycleObserver;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;

public interface Detector<DetectionResultT> extends Closeable, LifecycleObserver {
    Task<DetectionResultT> process(InputImage image);
}
