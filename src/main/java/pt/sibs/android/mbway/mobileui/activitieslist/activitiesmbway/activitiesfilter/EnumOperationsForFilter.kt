/*
 * Defines the operation choices for the activity filter, each with a label, an operation code and
 * an icon, and maps a code back to its choice. The codes are read from EnumOperationTypeCode, so a
 * code change there carries over to this filter.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

import pt.sibs.android.mbway.R

enum class EnumOperationsForFilter (

    var title: Int,
    var code : Int?,
    var imageID: Int? = null

){

    SEND_MONEY(R.string.FilterOptionsSendMoney, pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.P2P_TRANSFER.code,R.drawable.ic_filter_mbway_send_money),
    PAY_WITH_MBWAY(R.string.FilterOptionsPayWIthMBWAY, pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.PURCHASE.code,R.drawable.ic_filter_mbway_payments),
    REQUEST_MONEY(R.string.FilterOptionsRequestMoney, pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.REQUEST_MONEY.code,R.drawable.ic_filter_mbway_request_money),
    BILLSPLIT(R.string.FilterOptionsBillsplit, pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.REQUEST_BILL_SPLIT.code,R.drawable.ic_filter_mbway_bill_split),
    WITHDRAWAL(R.string.FilterOptionsWithdrawal, pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.WITHDRAWAL_WITHOUT_CONTACT.code,R.drawable.ic_filter_mbway_withdrawal),
    DONATIONS(R.string.FilterOptionsDonationTransfer, pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.DONATE.code,R.drawable.ic_filter_mbway_donations),
    WEARABLES_PURCHASE(R.string.wearableTitle, pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.WEARABLES_PURCHASE.code,R.drawable.ic_filter_wearables),
    /**
     * ALL_OPERATIONS has no code, so a lookup can only land on it through the fallback.
     */
    ALL_OPERATIONS(R.string.FilterOptionsAllOperations,null,R.drawable.ic_filter_mbway_all),

    ;

    companion object {
        /**
         * Returns ALL_OPERATIONS for a null code or one that no entry holds. For example, a code
         * of PURCHASE gives PAY_WITH_MBWAY. If two entries share a code, firstOrNull returns the
         * one declared first.
         */
        fun getOperatioByCode(code : Int?) : EnumOperationsForFilter{
            if (code == null) return ALL_OPERATIONS
            return values().firstOrNull { it.code == code } ?: ALL_OPERATIONS
        }
    }

}
