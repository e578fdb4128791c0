/*
 * Action types keyed by string codes, with a lookup that falls back to NONE.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumActionType(val code: String) {
    NONE("-1"),
    SEND_TOKEN_TO_WEB_VIEW("0"),
    INVITE("1"),
    SHARE("2"),
    INVALID_TOKEN("4");

    companion object {
        /**
         * Null or unmatched codes give NONE; "3" has no entry, so it yields NONE too.
         */
        fun getActionType(code: String?): EnumActionType {
            code?.let { localCode ->
                EnumActionType.values().forEach {
                    if (it.code == localCode)
                        return it
                }
            }

            return NONE
        }
    }
}
