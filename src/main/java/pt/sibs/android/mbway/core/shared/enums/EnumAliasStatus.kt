/*
 * Alias statuses keyed by codes "1" to "3", with a reverse lookup.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumAliasStatus(val code: String) {
    LOGIN_OR_ACTIVATE("1"),
    ENROLMENT("2"),
    LOGIN_OR_ACTIVATE_MANUAL("3");

    companion object {
        /**
         * Exact match only; any other code, such as "4" or " 1" with a space, returns null.
         */
        fun getEnumAliasStatusByCode(code: String): EnumAliasStatus? {
            for (it in values()) {
                if (it.code == code) {
                    return it
                }
            }

            return null
        }
    }
}
