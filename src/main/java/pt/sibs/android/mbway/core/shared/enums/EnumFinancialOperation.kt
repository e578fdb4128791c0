/*
 * Pairs each history movement type with its mbNetTypeCode, the oneClickTypeCode of the operation's
 * other end, and two drawables for the success and failure displays. Every constant passes
 * iconFailure explicitly, so no entry here falls back to the default of icon. A value of -1 means
 * that column has no code for the constant: card operations have no oneClickTypeCode, and OneClick
 * entries have no mbNetTypeCode.
 */
package pt.sibs.android.mbway.core.shared.enums

import pt.sibs.android.mbway.R

/**
 * Enum that defines the corresponding mbNetTypeCode (as received in the history) and the correspondent oneClickTypeCode
 * for the other end of the operation:
 *  [HIST_MBNET_CREDIT_VOUCHER] & [HIST_MBNET_REVERSAL] & [HIST_MBNET_PURCHASE_REVERSAL] & [HIST_MBNET_CREDIT_REVERSAL] for example
 *
 *  @param mbNetTypeCode code as received in the history part
 *  @param oneClickTypeCode code as received in notification relative to the operation on the other end
 *  @param icon for the operation
 *  @param iconFailure for the operation, defaults to [icon] */
enum class EnumFinancialOperation(val mbNetTypeCode: Int, val oneClickTypeCode: Int, val icon: Int, val iconFailure: Int = icon) {
    /**
     * The reversal-type entries 128, 133, 136 and 142 reuse the same number in both columns
     * instead of a 5xx oneClick code.
     */
    HIST_MBNET_CREDIT_VOUCHER(128, 128, R.drawable.ic_movement_reversal, R.drawable.ic_movement_failure),
    /**
     * Card cancellation appears twice, at 130 and 145, with the same card_cancelled icon but
     * distinct oneClick codes, 540 and 552.
     */
    HIST_CANCEL_MBNET_CARD(130, 540, R.drawable.ic_movement_card_cancelled, R.drawable.ic_movement_failure),
    HIST_MBNET_POS_PURCHASE(132, 542, R.drawable.ic_movement_success, R.drawable.ic_movement_failure),
    HIST_MBNET_REVERSAL(133, 133, R.drawable.ic_movement_reversal, R.drawable.ic_movement_failure),
    /**
     * The authorisation entries 134, 137, 141, 143 and 150 all show ic_movement_authorization on
     * success.
     */
    HIST_MBNET_POS_AUTHORISATION(134, 543, R.drawable.ic_movement_authorization, R.drawable.ic_movement_failure),
    HIST_MBNET_CREDIT_PURCHASE(135, 544, R.drawable.ic_movement_success, R.drawable.ic_movement_failure),
    HIST_MBNET_CREDIT_REVERSAL(136, 136, R.drawable.ic_movement_reversal, R.drawable.ic_movement_failure),
    HIST_MBNET_CREDIT_AUTHORISATION(137, 545, R.drawable.ic_movement_authorization, R.drawable.ic_movement_failure),
    HIST_MBNET_AUTHORISATION_CANCELATION(138, 546, R.drawable.ic_movement_cancelled, R.drawable.ic_movement_failure),
    HIST_MBNET_MASSIVE_PURCHASE(139, 547, R.drawable.ic_movement_success, R.drawable.ic_movement_failure),
    HIST_MBNET_NATIONAL_PURCHASE(140, 548, R.drawable.ic_movement_success, R.drawable.ic_movement_failure),
    HIST_MBNET_PURCHASE_AUTHORISATION(141, 549, R.drawable.ic_movement_authorization, R.drawable.ic_movement_failure),
    HIST_MBNET_PURCHASE_REVERSAL(142, 142, R.drawable.ic_movement_reversal, R.drawable.ic_movement_failure),
    /**
     * The constants with the suffixes _2 and _3 (143 to 147) reuse the icon of their unsuffixed
     * namesake under new codes in both columns.
     */
    HIST_MBNET_PURCHASE_AUTHORISATION_2(143, 550, R.drawable.ic_movement_authorization, R.drawable.ic_movement_failure),
    HIST_MBNET_AUTHORISATION_CANCELATION_2(144, 551, R.drawable.ic_movement_cancelled, R.drawable.ic_movement_failure),
    HIST_CANCEL_MBNET_CARD_2(145, 552, R.drawable.ic_movement_card_cancelled, R.drawable.ic_movement_failure),
    HIST_MBNET_CREDIT_PURCHASE_2(146, 553, R.drawable.ic_movement_success, R.drawable.ic_movement_failure),
    HIST_MBNET_CREDIT_PURCHASE_3(147, 554, R.drawable.ic_movement_success, R.drawable.ic_movement_failure),
    /**
     * Entries 148 and 149 also carry one value in both columns, but they use the success icon
     * rather than the reversal one.
     */
    HIST_MBNET_PERSONAL_PAYMENT_AUTHORISATION(148, 148, R.drawable.ic_movement_success, R.drawable.ic_movement_failure),
    HIST_MBNET_IMMEDIATE_PAYMENT_AUTHORIZATION(149, 149, R.drawable.ic_movement_success, R.drawable.ic_movement_failure),
    /**
     * Codes 150 and 151 extend the mbNet range, and their oneClick codes 555 and 556 continue the
     * sequence that starts at 540.
     */
    HIST_MBNET_NATIONAL_AUTHORISATION(150, 555, R.drawable.ic_movement_authorization, R.drawable.ic_movement_failure),
    HIST_MBNET_NATIONAL_AUTHORISATION_CANCELATION(151, 556, R.drawable.ic_movement_cancelled, R.drawable.ic_movement_failure),

