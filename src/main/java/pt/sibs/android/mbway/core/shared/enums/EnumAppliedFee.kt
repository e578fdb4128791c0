/*
 * Fee cases: same bank, other bank, or no fee applied.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumAppliedFee {
    SAME_BANK,
    OTHER_BANK,
    NONE
}
