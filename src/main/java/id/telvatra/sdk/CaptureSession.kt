package id.telvatra.sdk

/**
 * The capture screen as the camera helpers, guidance and result handlers see it: every one of them
 * works on the FaceDetectionWithProcessActivity behind it (they cast to it), so the session is the
 * face-detection base activity.
 */
typealias CaptureSession = FaceDetectionBaseActivity
