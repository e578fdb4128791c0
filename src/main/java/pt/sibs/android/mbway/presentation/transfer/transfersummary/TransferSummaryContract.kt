/*
 * Defines the three roles of the transfer summary screen. The View refreshes its card, fee and GIF
 * displays and shows a duplicate-transfer dialog. The Presenter holds the transfer's state
 * (amounts, currency, contacts, cards, fee, GIF, verification flags) and handles the user's
 * actions. The Router turns navigation requests into screen launches. The presenter holds mutable
 * references to the view, router and interactor, so all three must be assigned before its methods
 * run.
 */
package pt.sibs.android.mbway.presentation.transfer.transfersummary

import android.os.Parcelable

import java.util.Date

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.core.interactors.transfer.transfersummary.TransferSummaryInteractorContract
import pt.sibs.android.mbway.core.presentermodels.transfer.FeeExhibitionRulesPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.VerifiedTransferData
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponentBillSplitParticipant
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.BillSplitParticipant
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface TransferSummaryContract {
    interface Router {
        fun goToChooseCard(messageTitle: String)
        fun goToBiometricsHandlerActivity(verifiedTransferData: VerifiedTransferData, feature: EnumFeatures)
        fun goToGifs(feature: EnumFeatures, selectedGif: Gif?, amountFormatted: String, contactsName: String, description: String)
        /**
         * Only resultData is required. When showTransferAmount is an explicit false, the router
         * writes -1 as the amount; true and null both leave the amount alone. Defaults declared
         * here also apply to calls on the implementing class, because an override cannot redeclare
         * them.
         */
        fun goToSuccess(
            resultData: BaseSDKResponse,
            showTransferAmount: Boolean? = true,
            currencyCode: Int? = null,
            selectedCardIdc: String? = null,
            participantList: List<Contact>? = null,
            p2pDonationContacts: String? = null,
            showToastWebView: Boolean = true,
            operationPlayerCode: String? = null
        )

        /**
         * Unless the caller passes another requestCode, the error screen's result comes back under
         * REQUEST_CODE_ERROR (2). Back navigation is allowed unless allowGoBack is false.
         */
        fun goToError(
            it: BaseSDKResponse,
            feature: EnumFeatures,
            amount: Int?,
            currencyCode: Int?,
            contactName: String?,
            allowGoBack: Boolean = true,
            requestCode: Int = TransferSummaryRouter.REQUEST_CODE_ERROR
        )
        fun goToMain()
    }

    interface View : BaseViewContract {
        /**
         * This is mutable so that the scene can inject the presenter after the activity exists.
         */
        var presenter: Presenter
        fun setupSelectedCardView()
        fun setupFeeView()
        fun updateGif()
        fun updateSelectedCardOnIntent(selectedCard: CardViewModel?)
        fun createDuplicateTransferDialog(iconRes: Int, popupTitle: String, rightButtonText: String)
    }

    interface Presenter {
        val contactList: List<Contact>
        val feeExhibitionRules: FeeExhibitionRulesPresenterModel
        val descriptionAsQuote: String?
        var selectedGif: Gif?
        val firstContact: Contact?
        val nonMBWayListSize: Int
        val screenTitle: String?
        val cardDividerText: String?
        val confirmGifViewDestination: String
        val buttonText: String?
        var feature: EnumFeatures
        var transferFee: TransferFee?
        var operationCode: String?
        var participantsList: MutableList<BillSplitParticipant>
        var charityOrganization: CharityOrganizationViewModel?
        var isVerifiedTransaction: Boolean
        var operationTypeCode: EnumOperationTypeCode?
        var qrCodeReadDate: Date?
        var router: Router
        var targetCard: CardViewModel?
        var selectedCard: CardViewModel?
        var comingFrom: EnumFeatures?
        var targetType: EnumTransferTarget
        /**
         * Amounts are plain Ints here, and playerAmount is kept separately from amount.
         */
        var playerAmount: Int
        var amount: Int
        var currency: EnumCurrencyCode
        var view: TransferSummaryContract.View
        var showNoNameAlert: Boolean
        var isOwnerIncluded: Boolean
        var description: String?
        fun setContacts(contactsArray: Array<Parcelable>?)
        fun getPlayerValue(includeItself: Boolean): Int
        /**
         * This is mutable so that the scene can inject the concrete interactor.
         */
        var transferSummaryInteractor: TransferSummaryInteractorContract
        fun getFullCard(targetCard: CardViewModel?): Card?
        fun updateParticipantList(componentList: MutableList<AmountComponentBillSplitParticipant>)
        fun goToMain()
        /**
         * The pin and the two flags are passed through together in one call.
         */
        fun confirmTransaction(pin:String, touchIdFlag: Boolean, isSilent: Boolean)
        fun goToFaq()
        fun removeGif()
        fun goToGifs()
        fun changeSelectedCard()
        /**
         * This check pairs with processSendMoneyWithVerified. The router's
         * goToBiometricsHandlerActivity takes VerifiedTransferData and launches with code
         * RESULT_VERIFIED_TRANSFER (5).
         */
        fun shouldTransactionBeVerified(): Boolean
        fun processSendMoneyWithVerified()
        fun showInvalidIDCError()
        /**
         * Can be called with no argument, in which case selectedCard is null.
         */
        fun updateTransferFees(selectedCard: CardViewModel? = null)
        fun handleSendMoneyResponse(sendMoneyResponse: RequestTransferResponsePresenterModel, targetName: String?)
        fun rejectTransaction()
    }
}
