/*
 * Pairs each contract update action with a one-character string code.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumOneClickContractUpdateAction(val code: String) {
    SUSPEND("I"),
    REACTIVATE("A"),
    MODIFY_AMOUNT_LIMIT_EXPIRATION_DATE("3"),
    MODIFY_BANK_CARD("M")
}
