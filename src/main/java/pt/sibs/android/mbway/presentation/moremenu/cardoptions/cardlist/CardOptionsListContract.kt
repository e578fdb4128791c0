/*
 * Declares the view, presenter and router roles of the card-options screen, which can run as a
 * series of steps named by EnumPredefinedCardOptions. The presenter loads card lists and
 * notification options into the view. To move between steps it hands the SDK response and two
 * operation-definition lists to the router. The router then opens the next step, returns to the
 * cards screen or finishes with a success flag.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardoptions.cardlist

import pt.sibs.android.mbway.core.entities.OperationDefinition
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.CardOptionsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.SearchNotificationOptionsViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface CardOptionsListContract {
    interface View : BaseViewContract{
        var presenter: Presenter
        fun updatedCardList(cards: ArrayList<CardOptionsViewModel>)
        /**
         * Receives the notification options together with the SDK response they came from.
         */
        fun updatedNotificationOptions(
            notifications: SearchNotificationOptionsViewModel,
            response: BaseSDKResponse
        )
        fun showErrorMessage(response: BaseSDKResponse)
    }

    interface Presenter {
        var view: View
        var interactor: CardInteractor
        var paymentInteractor: PaymentInteractor
        var router: Router
        var comingFrom: EnumFeatures?
        fun requestCardList(operations: EnumPredefinedCardOptions)
        fun requestNotificationOptions(option: EnumPredefinedCardOptions?)
        /**
         * Takes the current step, which may be null, while the router's goToNextStep needs the
         * non-null step to open.
         */
        fun goToNextStep(
            baseSDKResponse: BaseSDKResponse?,
            currentStep: EnumPredefinedCardOptions?,
            operationListForRequest: ArrayList<OperationDefinition>,
            operationList: ArrayList<OperationDefinition>
        )

        /**
         * Unlike goToNextStep it takes no step, only the response and both operation lists to
         * carry forward.
         */
        fun skipNextSteps(
            baseSDKResponse: BaseSDKResponse?,
            operationListForRequest: ArrayList<OperationDefinition>,
            operationList: ArrayList<OperationDefinition>
        )

        fun setDefaultCards(operationList: ArrayList<OperationDefinition>)
        fun checkNFCSupported() : Boolean
        fun goBack()
        fun showErrorAndGoToMain(response: BaseSDKResponse)
    }

    interface Router {
        /**
         * success selects the result the activity finishes with.
         */
        fun goBack(success: Boolean)
        fun goToCardsScreen(comingFrom: EnumFeatures?)
        fun goToNextStep(
            baseSDKResponse: BaseSDKResponse?,
            operationListForRequest: ArrayList<OperationDefinition>,
            operationList: ArrayList<OperationDefinition>,
            nextStep: EnumPredefinedCardOptions
        )
    }
}
