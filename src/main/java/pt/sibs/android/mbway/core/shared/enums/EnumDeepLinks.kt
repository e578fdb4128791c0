/*
 * Maps short action codes to deep link destinations. A lookup resolves an incoming action string
 * to its entry and falls back to DEFAULT when nothing matches.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumDeepLinks(val action: String) {
    REQUEST_MONEY("RQSTM"),
    REQUEST_MONEY_CONTACT("RQSTCON"),
    REQUEST_MONEY_QR_CODE("RQSTQRCODE"),
    REQUEST_MONEY_MERCHANT("RQSTCOMERC"),
    SEND_MONEY("SENDM"),
    BILL_SPLIT("BLSLT"),
    PAY_WITH_MBWAY("PAYMBW"),
    CREATE_MBNET("CRTMBN"),
    WITHDRAWAL_MBWAY("WTHDRL"),
    USE_ATM("ATMAUTH"),
    MBWAYUP("MBWAYUP"),
    DONATIONS("DONATE"),
    DARK_MODE_SETTINGS("DMSETTINGS"),
    PROMOTIONS("PROMO"),
    CHALLENGE_PROMO("CHLLNGPROMO"),
    ADD_CARD("ADDCARD"),
    ACTIVITY_DETAILS("ACTDT"),
    WEARABLES_LIST("PULSE"),
    HOME("HOME"),
    PDCONSENT("PDCONSENT"),
    ECO("ECO"),
    CARD_SCA("CARDSCA"),
    DEFAULT("");

    companion object {

        /**
         * Get the corresponding EnumDeepLinks based on its action
         * @param action
         * @return EnumDeepLinks or default if not found
         */
        fun getDeepLink(
            action: String? = null
        ): EnumDeepLinks {
            var result: EnumDeepLinks? = null
            EnumDeepLinks.values().forEach {
                if (it.action == action) {
                    result = it
                    // return@forEach only skips ahead to the next element and does not stop the
                    // loop, so every entry is still scanned; because all action codes differ, at
                    // most one can match.
                    return@forEach
                }
            }
            // A null action, which is the parameter default, or an unknown one such as "XYZ"
            // leaves result unset, so DEFAULT is returned.
            return result ?: DEFAULT
        }
    }
}
