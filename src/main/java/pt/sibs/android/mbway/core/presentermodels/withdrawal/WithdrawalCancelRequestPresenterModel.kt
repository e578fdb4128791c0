/*
 * Wraps a single nullable operationCode in a mutable request object.
 */
package pt.sibs.android.mbway.core.presentermodels.withdrawal

class WithdrawalCancelRequestPresenterModel(var operationCode: String?)
