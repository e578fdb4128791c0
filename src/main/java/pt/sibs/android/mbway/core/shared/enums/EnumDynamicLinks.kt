package pt.sibs.android.mbway.core.shared.enums

/**
 * Each entry pairs a short link code with an action name; CHALLENGE and CHALLENGE_PROMO share the
 * action "challenge", and DEFAULT has empty strings for both.
 */
enum class EnumDynamicLinks(val linkUri:String, val action:String) {
    REQUEST_MONEY(linkUri = "RQSTM", action = "requestMoney"),
    SEND_MONEY(linkUri = "SENDM", action = "sendMoney"),
    BILL_SPLIT(linkUri = "BLSLT", action = "billsplit"),
    PAY_WITH_MBWAY(linkUri = "PAYMBW", action = "paymentQRCODE"),
    CREATE_MBNET(linkUri = "CRTMBN", action = "createMbnet"),
    WITHDRAWAL_MBWAY(linkUri = "WTHDRL", action = "withdrawalMoney"),
    USE_ATM(linkUri = "ATMAUTH", action = "useATM"),
    CHALLENGE(linkUri = "CHLLNG", action = "challenge"),
    DONATIONS(linkUri = "DONATE", action = "donate"),
    IVAUCHER(linkUri = "IVAucher", action = "ivaucher"),
    DARK_MODE_SETTINGS(linkUri = "DMSETTINGS", action = "dmsettings"),
    PROMOTIONS(linkUri = "PROMO", action = "promo"),
    CHALLENGE_PROMO(linkUri = "CHLLNGPROMO", action = "challenge"),
    ADD_CARD(linkUri = "ADDCARD", action = "addCard"),
    ACTIVITY_DETAILS(linkUri = "ACTDT", action = "activityDetails"),
    WEARABLES_LIST(linkUri = "PULSE", action = "pulse"),
    DEFAULT(linkUri = "", action = "");

    companion object {
        /**
         * Matches on both fields when both are given, otherwise on whichever one is non-null, and
         * the first match in declaration order wins. For example, action = "challenge" alone gives
         * CHALLENGE, while ("CHLLNGPROMO", "challenge") gives CHALLENGE_PROMO. Comparison is
         * case-sensitive, so linkUri "ivaucher" gives DEFAULT, as do two null arguments.
         */
        fun getDynamicLink(linkUri:String? = null, action:String? = null):EnumDynamicLinks {
            entries.forEach {dynamicLink ->
                if(linkUri != null && action != null) {
                    if(dynamicLink.linkUri == linkUri && dynamicLink.action == action)
                        return dynamicLink
                }else if(linkUri != null) {
                    if(dynamicLink.linkUri == linkUri)
                        return dynamicLink
                }else if(action != null) {
                    if(dynamicLink.action == action)
                        return dynamicLink
                }
            }
            return DEFAULT
        }
    }
}
