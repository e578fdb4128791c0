package pt.sibs.android.mbway.core.shared.enums

/**
 * This enum should iterate all of the available DEVELOPER types of options that can be used to help developers throughout the application.
 */
enum class EnumDeveloperOptions {
    /**
     * Any exhaustive when over this enum must cover newly added entries.
     */
    INVALIDATE_PUSH_TOKEN,
    SHARE_LOGS
}
