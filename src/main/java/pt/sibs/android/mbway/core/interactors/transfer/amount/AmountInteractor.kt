/*
 * Asks the fee of a transfer before it is made. The request goes to the in-service fee call when
 * the target is a card and to the plain fee call otherwise. The answer comes back with its status,
 * operation code, fee, no-name alert and verified flag.
 */
package pt.sibs.android.mbway.core.interactors.transfer.amount

import pt.sibs.android.mbway.core.gatewaycontracts.TransferGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.transfer.TransferFeeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.TransferFeeResponseGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.interactors.transfer.transfersummary.TransferSummaryInteractor.Companion.toTransferFee
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferFeeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.TransferFeeResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.repositories.gateway.TransferGateway

class AmountInteractor : AmountInteractorContract {

    var gateway: TransferGatewayContract = TransferGateway()

    override fun getFee(
        request: RequestTransferFeeRequestPresenterModel,
        card: CardViewModel,
        transferTarget: EnumTransferTarget,
        currencyCode: Int,
        targetCard: CardViewModel?,
        callback: (TransferFeeResponsePresenterModel) -> Unit
    ) {
        val toCard = transferTarget == EnumTransferTarget.CARD
        // A card target sends targetCard's idc and no alias, and other targets send the alias and
        // no idc. A missing source idc becomes "" and a missing amount becomes 0.
        val gatewayRequest = TransferFeeRequestGatewayModel(
            card.idc.orEmpty(),
            if (toCard) null else request.aliasName,
            request.description,
            EnumAliasTypeCode.PHONE.code,
            currencyCode,
            request.amount ?: 0,
            if (toCard) targetCard?.idc else null,
            request.isP2PDonation,
            request.donationFlowIndicator
        )
        val onResponse = { response: TransferFeeResponseGatewayModel ->
            callback(TransferFeeResponsePresenterModel().withStatusOf(response).apply {
                operationCode = response.operationCode
                // The fee stays null when the answer has none; otherwise it carries the answer's
                // origin and destination accounts.
                transferFee = response.transferFee?.toTransferFee(response.originAccount, response.destinationAccount)
                showNoNameAlert = response.showNoNameAlert
                isVerified = response.isVerified
            })
        }
        // Both calls share the same request and handler; only the gateway method differs.
        if (toCard) gateway.getTransferFeeInService(gatewayRequest, onResponse) else gateway.getTransferFee(gatewayRequest, onResponse)
    }
}
