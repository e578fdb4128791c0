/*
 * Drives the card options screens, where the user picks a default card for QR code, NFC, and phone
 * number payments and for receiving transfers, and chooses notification settings for each. The
 * view asks for a card list or notification options per option, and the presenter turns the
 * interactor's callbacks into view updates or generic error routes. Steps advance in a fixed cycle
 * through goToNextStep, while skipNextSteps builds default picks for the remaining operations.
 * Both paths end in setDefaultCards, which asks for a PIN, sends the request, and on success
 * stores each chosen default locally before routing to the cards screen.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardoptions.cardlist

import kc.u4e4du44f

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.CardDefinition
import pt.sibs.android.mbway.core.entities.NotificationDefinition
import pt.sibs.android.mbway.core.entities.OperationDefinition
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.core.presentermodels.cardoptions.CardOptionSetOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.cardoptions.CardOptionSetOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.cardoptions.SearchNotificationOptionsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.cardoptions.SearchNotificationOptionsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.core.shared.enums.EnumServiceTypes
import pt.sibs.android.mbway.mobileui.viewmodels.CardOptionsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.SearchNotificationOptionsViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class CardOptionsListPresenter : BasePresenter(), CardOptionsListContract.Presenter {
    /**
     * Only compared with CARD_OPTIONS_TUTORIAL on a failed save, where it picks the close action,
     * and passed on to the cards screen after a successful one; null takes the non-tutorial path.
     */
    override var comingFrom: EnumFeatures? = null

    /**
     * All four lateinit collaborators must be assigned before any method runs, or Kotlin throws
     * UninitializedPropertyAccessException on first access.
     */
    override lateinit var interactor: CardInteractor
    override lateinit var paymentInteractor: PaymentInteractor
    override lateinit var router: CardOptionsListContract.Router
    override lateinit var view: CardOptionsListContract.View

    /**
     * Options outside the four handled cases leave the list empty, and the empty list is still
     * sent to the view.
     */
    override fun requestCardList(operations: EnumPredefinedCardOptions) {
        val cardList = arrayListOf<CardOptionsViewModel>()

        when (operations) {
            // QR code and phone number payments share the same interactor query, so both offer the
            // same card set.
            EnumPredefinedCardOptions.PAY_WITH_QR_CODE -> {
                interactor.getCardsForPayments(true).forEach { card ->
                    cardList.add(card.toCardOptionsViewModel())
                }
            }

            EnumPredefinedCardOptions.PAY_WITH_NFC ->  {
                interactor.getActiveCardsThatAllowNFC(true).forEach { card ->
                    cardList.add(card.toCardOptionsViewModel())
                }
            }

            EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER -> {
                interactor.getCardsForPayments(true).forEach { card ->
                    cardList.add(card.toCardOptionsViewModel())
                }
            }

            EnumPredefinedCardOptions.RECEIVE_TRANSFERS -> {
                interactor.getActiveCardsAllowedToReceive(true).forEach { card ->
                    cardList.add(card.toCardOptionsViewModel())
                }
            }

            else -> {}
        }

        view.updatedCardList(cardList)
    }

    override fun requestNotificationOptions(option:EnumPredefinedCardOptions?) {
        // A null or unhandled option yields a null operation type code, and that null is still
        // sent in the search request.
        val operationTypeCode = when(option){
            EnumPredefinedCardOptions.PAY_WITH_QR_CODE -> EnumOperationTypeCode.PURCHASE_QR_CODE.code
            EnumPredefinedCardOptions.PAY_WITH_NFC -> EnumOperationTypeCode.PURCHASE_NFC.code
            EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER -> EnumOperationTypeCode.PURCHASE.code
            EnumPredefinedCardOptions.RECEIVE_TRANSFERS -> EnumOperationTypeCode.P2P_TRANSFER.code
            else -> null
        }
        val opDefListViewModel = SearchNotificationOptionsViewModel()
        // stopLoading runs first in the callback so the loader is hidden on every outcome,
        // including generic status handling and errors.
        interactor.searchNotificationOptions(SearchNotificationOptionsRequestPresenterModel(operationTypeCode)) { response ->
            view.stopLoading()
            // When processGenericStatusCode returns true the response is treated as handled and
            // nothing else runs.
            if (processGenericStatusCode(response, view = view)) return@searchNotificationOptions
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    for (opDefinition in response.operationDefinitionList) {
                        opDefListViewModel.operationDefinitionList.add(opDefinition)
                    }
                    // The view model is filled before validation, but the view only receives it if
                    // every returned card also exists in the local card data.
                    checkCardswithSDK(opDefListViewModel, response)
                }
                else -> view.showErrorMessage(response)
            }

        }
    }

    override fun setDefaultCards(operationList: ArrayList<OperationDefinition>) {
        // An empty PIN ends the flow silently, before loading starts and before any request is
        // made.
        view.requestPin { pin, pinFlag, _ ->
            if (pin.isEmpty()) return@requestPin
            view.startLoading()
            interactor.setDefaultCards(
                CardOptionSetOperationRequestPresenterModel(
                    operationList,
                    pin,
                    pinFlag
                )
            ) { response: CardOptionSetOperationResponsePresenterModel ->
                view.stopLoading()
                // The label returns from the interactor's callback lambda, not from
                // setDefaultCards itself.
                if (processGenericStatusCode(response, view = view)) return@setDefaultCards
                when (response.statusCode) {
                    StatusCode.SUCCESS -> {
                        // The local service parameter is written before the per-operation defaults
                        // so it is set even if a later step throws.
                        SDKUtils.updateServiceParameter("incd", "1")

                        // Only the first card of each operation becomes the local default, and
                        // operations with no cards or an unhandled type code are skipped. For
                        // example, a P2P_TRANSFER entry whose cards are [A, B] makes A the
                        // transfer default.
                        for (item in operationList) {
                            if (item.cardDefinitionList.isNotEmpty()) {
                                when (item.operationTypeCode) {
                                    EnumOperationTypeCode.PURCHASE_QR_CODE.code -> {
                                        CardsWrapperUtil.setCardAsQRCOdePaymentDefault(
                                            item.cardDefinitionList[0].idc
                                        )
                                    }
                                    EnumOperationTypeCode.PURCHASE_NFC.code -> {
                                        CardsWrapperUtil.setCardAsNFCPaymentDefault(
                                            item.cardDefinitionList[0].idc
                                        )
                                    }
                                    EnumOperationTypeCode.PURCHASE.code -> {
                                        CardsWrapperUtil.setCardAsMBWayPaymentDefault(
                                            item.cardDefinitionList[0].idc
                                        )
                                    }
                                    EnumOperationTypeCode.P2P_TRANSFER.code -> {
                                        CardsWrapperUtil.setCardAsTransferDefault(
                                            item.cardDefinitionList[0].idc
                                        )
                                    }
                                }
                            }
                        }

                        router.goToCardsScreen(comingFrom)
                    }
                    else -> {
                        // A failure reached from the tutorial closes to the main screen with a
                        // sync, while other origins use the error screen's default close action.
                        if (comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL) {
                            baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
                        } else {
                            baseRouter.goToGenericError(response)
                        }
                    }
                }
            }
        }
    }

    /**
     * The response is changed in place so the error screen shows the GENERIC_ERROR key rather than
     * the server's text.
     */
    override fun showErrorAndGoToMain(response: BaseSDKResponse) {
        response.title = "GENERIC_ERROR"
        response.statusMessage = "GENERIC_ERROR"
        baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
    }

    override fun goToNextStep(
        baseSDKResponse: BaseSDKResponse?,
        currentStep: EnumPredefinedCardOptions?,
        operationListForRequest: ArrayList<OperationDefinition>,
        operationList: ArrayList<OperationDefinition>
    ) {
        // Steps cycle QR code, NFC, phone number, receive transfers, then back to QR code. A null
        // or unhandled step jumps to phone number.
        val nextStep = when (currentStep) {
            EnumPredefinedCardOptions.PAY_WITH_QR_CODE -> EnumPredefinedCardOptions.PAY_WITH_NFC
            EnumPredefinedCardOptions.PAY_WITH_NFC -> EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER
            EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER -> EnumPredefinedCardOptions.RECEIVE_TRANSFERS
            EnumPredefinedCardOptions.RECEIVE_TRANSFERS -> EnumPredefinedCardOptions.PAY_WITH_QR_CODE
            else -> EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER
        }

        router.goToNextStep(baseSDKResponse, operationListForRequest, operationList, nextStep)
    }

    override fun skipNextSteps(
        baseSDKResponse: BaseSDKResponse?,
        operationListForRequest: ArrayList<OperationDefinition>,
        operationList: ArrayList<OperationDefinition>
    ) {
        // Each default is the stored card for that role, or else the first eligible card. When
        // neither exists the operation is left out of the request.
        val defaultTransfers =
            CardsWrapperUtil.cardDefaultForTransfer ?: CardsWrapperUtil.getCardsAllowedToReceive()
                .firstOrNull()
        val defaultPayment = CardsWrapperUtil.deprecatedCardDefaultForPurchases
            ?: CardsWrapperUtil.getCardsForPayments().firstOrNull()
        // The NFC pick reads the same stored purchase default as defaultPayment and falls back to
        // the first NFC-capable card only when that default is null.
        val defaultNFCPayment = CardsWrapperUtil.deprecatedCardDefaultForPurchases
            ?: CardsWrapperUtil.getActiveCardsThatAllowNFC().firstOrNull()

        // Works on a copy so the caller's request list is not extended. Entries are appended in
        // the order transfer, QR code, NFC, and no PURCHASE entry is added here.
        val operationListToRequest = arrayListOf<OperationDefinition>()
        operationListToRequest.addAll(operationListForRequest)

        if (defaultTransfers != null) {
            operationListToRequest.add(
                getOperationDefinitions(
                    operationList,
                    defaultTransfers,
                    EnumOperationTypeCode.P2P_TRANSFER
                )
            )
        }

        if (defaultPayment != null) {
            operationListToRequest.add(
                getOperationDefinitions(
                    operationList,
                    defaultPayment,
                    EnumOperationTypeCode.PURCHASE_QR_CODE
                )
            )
        }

        if (defaultNFCPayment != null) {
            operationListToRequest.add(
                getOperationDefinitions(
                    operationList,
                    defaultNFCPayment,
                    EnumOperationTypeCode.PURCHASE_NFC
                )
            )
        }

        setDefaultCards(operationListToRequest)
    }

    /**
     * Builds a single-card operation definition for operationType, reusing the notification
     * settings that the search response held for that card under that type.
     */
    private fun getOperationDefinitions(
        currentOperationList: ArrayList<OperationDefinition>,
        currentDefaultCard: Card,
        operationType: EnumOperationTypeCode
    ): OperationDefinition {
        val cardDefinition = ArrayList<CardDefinition>()
        var notificationDefinitionList = ArrayList<NotificationDefinition>()
        // Despite the name, this holds the operation definitions whose type code matches
        // operationType, not notifications.
        val mutableNotificationList = currentOperationList.filter { operationDef ->
            operationDef.operationTypeCode == operationType.code
        }
        mutableNotificationList.forEach { operationDef ->
            operationDef.cardDefinitionList.forEach { cDef ->
                if (cDef.idc == currentDefaultCard.idc) {
                    // If the card appears more than once, the last match wins. If it never
                    // appears, the list stays empty and the card is sent without notification
                    // settings.
                    notificationDefinitionList = cDef.notificationDefinitionList
                }
            }
        }

        // With two or more notification entries, each indicator is set by whether u4e4du44f.___16
        // returns non-zero when given a 1-or-0 flag for an MBWAY service type and the constant 1.
        // A single entry is always switched on.
        if (notificationDefinitionList.size > 1) {
            notificationDefinitionList.forEach {
                it.notificationIndicator = u4e4du44f.___16(
                    if (it.serviceProvider?.serviceType ==
                        EnumServiceTypes.MBWAY.code.toString()) 1 else 0,
                    1
                ) != 0
            }
        } else if (notificationDefinitionList.size == 1) {
            notificationDefinitionList[0].notificationIndicator = true
        }

        cardDefinition.add(
            CardDefinition(
                currentDefaultCard.idc!!,
                notificationDefinitionList = notificationDefinitionList
            )
        )

        return OperationDefinition(operationType.code, cardDefinition)
    }

    /**
     * Checks every card the server listed against the local eligible cards for its operation type.
     * One missing card is enough to route to the generic error and sync, instead of showing the
     * options.
     */
    private fun checkCardswithSDK(
        opDefListViewModel: SearchNotificationOptionsViewModel,
        response: SearchNotificationOptionsResponsePresenterModel
    ) {
        var cardsArePresent = true

        for (opDef in response.operationDefinitionList) {
            val operationList = when (opDef.operationTypeCode) {
                // Any operation type not handled here maps to an empty list, so any card listed
                // under it fails the check. For example, a card under an unknown type sets
                // cardsArePresent to false.
                EnumOperationTypeCode.PURCHASE_QR_CODE.code, EnumOperationTypeCode.PURCHASE.code -> {
                    CardsWrapperUtil.getCardsForPayments()
                }
                EnumOperationTypeCode.PURCHASE_NFC.code -> {
                    CardsWrapperUtil.getActiveCardsThatAllowNFC()
                }
                EnumOperationTypeCode.P2P_TRANSFER.code -> {
                    CardsWrapperUtil.getCardsAllowedToReceive()
                }
                else -> emptyList()
            }

            for (cardDef in opDef.cardDefinitionList) {
                if (!operationList.any { it.idc == cardDef.idc }) {
                    cardsArePresent = false
                    // The break only leaves the inner card loop. The outer loop keeps going, but
                    // the flag can never return to true.
                    break
                }
            }
        }

        if (cardsArePresent) {
            view.updatedNotificationOptions(opDefListViewModel, response)
        } else {
            // The response is overwritten in place so the error screen shows the generic error key
            // rather than the server's message.
            response.title = "GENERIC_ERROR"
            response.statusMessage = "GENERIC_ERROR"
            baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
        }
    }

    override fun checkNFCSupported(): Boolean {
        // The result comes straight from the payment interactor with no caching here.
        return paymentInteractor.checkNFSupported()
    }

    override fun goBack() {
        // Always passes false to the router's goBack.
        router.goBack(false)
    }
}
