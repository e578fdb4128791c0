/*
 * Bank API states keyed by the codes "0" to "2".
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumBankApiState(val code: String) {
    NOT_AUTHORIZED("0"),
    NOT_IMPLEMENTED("1"),
    IMPLEMENTED("2");

    companion object {
        fun getBankApiState(code: String?): EnumBankApiState {
            // Null or unknown codes default to NOT_AUTHORIZED, the same result as "0".
            return EnumBankApiState.values().find { apiState -> apiState.code == code } ?: NOT_AUTHORIZED
        }
    }
}