    // Card operations
    HIST_MBNET_ACCOUNT_VERIFICATION(127, -1, R.drawable.ic_movement_card_verified, R.drawable.ic_movement_failure),
    /**
     * Entries 127, 129 and 131 all share -1 as their oneClickTypeCode, so that value cannot single
     * out one of them.
     */
    HIST_GENERATE_MBNET_CARD(129, -1, R.drawable.ic_movement_card_approved, R.drawable.ic_movement_failure),
    HIST_MBNET_CARD_DATA_SEARCH(131, -1, R.drawable.ic_movement_card_verified, R.drawable.ic_movement_failure),


    // OneClick Definitions
    HIST_ONE_CLICK_VERIFICATION(-1, 538, R.drawable.ic_one_click_operation_verify, R.drawable.ic_movement_failure),
    /**
     * Every constant in this group shares -1 as its mbNetTypeCode, so only oneClickTypeCode tells
     * them apart.
     */
    HIST_ONE_CLICK_ACTIVATION(-1, 539, R.drawable.ic_one_click_operation_activate, R.drawable.ic_movement_failure),
    HIST_ONE_CLICK_PAYMENT_AUTHORISATION(-1, 560, R.drawable.ic_movement_authorization, R.drawable.ic_movement_failure),
    HIST_ONE_CLICK_PAYMENT(-1, 561, R.drawable.ic_movement_success, R.drawable.ic_movement_failure),
    HIST_ONE_CLICK_AUTHORISATION_CANCELATION(-1, 562, R.drawable.ic_movement_cancelled, R.drawable.ic_movement_failure),
    /**
     * Codes 606 and 601 fall outside the 538 to 562 range of the other OneClick codes, and the
     * declaration order does not follow code order.
     */
    HIST_ONE_CLICK_CHANGE_CARD(-1, 606, R.drawable.ic_card_multiple_movement, R.drawable.ic_movement_failure),
    HIST_ONE_CLICK_PURCHASE_REVERSAL(-1, 601, R.drawable.ic_movement_reversal, R.drawable.ic_movement_failure)
}
