/*
 * Balance types whose codes equal their own names, with a case-insensitive reverse lookup.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumBalanceType(val code: String) {
    AVAILABLE("AVAILABLE"),
    ACCUMULATED("ACCUMULATED"),
    SAVED("SAVED");

    companion object {
        /**
         * Matches ignoring case, so "saved" gives SAVED; null or unknown codes give null.
         */
        fun getEnumBalanceType(code: String?): EnumBalanceType? {
            code?.let {
                values().forEach { balanceType ->
                    if (balanceType.code.equals(code, ignoreCase = true))
                        return balanceType
                }
            }
            return null
        }
    }
}
