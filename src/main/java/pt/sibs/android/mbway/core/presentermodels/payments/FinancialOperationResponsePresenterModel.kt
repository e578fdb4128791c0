/*
 * Subclasses BaseSDKResponse with no added members; its empty primary constructor only calls the
 * base one.
 */
package pt.sibs.android.mbway.core.presentermodels.payments

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class FinancialOperationResponsePresenterModel():BaseSDKResponse() {
}
