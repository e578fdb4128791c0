/*
 * Declares a response type with no members beyond those of BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.rejectstaticqrcodepayment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RejectStaticQRCodePaymentResponsePresenterModel : BaseSDKResponse()
