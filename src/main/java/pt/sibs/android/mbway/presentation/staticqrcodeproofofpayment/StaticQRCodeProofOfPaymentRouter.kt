/*
 * Adds no routes; the presenter navigates only through inherited base router methods.
 */
package pt.sibs.android.mbway.presentation.staticqrcodeproofofpayment

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class StaticQRCodeProofOfPaymentRouter : BaseRouter(),
    StaticQRCodeProofOfPaymentContract.Router {
}
