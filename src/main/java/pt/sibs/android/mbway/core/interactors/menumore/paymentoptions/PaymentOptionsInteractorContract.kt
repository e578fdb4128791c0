/*
 * Lists the payment-options calls a presenter can make. The authentication check and the settings
 * update both answer through callbacks with the same response model. The NFC check returns its
 * result at once, and the SDK status comes back through its own callback.
 */
package pt.sibs.android.mbway.core.interactors.menumore.paymentoptions

import pt.sibs.android.mbway.core.presentermodels.paymentoptions.PaymentOptionsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.paymentoptions.PaymentOptionsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.paymentoptions.SDKStatusResponsePresenterModel

interface PaymentOptionsInteractorContract {

    fun checkAuthentication(request: PaymentOptionsRequestPresenterModel, callback: (PaymentOptionsResponsePresenterModel) -> Unit)

    fun setPaymentOptions(request: PaymentOptionsRequestPresenterModel, callback: (PaymentOptionsResponsePresenterModel) -> Unit)

    fun checkNFCSupported(): Boolean

    fun getSDKStatus(callback: (SDKStatusResponsePresenterModel) -> Unit)
}
