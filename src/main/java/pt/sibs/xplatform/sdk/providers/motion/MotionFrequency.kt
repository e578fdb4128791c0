package pt.sibs.xplatform.sdk.providers.motion

/**
 * Sampling rate of a motion capture, in Hz.
 */
enum class MotionFrequency(val value: Int) {
    LOW(10),
    MEDIUM(50),
    HIGH(100)
}
