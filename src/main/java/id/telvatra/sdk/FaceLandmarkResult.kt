package id.telvatra.sdk

/**
 * Outcome of one eye-distance comparison while a capture is armed.
 */
enum class FaceLandmarkResult { SUCCESS, FAIL, CONTINUE }
