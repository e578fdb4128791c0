/*
 * Lists transfer targets, with TARGET_UNKNOWN as the constant for a target outside the other
 * three.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumTransferTarget {
    CONTACT,
    CARD,
    CHARITY_INSTITUTION,
    TARGET_UNKNOWN
}
