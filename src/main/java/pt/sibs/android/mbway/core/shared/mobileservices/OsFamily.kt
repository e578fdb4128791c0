package pt.sibs.android.mbway.core.shared.mobileservices

/**
 * Operating-system family the SDK is told about, by the mobile services the device runs.
 */
enum class OsFamily(val code: String) {
    GMS("ANDROID"),
    HMS("HUAWEI")
}
