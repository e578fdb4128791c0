/*
 * Carries the inputs for a balance-in-context request: a required idc plus an optional pin and
 * touchIdFlag.
 */
package pt.sibs.android.mbway.core.presentermodels.balance

class BalanceInContextRequestPresenterModel(
    var idc: String,
    var pin: String?,
    var touchIdFlag: Boolean?,
)
