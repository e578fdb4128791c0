/*
 * Maps numeric contract state codes to states; the lookup returns null for any unlisted code, e.g.
 * 1.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumOneClickContractState(var code: Int) {
    ACTIVE(99),
    SUSPENDED(5),
    EXPIRED(88);

    companion object {
        fun getEnumOneClickContractStateByCode(code: Int): EnumOneClickContractState? {
            return values().firstOrNull { it.code == code }
        }
    }
}
