package pt.sibs.android.mbway.core.shared.enums

/**
 * Values of the "wfvs" service parameter: on which platforms the wearables feature is shown.
 */
enum class EnumWearableVisibility(val code: String) {
    VISIBLE_FOR_ALL("0"),
    INVISIBLE_FOR_ANDROID("1"),
    INVISIBLE_FOR_IOS("2"),
    INVISIBLE_FOR_ALL("3")
}
