package pt.sibs.xplatform.sdk.modules.motion.model

/**
 * Motion the sensors are read for: attitude (accelerometer and magnetometer) or rotation
 * (gyroscope).
 */
enum class MotionDataType {
    ATTITUDE,
    DEVICE_ROTATION
}
