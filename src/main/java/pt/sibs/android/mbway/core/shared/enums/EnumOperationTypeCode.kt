/*
 * Maps numeric operation type codes to enum entries and falls back to DEFAULT when nothing
 * matches. ACV_AUTHORIZATION, the -1001 to -1024 block and DEFAULT use negative codes, and every
 * other entry uses a positive one. All codes are distinct, so the first match the lookup finds is
 * the only match.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumOperationTypeCode(val code: Int) {
    CONFIRM_EMAIL_FOR_APP_ACTIVATION(5),
    CONFIRM_BANK_CARD(18),
    CONFIRM_PERSONAL_ALIAS(19),
    CONFIRM_MERCHANT_ALIAS(20),
    PURCHASE(22),
    /**
     * Its code -999 sits outside the positive range of the other server-side entries, though the
     * lookup below still returns it for -999.
     */
    ACV_AUTHORIZATION(-999),
    PURCHASE_RETURN(23),
    AUTHORIZATION(24),
    PURCHASE_AFTER_AUTHORIZATION(25),
    CANCEL_AUTHORIZATION(26),
    PURCHASE_IN_APP(157),
    AUTHORIZATION_IN_APP(158),
    STATE_PAYMENT(163),
    STATE_IN_APP_PAYMENT(164),
    PURCHASE_NFC(184),
    PURCHASE_NFC_RETURN(185),
    PURCHASE_QR_CODE(192),
    PURCHASE_QR_CODE_RETURN(194),
    PURCHASE_STATIC_QR_CODE(473),
    PURCHASE_STATIC_QR_CODE_RETURN(485),
    PURCHASE_STATIC_QR_CODE_REVERSAL(482),
    WEARABLES_PURCHASE(607),
    WEARABLES_REFUND(608),
    WEARABLES_REVERSAL(609),
    CONFIRM_MODIFY_REGISTRATION_ALIAS(77),
    REVERSAL(48),
    P2P_TRANSFER(101),
    INFORMATIVE_NOTIFICATION(126),
    WITHDRAWAL_WITHOUT_CONTACT(166),
    WITHDRAWAL_WITH_CONTACT(167),
    REQUEST_MONEY(327),
    REQUEST_BILL_SPLIT(328),
    QR_CODE_REQUEST_MONEY(572),
    ATM_AUTHENTICATION(372),
    TRANSFER_IN_SERVICE(380),
    STRONG_CUSTOMER_AUTHENTICATION(404),
    SAM_STRONG_CUSTOMER_AUTHENTICATION(435),
    REQUEST_MBWAY_ASSOCIATOR_AUTHENTICATION(459),
    DONATE(414),
    MBNET(500),
    ONE_CLICK(509),
    CASHOUT(564),
    CASHOUT_FROM_MERCHANT(616),
    /**
     * Types the activity details screen tells apart that have no server code here; like
     * ACV_AUTHORIZATION they take codes no lookup returns.
     */
    TRANSFER_OUTBOUND(-1001),
    TRANSFER_INBOUND(-1002),
    TRANSFER_INBOUND_REVERSAL(-1003),
    TRANSFER(-1004),
    TRANSFER_FROM_SERVICE(-1005),
    ACCEPT_REQUEST_MONEY(-1006),
    BILL_SPLITS(-1007),
    BILLSPLIT(-1009),
    PAY_SERVICE(-1010),
    PAY_REQUEST(-1011),
    PAY_REQUEST_BILL_SPLIT(-1012),
    QR_TRANSFER(-1013),
    REQUEST_MONEY_COLLECTION(-1014),
    PUSH_MONEY_TRANSFER(-1015),
    PULL_MONEY_TRANSFER(-1016),
    DEPOSIT_MONEY_TRANSFER(-1017),
    DEPOSIT_BILL_SPLIT_PAYMENT(-1018),
    SERVICE_PAYMENT(-1019),
    PAYMENT_IN_SERVICE(-1020),
    CASHOUT_EN_CLIENT(-1021),
    CASHIN_CLIENT(-1022),
    CASHIN_VOUCHERS(-1023),
    CREATE_REQUEST_PAYMENT(-1024),
    /**
     * Fallback entry whose own code -1 also matches it directly, so getOperationTypeCode(-1) and
     * an unknown code give the same result.
     */
    DEFAULT(-1);

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose code equals the argument:
         * 509 gives ONE_CLICK, while null or 999 gives DEFAULT. The negative codes match too, so
         * -1004 gives TRANSFER.
         */
        fun getOperationTypeCode(code: Int?): EnumOperationTypeCode {
            code?.let {
                for (typeCode in values()) {
                    if (it == typeCode.code) {
                        return typeCode
                    }
                }
            }
            return DEFAULT
        }
    }
}
