package pt.sibs.android.mbway.core.interactors.mbnet.reviewandcreate

import java.util.concurrent.TimeUnit
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaycontracts.MBNetReviewAndCreateGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.mbnet.reviewandcreate.MBNetReviewAndCreateRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.mbnet.reviewandcreate.MBNetReviewAndCreateRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.mbnet.reviewandcreate.MBNetReviewAndCreateResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.gateway.MBNetReviewAndCreateGateway
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * The review of a new virtual card (the card it is made from, its type) and its creation. The
 * gateway is the SDK's unless another is set.
 */
class MBNetReviewAndCreateInteractor {

    var gateway: MBNetReviewAndCreateGatewayContract = MBNetReviewAndCreateGateway()

    /** Copies the base fields of a gateway answer into the presenter model. */
    private fun <T : BaseSDKResponse> T.from(response: BaseSDKResponse): T = apply {
        statusCode = response.statusCode
        statusMessage = response.statusMessage
        title = response.title
        icon = response.icon
        actionText = response.actionText
        succeed = response.succeed
    }

    /** The fields of the chosen card and type; the virtual card can last until the card expires. */
    fun getFieldsText(request: MBNetReviewAndCreateRequestPresenterModel, callback: (MBNetReviewAndCreateResponsePresenterModel) -> Unit) {
        val card = CardsWrapperUtil.getCardByIdc(request.cardIdc)
        callback(MBNetReviewAndCreateResponsePresenterModel().apply {
            cardBitmap = card?.cardBitmap
            maskedPan = card?.maskedPan
            expirationDate = card?.expirationDate
            currencyCode = card?.cardInhibitionParameters?.currencyCode
            cardTypeStringId = when (request.cardTypeEnum) {
                EnumVirtualCardType.MERCHANT_MULTIPLE -> R.string.mbNetMultipleTransactions
                EnumVirtualCardType.MERCHANT_RECURRENT -> R.string.mbNetRecurrentPaymentAbreviated
                else -> R.string.mbNetSingleTransaction
            }
            enableCalendar = request.cardTypeEnum != EnumVirtualCardType.TRADITIONAL
        })
    }

    /** The validity goes to the gateway as whole days from now until the chosen date. */
    fun generateMBNetCard(request: MBNetReviewAndCreateRequestPresenterModel, callback: (MBNetReviewAndCreateResponsePresenterModel) -> Unit) {
        val validity = request.expDate?.let { TimeUnit.MILLISECONDS.toDays(it.time - System.currentTimeMillis()).toInt() + 1 }
        val cardCurrencyCode = CardsWrapperUtil.getCardByIdc(request.cardIdc)?.cardInhibitionParameters?.currencyCode
        gateway.generateMBNetCard(MBNetReviewAndCreateRequestGatewayModel(request.cardIdc, request.cardTypeEnum, request.amount ?: 0,
            request.description, validity, cardCurrencyCode, request.pin, request.touchIdFlag)) {
            callback(MBNetReviewAndCreateResponsePresenterModel().from(it).apply {
                currencyCode = it.currencyCode
                virtualCardAmountLimit = it.virtualCardAmountLimit
                virtualCardBankCode = it.virtualCardBankCode
                virtualCardBrandType = it.virtualCardBrandType
                virtualCardDescription = it.virtualCardDescription
                virtualCardIdc = it.virtualCardIdc
                virtualCardMaskedPAN = it.virtualCardMaskedPAN
                virtualCardPAN = it.virtualCardPAN
                virtualCardRenewalPolicy = it.virtualCardRenewalPolicy
                virtualCardSecurityCode = it.virtualCardSecurityCode
                virtualCardSecurityCodeEmbossing = it.virtualCardSecurityCodeEmbossing
                virtualExpirationDate = it.virtualExpirationDate
            })
        }
    }

    /** The card the virtual card is made from; null when the device no longer holds it. */
    fun getCardData(idc: String?): Card? = CardsWrapperUtil.getCardByIdc(idc)?.idc?.let { gateway.getCardData(it) }
}
