/*
 * Pairs each virtual-card state code with a string resource for its label. USED_AUTH and USED
 * share one label, and EMPTY pairs -1 with resource id 0, which Android treats as no resource.
 */
package pt.sibs.android.mbway.core.shared.enums

import pt.sibs.android.mbway.R

enum class EnumVirtualCardState(var stateCode: Int, var stateRes: Int) {
    NOT_USED(1, R.string.mbNetActivityDetailStateNotUsed),
    USED_AUTH(2, R.string.mbNetActivityDetailStateUsed),
    USED(3, R.string.mbNetActivityDetailStateUsed),
    CANCELLED(4, R.string.mbNetActivityDetailStateCanceled),
    DOWNCAST(9, R.string.mbNetActivityDetailStateDowncast),
    EMPTY(-1, 0)
}
