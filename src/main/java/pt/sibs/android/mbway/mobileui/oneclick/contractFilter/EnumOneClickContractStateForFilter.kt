/*
 * Pairs each contract-state filter option with a label string resource and an integer code;
 * ALL_STATES uses code 0.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractFilter

import androidx.annotation.StringRes
import pt.sibs.android.mbway.R

enum class EnumOneClickContractStateForFilter(
    @StringRes var title: Int,
    var code: Int
) {
    ACTIVE(R.string.oneClickFilterActive, 99),
    SUSPENDED(R.string.oneClickFilterSuspended, 5),
    EXPIRED(R.string.oneClickFilterExpired, 88),
    ALL_STATES(R.string.oneClickFilterAll, 0)
}
