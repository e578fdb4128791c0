package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationPlayerObject

/**
 * Data class used to pass parameters to SDK`s Bill Split Request operation.
 *
 */
data class RequestBillSplitRequestGatewayModel(
    val selectedCard: CardViewModel,
    val currencyCode: Int,
    val description: String?,
    val isOwnerIncludeFlag: Boolean,
    val totalAmountOperation: Int,
    val amountOwner: Int,
    val operationPlayerList: List<OperationPlayerObject>,
    val pin: String,
    val touchIdFlag: Boolean,
    val gifCode: String = ""
)
