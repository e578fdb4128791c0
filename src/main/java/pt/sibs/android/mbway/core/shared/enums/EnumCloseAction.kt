/*
 * Close actions keyed by integer codes, with a lookup that maps any other code to DEFAULT.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumCloseAction(var code: Int) {
    GO_TO_SPLASH(0),
    GO_TO_MAIN_AND_SYNC(1),
    GO_TO_MAIN(2),
    GO_TO_CHANGE_VIRTUAL_CARD_DAILY_LIMIT(3),
    GO_TO_MODIFY_REGISTRATION_ALIAS(4),
    GO_TO_EDIT_PROFILE(5),
    GO_TO_ACTIVITIES(6),
    SELECT_CARD(7),
    GO_TO_READ_QR_CODE(8),
    GO_TO_WEARABLES_LIST_FROM_SUCCESSFUL_ACTIVATION(9),
    GO_TO_WEARABLES_LIST(10),
    GO_TO_CONFIRM_IDENTITY(11),
    GO_TO_VERIFIED_DOCUMENTS_LIST(12),
    /**
     * DEFAULT uses 999, apart from the consecutive codes 0 to 12.
     */
    DEFAULT(999);

    companion object {
        /**
         * Scans for the matching code; null and unlisted codes fall to DEFAULT. So 12 gives
         * GO_TO_VERIFIED_DOCUMENTS_LIST, but 13 gives DEFAULT, as does 999.
         */
        fun getCloseAction(code: Int?): EnumCloseAction {
            EnumCloseAction.values().forEach {
                if (code == it.code) {
                    return it
                }
            }
            return DEFAULT
        }

    }
}
