/*
 * Request to reject a QR-code money request, identified only by its operationPlayerCode.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

class RejectQRCodeRequestMoneyRequestModel(
    val operationPlayerCode: String
)
