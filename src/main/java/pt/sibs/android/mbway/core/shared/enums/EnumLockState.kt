package pt.sibs.android.mbway.core.shared.enums

/**
 * Enum with the possibility of configurations for the applications lock
 */
enum class EnumLockState { UNLOCKED, PIN, LOCK_CODE }
