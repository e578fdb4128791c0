package pt.sibs.xplatform.sdk.domain.model.natives

/**
 * Motion type named in a native motion request; an unknown name reads as ATTITUDE.
 */
enum class DeviceMotionDataType {
    ATTITUDE,
    DEVICE_ROTATION;

    companion object {
        fun fromValue(value: String): DeviceMotionDataType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: ATTITUDE
    }
}
