/*
 * Pairs each operation state with its numeric code; no lookup is defined here.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumOperationStateCode(val code: Int) {
    EXECUTED(3),
    CANCELLED(5),
    REJECTED(6),
    P2P_TRANSFER_PENDING_ADHERENCE(9),
    P2P_TRANSFER_PENDING_ACCEPTANCE(13),
    P2P_TRANSFER_EXECUTED(16)
}
