/*
 * Lists the payment calls a presenter can make. The NFC, HCE and limit checks return at once, and
 * there are setters for the PIN and for the contactless card. The QR code payment, the register,
 * confirm and reject steps of a financial operation, and the receipt request all answer through
 * callbacks.
 */
package pt.sibs.android.mbway.core.interactors.payments

import android.content.Context
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.ReceiptRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.ReceiptResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.RegisterFinancialOperationPresenterModel
import pt.sibs.android.mbway.repositories.sdk.models.payment.RegisterFinancialOperationResponseModel

interface PaymentInteractorContract {

    fun checkNFCIsEnabled(): Boolean

    fun checkNFSupported(): Boolean

    /**
     * Both this check and setHCEDefault need a Context from the caller.
     */
    fun checkIsHCEDefault(context: Context): Boolean

    fun setHCEDefault(context: Context)

    fun setPin(pin: String)

    /** The card that the next contactless payments are taken from. */
    fun registerNFCListener(idc: String)

    /**
     * The amount is a Long, so callers pass a whole number rather than a decimal value.
     */
    fun checkLimits(amount: Long): Boolean

    fun registerQRCodePayment(request: PaymentQRCcodeRequestPresenterModel, callback: (PaymentQRCcodeResponsePresenterModel) -> Unit)

    /**
     * This is the only callback here typed with a repository model rather than a presenter model.
     */
    fun registerFinancialOperation(request: RegisterFinancialOperationPresenterModel, callback: (RegisterFinancialOperationResponseModel) -> Unit)

    fun confirmFinancialOperation(request: FinancialOperationRequestPresenterModel, callback: (FinancialOperationResponsePresenterModel) -> Unit)

    fun rejectFinancialOperation(request: FinancialOperationRequestPresenterModel, callback: (FinancialOperationResponsePresenterModel) -> Unit)

    fun requestReceipt(request: ReceiptRequestPresenterModel, callback: (ReceiptResponsePresenterModel) -> Unit)
}
