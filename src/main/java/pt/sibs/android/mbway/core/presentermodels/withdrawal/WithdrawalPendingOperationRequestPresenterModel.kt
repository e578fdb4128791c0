/*
 * Carries a nullable PIN, a touchIdTag flag and a nullable operationPlayerCode, all read-only.
 */
package pt.sibs.android.mbway.core.presentermodels.withdrawal

class WithdrawalPendingOperationRequestPresenterModel(val pin: String?, val touchIdTag: Boolean, val operationPlayerCode: String?)
