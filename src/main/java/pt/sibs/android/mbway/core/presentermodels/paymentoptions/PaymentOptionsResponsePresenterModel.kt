/*
 * Subclasses BaseSDKResponse without adding members, so its state is whatever the base holds.
 */
package pt.sibs.android.mbway.core.presentermodels.paymentoptions

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class PaymentOptionsResponsePresenterModel : BaseSDKResponse() {
}
