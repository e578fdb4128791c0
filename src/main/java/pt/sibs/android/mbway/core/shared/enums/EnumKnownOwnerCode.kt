package pt.sibs.android.mbway.core.shared.enums

/**
 * Enum class that handles the different types of known contacts
 *
 * @param code value for the type received
 */
enum class EnumKnownOwnerCode(val code: String) {
    /**
     * Codes are strings, so compare against "0", "1" and "2", not integers.
     */
    UNKNOWN("0"),
    KNOWN("1"),
    CONTACTS_NOT_ALLOWED("2")
}
