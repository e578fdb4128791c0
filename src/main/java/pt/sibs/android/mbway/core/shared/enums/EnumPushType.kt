/*
 * Maps the integer type codes carried by incoming push notifications to named constants, each
 * paired with an EnumPushTypeAction that names where the app should go when that push is handled.
 * A caller holding a raw code passes it to getPushTypeEnum, which scans the constants in
 * declaration order and returns the first whose code matches, or null when the code is null or not
 * listed. Routing code can then branch on the returned constant's action. Both properties are
 * declared var, so any reassignment on a constant is seen by every later lookup in the process.
 */
package pt.sibs.android.mbway.core.shared.enums

/**
 * The suppression covers the literal numeric codes below, which the MagicNumber static-analysis
 * rule would otherwise flag; code is the value matched against incoming pushes and action is the
 * navigation target, and neither is checked, so codes need not be contiguous or sorted.
 */
@Suppress("MagicNumber")
enum class EnumPushType(var code: Int, var action: EnumPushTypeAction) {
    /**
     * Declaration order is not numeric order, and ordinal is not code: APPLICATION_TDA has ordinal
     * 0 but code 101, so anything stored or compared should use code, because inserting a constant
     * shifts the ordinals of all the constants after it.
     */
    APPLICATION_TDA(101, EnumPushTypeAction.GO_TO_DEVICES),
    PERSONAL_ALIAS_PENDING(102, EnumPushTypeAction.GO_TO_ALIAS_PENDING_DETAILS),
    MERCHANT_ALIAS_PENDING(103, EnumPushTypeAction.OPEN_APP),
    PURCHASE_PENDING(104, EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    AUTHORIZATION_PENDING(105, EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    CODAUT_MODIFICATION_CONFIRMATION(106, EnumPushTypeAction.OPEN_APP),
    APPLICATION_ACTIVATION(107, EnumPushTypeAction.GO_TO_DEVICES),
    REMOVE_MERCHANT_ALIAS_CONFIRMATION(108,  EnumPushTypeAction.OPEN_APP),
    REMOVE_PERSONAL_ALIAS_CONFIRMATION(109,  EnumPushTypeAction.OPEN_APP),
    REFUND_CONFIRMATION(110,  EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    /**
     * Code 111 is not listed, so getPushTypeEnum(111) returns null and that push gets neither a
     * constant nor an action.
     */
    AUTHORIZATION_CANCELLATION_CONFIRMATION(112,  EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    MERCHANT_ALIAS_CONFIRMATION(113,  EnumPushTypeAction.OPEN_APP),
    PERSONAL_ALIAS_CONFIRMATION(114,  EnumPushTypeAction.OPEN_APP),
    DISASSOCIATE_BANK_CARD_CONFIRMATION(115,  EnumPushTypeAction.OPEN_APP),
    ASSOCIATE_BANK_CARD_CONFIRMATION(116,  EnumPushTypeAction.OPEN_APP),
    /**
     * 223 sits among the 11x codes, as 286 and 224 do further down; lookup is by value, so
     * position changes only values() order and ordinals, not which constant a code resolves to.
     */
    ASSOCIATE_BANK_CARD_PENDING(223, EnumPushTypeAction.GO_TO_CARD_CONFIRMATION),
    SERVICE_STATE(117,  EnumPushTypeAction.OPEN_APP),
    REMOVE_PERSONAL_ALIAS_DISPUTE_CONFIRMATION(118,  EnumPushTypeAction.OPEN_APP),
    PURCHASE_CONFIRMATION(119,  EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    AUTHORIZATION_CONFIRMATION(120,  EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    PURCHASE_REJECTION(121,  EnumPushTypeAction.OPEN_APP),
    AUTHORIZATION_REJECTION(122,  EnumPushTypeAction.OPEN_APP),
    PURCHASE_OR_AUTHORIZATION_UNAUTHORIZED(123,  EnumPushTypeAction.OPEN_APP),
    REVERSAL_CONFIRMATION(124,  EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    INHIBITED_TO_ACTIVATE(125,  EnumPushTypeAction.OPEN_APP),
    ACV_AUTHORIZATION(286,  EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    PENDING_TRANSFER(126, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    APPROVED_TRANSFER(127, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REJECTED_TRANSFER_BY_DESTINATION(128, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    TRANSFER_EXPIRED(224, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REFUSED_TRANSFER(129, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    CARD_LIMIT(130,  EnumPushTypeAction.OPEN_APP),
    TRANSFER_ADHERANCE_EXPIRED(220, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    TRANSFER_SUCCESS(131, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    NO_ALIAS_TYPE_AUTHORISED(132, EnumPushTypeAction.OPEN_APP),
    /**
     * Codes 133 and 221 both map to GO_TO_EDIT_LIMIT; an action can belong to many constants, so
     * routing by action alone cannot tell these two apart, only the constant or its code can.
     */
    DAILY_LIMIT_EXCEEDED(133, EnumPushTypeAction.GO_TO_EDIT_LIMIT),
    DAILY_LIMIT_EXCEEDED_1(221, EnumPushTypeAction.GO_TO_EDIT_LIMIT),
    TRANSFER_LIMITS_SENDER(135, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    TRANSFER_LIMITS_RECEIVER(136, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    TRANSFER_REJECTED_ALREADY_EXPIRED(225, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    /**
     * Codes in the 300s are spread among lower codes here and further down; numbers between them
     * such as 304, 305 and 310 are unlisted and resolve to null.
     */
    TRANSFER_IN_SERVICE_SUCCESS(302, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    TRANSFER_REVOKED(252, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    TRANSFER_REFUSED(301, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    TRANSFER_IN_SERVICE_REFUSED(303, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    TRANSFER_ERROR(306, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    INFORMATIVE_NOTIFICATION_PENDING(137, EnumPushTypeAction.OPEN_APP),
    PAYMENT_REJECTED(138, EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    PAYMENT_AUTHORISED_VALUE(139, EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    PAYMENT_EXPIRED(140, EnumPushTypeAction.OPEN_APP),
    /**
     * 144 is absent between 143 and 145, so a push with that code gets no constant.
     */
    WITHDRAWAL_MBWAY_REQUEST(141, EnumPushTypeAction.GO_TO_ACTIVE_WITHDRAWAL_DETAILS),
    WITHDRAWAL_MBWAY_REQUEST_SUCCESS_RECEIVER(142, EnumPushTypeAction.GO_TO_ACTIVE_WITHDRAWAL_DETAILS),
    WITHDRAWAL_MBWAY_REFUSED(143, EnumPushTypeAction.GO_TO_WITHDRAWAL_DETAILS),
    WITHDRAWAL_MBWAY_REFUSED_BY_TECHNICAL_PROBLEMS(145, EnumPushTypeAction.GO_TO_WITHDRAWAL_DETAILS),
    WITHDRAWAL_MBWAY_COMPLETED(146, EnumPushTypeAction.GO_TO_WITHDRAWAL_DETAILS),
    WITHDRAWAL_MBWAY_TRY_OTHER_ATM(147, EnumPushTypeAction.OPEN_APP),
    WITHDRAWAL_MBWAY_EXPIRED(148, EnumPushTypeAction.GO_TO_WITHDRAWAL_DETAILS),
    WITHDRAWAL_MBWAY_CANCELED(149, EnumPushTypeAction.GO_TO_WITHDRAWAL_DETAILS),
    WITHDRAWAL_MBWAY_INVALID_SERVICE_STATE_OWNER(150, EnumPushTypeAction.OPEN_APP),
    WITHDRAWAL_MBWAY_INVALID_CARD_STATE_OWNER(151, EnumPushTypeAction.OPEN_APP),
    MBWAY_CHALLENGE_INFORM(152, EnumPushTypeAction.GO_TO_CHALLENGE),
    NFC_PURCHASE_WITH_SUCCESS(153, EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    /**
     * Every refusal and failure constant in the NFC and QR groups maps to OPEN_APP; among the
     * success constants, QR_CODE_REFUND_SUCCESS maps to OPEN_APP while the others map to
     * GO_TO_PURCHASE_DETAILS.
     */
    NFC_PURCHASE_REFUSED_INSUFFICIENT_FUNDS(154, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_INVALID_SERVICE_STATE(155, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_INVALID_CARD_STATE(156, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_WRONG_CODAUT(157, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_CARD_IN_BLACKLIST(158, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_INHIBITED_DEVICE(159, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_INVALID_NFC_TOKEN(160, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_CARD_DAILY_LIMIT(161, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_CARD_WEEKLY_LIMIT(162, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_MAX_TRANSACTION_AMOUNT(163, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_CARD_MAX_AMOUNT_WITH_NO_PIN(164, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_APP_MAX_OPERATIONS_AMOUNT_WITH_NO_PIN(165, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_REFUSED_APP_MAX_OPERATIONS_NUMBER_WITH_NO_PIN(167, EnumPushTypeAction.OPEN_APP),
    NFC_PURCHASE_FAILED_TECHNICAL_ISSUES(168, EnumPushTypeAction.OPEN_APP),
    NFC_REFUND_WITH_SUCCESS(170, EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    NFC_REFUND_REFUSED_INVALID_SERVICE_STATE(171, EnumPushTypeAction.OPEN_APP),
    NFC_REFUND_REFUSED_INVALID_CARD_STATE(172, EnumPushTypeAction.OPEN_APP),
    NFC_REFUND_REFUSED_CARD_IN_BLACKLIST(173, EnumPushTypeAction.OPEN_APP),
    NFC_REFUND_REFUSED_INHIBITED_DEVICE(174, EnumPushTypeAction.OPEN_APP),
    NFC_REFUND_FAILED_TECHNICAL_ISSUES(175, EnumPushTypeAction.OPEN_APP),
    /**
     * 183 is declared before 177; the gaps at 166, 169, 176 and 195 also return null from the
     * lookup.
     */
    NFC_PURCHASE_REFUSED_DUPLICATED(183, EnumPushTypeAction.OPEN_APP),
    QR_CODE_PURCHASE_SUCCESS(177, EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    QR_CODE_PURCHASE_FAILED(178, EnumPushTypeAction.OPEN_APP),
    QR_CODE_REFUND_SUCCESS(179, EnumPushTypeAction.OPEN_APP),
    QR_CODE_REFUND_FAILED(180, EnumPushTypeAction.OPEN_APP),
    QR_CODE_PURCHASE_REVERSAL_SUCCESS(181, EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    QR_CODE_REFUND_REVERSAL_SUCCESS(182, EnumPushTypeAction.GO_TO_PURCHASE_DETAILS),
    QR_CODE_PURCHASE_NO_BALANCE(184, EnumPushTypeAction.OPEN_APP),
    QR_CODE_PURCHASE_INVALID_CARD_STATE(185, EnumPushTypeAction.OPEN_APP),
    QR_CODE_PURCHASE_CARD_IN_BLACKLIST(186, EnumPushTypeAction.OPEN_APP),
    QR_CODE_PURCHASE_INVALID_BIN(187, EnumPushTypeAction.OPEN_APP),
    QR_CODE_PURCHASE_CARD_MAX_TX_AMT(188, EnumPushTypeAction.OPEN_APP),
    QR_CODE_PURCHASE_CARD_MAX_AMT_NO_PIN(189, EnumPushTypeAction.OPEN_APP),
    QR_CODE_PURCHASE_CARD_MAX_DAILY_LIMIT(190, EnumPushTypeAction.OPEN_APP),
    QR_CODE_PURCHASE_CARD_CARD_MAX_WEEK_LIMIT(191, EnumPushTypeAction.OPEN_APP),
    QR_CODE_PURCHASE_DUPLICATED(192, EnumPushTypeAction.OPEN_APP),
    QR_CODE_REFUND_INVALID_CARD_STATE(193, EnumPushTypeAction.OPEN_APP),
    QR_CODE_REFUND_CARD_IN_BLACKLIST(194, EnumPushTypeAction.OPEN_APP),
    /**
     * In both the request-money group (196 to 206) and the bill-split group (207 to 217), only the
     * payer-side refusal, 201 and 212, maps to OPEN_APP; every other code in those groups maps to
     * GO_TO_TRANSFER_DETAILS.
     */
    REQUEST_MONEY_PENDING(196, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REQUEST_MONEY_VALUE_RECEIVED(197, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REQUEST_MONEY_CONFIRMED(198, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REQUEST_MONEY_CONFIRMATION_SYSTEM_REFUSED_RECEIVER(199, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REQUEST_MONEY_CONFIRMATION_SYSTEM_REFUSED_PAYER(200, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REQUEST_MONEY_REFUSED_PAYER(201, EnumPushTypeAction.OPEN_APP),
    REQUEST_MONEY_REFUSED_RECEIVER(202, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REQUEST_MONEY_REMIND(203, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REQUEST_MONEY_CANCELED(204, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REQUEST_MONEY_EXPIRED_RECEIVER(205, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    REQUEST_MONEY_EXPIRED_PAYER(206, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    BILL_SPLIT_PENDING(207, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    BILL_SPLIT_CONFIRMED(208, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    BILL_SPLIT_VALUE_RECEIVED(209, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    BILL_SPLIT_CONFIRMATION_SYSTEM_REFUSED_PAYER(210, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    BILL_SPLIT_CONFIRMATION_SYSTEM_REFUSED_RECEIVER(211, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    BILL_SPLIT_REFUSED_PAYER(212, EnumPushTypeAction.OPEN_APP),
    BILL_SPLIT_REFUSED_RECEIVER(213, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    BILL_SPLIT_REMIND(214, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    BILL_SPLIT_CANCELED(215, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    BILL_SPLIT_EXPIRED_RECEIVER(216, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    BILL_SPLIT_EXPIRED_PAYER(217, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    QR_CODE_AUTHORIZATION_EXPIRED(218, EnumPushTypeAction.GO_TO_ATM_UNLOCK_DETAILS),
    QR_CODE_AUTHORIZATION_INQUIRY(219, EnumPushTypeAction.GO_TO_ATM_UNLOCK_DETAILS),
    UNAUTHORISED_CARDS_BINS(222, EnumPushTypeAction.OPEN_APP),
    /**
     * Each block of five pending, expired, success, refused and rejected codes here, and in the
     * SAMSCA and associator blocks below, sends all five states to one action, so the destination
     * receives the same action for any outcome and only the constant tells them apart.
     */
    MBWAY_SCA_PENDING(226, EnumPushTypeAction.GO_TO_SCA),
    MBWAY_SCA_EXPIRED(227, EnumPushTypeAction.GO_TO_SCA),
    MBWAY_SCA_SUCCESS(228, EnumPushTypeAction.GO_TO_SCA),
    MBWAY_SCA_REFUSED(229, EnumPushTypeAction.GO_TO_SCA),
    MBWAY_SCA_REJECTED(230, EnumPushTypeAction.GO_TO_SCA),
    /**
     * Donation codes come in two separate ranges, 231 to 232 and 311 to 314, all with
     * GO_TO_DONATION_DETAILS; 234 to 238 are unlisted and yield null.
     */
    DONATION_REQUEST_ACCEPTED(231, EnumPushTypeAction.GO_TO_DONATION_DETAILS),
    DONATION_REQUEST_REFUSED(232, EnumPushTypeAction.GO_TO_DONATION_DETAILS),
    PREFERENCIAL_CARDS_CHANGED_PUSH(233, EnumPushTypeAction.GO_TO_PREFERENCIAL_CARDS_SETIINGS),
    DONATION_INVOICE_SUCCESS(311, EnumPushTypeAction.GO_TO_DONATION_DETAILS),
    DONATION_RECEIPT_SUCCESS(312, EnumPushTypeAction.GO_TO_DONATION_DETAILS),
    DONATION_LATE_SUCCESS(313, EnumPushTypeAction.GO_TO_DONATION_DETAILS),
    DONATION_LATE_FAILURE(314, EnumPushTypeAction.GO_TO_DONATION_DETAILS),
    MBWAY_SAMSCA_PENDING(239, EnumPushTypeAction.GO_TO_SAM_SCA),
    MBWAY_SAMSCA_EXPIRED(240, EnumPushTypeAction.GO_TO_SAM_SCA),
    MBWAY_SAMSCA_SUCCESS(241, EnumPushTypeAction.GO_TO_SAM_SCA),
    MBWAY_SAMSCA_REFUSED(242, EnumPushTypeAction.GO_TO_SAM_SCA),
    MBWAY_SAMSCA_REJECTED(243, EnumPushTypeAction.GO_TO_SAM_SCA),
    ASSOCIATOR_AUTH_PENDING(244, EnumPushTypeAction.GO_TO_SAM_ASSOCIATOR),
    ASSOCIATOR_AUTH_EXPIRED(245, EnumPushTypeAction.GO_TO_SAM_ASSOCIATOR),
    ASSOCIATOR_AUTH_SUCCESS(246, EnumPushTypeAction.GO_TO_SAM_ASSOCIATOR),
    ASSOCIATOR_AUTH_REFUSED(247, EnumPushTypeAction.GO_TO_SAM_ASSOCIATOR),
    ASSOCIATOR_AUTH_REJECTED(248, EnumPushTypeAction.GO_TO_SAM_ASSOCIATOR),
    STATIC_QR_CODE_CONFIRM(249, EnumPushTypeAction.GO_TO_STATIC_QR_CODE),
    STATIC_QR_CODE_REJECT(250, EnumPushTypeAction.GO_TO_STATIC_QR_CODE),
    STATIC_QR_CODE_RETURN(251, EnumPushTypeAction.GO_TO_STATIC_QR_CODE),
    /**
     * 300 is far from 249 to 251 in value but shares their GO_TO_STATIC_QR_CODE action.
     */
    STATIC_QR_CODE_CONFIRM_STORE_FRONT(300, EnumPushTypeAction.GO_TO_STATIC_QR_CODE),
    ONE_CLICK_CONTRACT_ACTIVATION(253, EnumPushTypeAction.GO_TO_ONE_CLICK_ACTIVATION),
    ONE_CLICK_CONTRACT_ACTIVATED(254, EnumPushTypeAction.GO_TO_ONE_CLICK_ACTIVATION),
    ONE_CLICK_CANCELLED_BY_MERCHANT(262, EnumPushTypeAction.GO_TO_ONE_CLICK_CANCELLED_ERROR),
    QR_CODE_REQUEST_MONEY_REJECTED(257, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    QR_CODE_REQUEST_MONEY_ERROR(258, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    QR_CODE_REQUEST_MONEY_SUCCESS(259, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    ADD_NEW_DEVICE_SUCCESS(260, EnumPushTypeAction.GO_TO_DEVICES),
    /**
     * The wearable codes run without gaps from 268 to 285; 255, 256, 261, 263 to 267 and 287 to
     * 299 are unlisted and return null.
     */
    WEARABLE_PURCHASE_SUCCESS(268, EnumPushTypeAction.GO_TO_WEARABLES_PAYMENT_ACTIVITY),
    WEARABLE_CARD_REMOVED(269, EnumPushTypeAction.GO_TO_WEARABLES_SETTINGS_OR_MAIN),
    WEARABLE_LIMIT_EXCEEDED(270, EnumPushTypeAction.GO_TO_WEARABLES_MANAGER_SETTINGS),
    WEARABLE_EXPIRED(271, EnumPushTypeAction.OPEN_APP),
    WEARABLE_BLOCKED(272, EnumPushTypeAction.OPEN_APP),
    WEARABLE_CARD_HAS_NO_PERMISSION(273, EnumPushTypeAction.GO_TO_MAIN_ACTIVITY_WITH_SYNC),
    WEARABLE_INCORRECT_PIN_FIRST_TRY(274, EnumPushTypeAction.GO_TO_WEARABLES_MANAGER_SETTINGS),
    WEARABLE_INCORRECT_PIN_SECOND_TRY(275, EnumPushTypeAction.GO_TO_WEARABLES_MANAGER_SETTINGS),
    WEARABLE_INCORRECT_PIN_LIMIT_EXCEEDED(276, EnumPushTypeAction.OPEN_APP),
    WEARABLE_DUPLICATE_PURCHASE(277, EnumPushTypeAction.OPEN_APP),
    WEARABLE_PURCHASE_FAILED(278, EnumPushTypeAction.OPEN_APP),
    WEARABLE_REFUND_SUCCESS(279, EnumPushTypeAction.GO_TO_WEARABLES_PAYMENT_ACTIVITY),
    WEARABLE_REFUND_FAILED(280, EnumPushTypeAction.OPEN_APP),
    WEARABLE_ANNULMENT_SUCCESS(281, EnumPushTypeAction.GO_TO_WEARABLES_PAYMENT_ACTIVITY),
    WEARABLE_ANNULMENT_FAILED(282, EnumPushTypeAction.OPEN_APP),
    WEARABLE_SAFETY_LIMIT_OVERPASSED(283, EnumPushTypeAction.GO_TO_WEARABLES_MANAGER_SETTINGS),
    WEARABLE_NEAR_MONTHLY_LIMIT_OVERPASS(284, EnumPushTypeAction.OPEN_APP),
    WEARABLE_SAFETY_LIMIT_NEAR_OVERPASS(285, EnumPushTypeAction.OPEN_APP),
    CASHOUT_PENDING(307, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    CASHOUT_REFUSED(308, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    CASHOUT_RECEIVED(309, EnumPushTypeAction.GO_TO_TRANSFER_DETAILS),
    /**
     * 99999 is far outside the other codes and is the only constant mapped to EGOI_NOTIFICATION;
     * the comma before the semicolon is an allowed trailing comma, and the semicolon is required
     * because the companion object follows the entries.
     */
    EGOI(99999, EnumPushTypeAction.EGOI_NOTIFICATION),;

    /**
     * Placing the lookup in the companion object lets callers write
     * EnumPushType.getPushTypeEnum(code) without holding any constant.
     */
    companion object {
        /**
         * Method to get enum push type with a push type code given.
         * @param code push type code.
         * @return push type.
         */
        fun getPushTypeEnum(code: Int?): EnumPushType? {
            // A null code returns null at once without scanning; callers get the same null for a
            // missing code as for an unlisted one, so the result alone cannot tell them which case
            // occurred.
            return if (code != null) {
                // values() builds a fresh array on each call and find walks it in declaration
                // order, so each lookup is linear in the number of constants; for
                // getPushTypeEnum(104) the scan passes the first three entries and returns
                // PURCHASE_PENDING, and if two constants ever shared a code the one declared first
                // would always be returned.
                values().find { it.code == code }
            } else {
                null
            }
        }
    }
}
