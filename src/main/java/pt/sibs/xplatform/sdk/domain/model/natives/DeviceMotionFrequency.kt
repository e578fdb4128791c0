package pt.sibs.xplatform.sdk.domain.model.natives

/**
 * Frequency named in a native motion request; an unknown name reads as MEDIUM.
 */
enum class DeviceMotionFrequency {
    LOW,
    MEDIUM,
    HIGH;

    companion object {
        fun fromValue(value: String): DeviceMotionFrequency =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: MEDIUM
    }
}
