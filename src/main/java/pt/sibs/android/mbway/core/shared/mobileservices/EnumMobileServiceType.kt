package pt.sibs.android.mbway.core.shared.mobileservices

/**
 * Tells apart the two mobile services stacks a device may provide.
 */
enum class EnumMobileServiceType {
    GMS, // Google mobile services
    HMS; // Huawei mobile services

    /** Name under which the chosen service is saved. */
    val fullName: String get() = name
}
