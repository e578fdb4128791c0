/*
 * Drives the error screen: it asks the view for a PIN, sends the balance request and turns the
 * reply into a view model or a null result, and maps each close action to one or two router calls.
 * All four collaborators are lateinit and must be assigned, as the scene setup does, before any
 * method runs.
 */
package pt.sibs.android.mbway.presentation.error

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractorContract
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.memorydata.MemoryData

class ErrorPresenter : BasePresenter(), ErrorContract.Presenter {

    // True when a PIN is already held in memory; the loading indicator is then skipped
    private var isInSilentPinMode: Boolean = false

    override lateinit var view: ErrorContract.View
    override lateinit var router: ErrorContract.Router
    override lateinit var balanceInteractor: BalanceInContextInteractorContract
    override lateinit var cardInteractor: CardInteractorContract

    override fun getAccountBalance(idc: String) {
        val currentPin = MemoryData.instance.getPin()
        // Read once per request, before the prompt: with a stored PIN such as "1234" the flag is
        // true and no spinner starts, while stopLoading still runs on every reply.
        isInSilentPinMode = !currentPin.isNullOrEmpty()
        view.requestPin { pin, isBiometryEnabled, _ ->
            if (pin.isEmpty()) return@requestPin
            if (!isInSilentPinMode) view.startLoading()
            balanceInteractor.getAccountBalance(BalanceInContextRequestPresenterModel(idc, pin, isBiometryEnabled)) { response ->
                view.stopLoading()
                // When the base class's shared status handling returns true, the response counts
                // as handled and the view gets no balance callback.
                if (processGenericStatusCode(response, view = view)) {
                    return@getAccountBalance
                }

                when (response.statusCode) {
                    // A balance that might be stale is shown the same way as a fresh one; its
                    // status stays visible to the view through the response.
                    StatusCode.SUCCESS, StatusCode.ACCOUNT_BALANCE_RETURNED_MIGHT_NOT_BE_UP_TO_DATE -> {
                        val balanceResult = BalanceInContextViewModel()
                        balanceResult.accountBalance = response.accountBalance
                        balanceResult.balanceDate = response.balanceDate
                        balanceResult.currencyCode = response.currencyCode
                        balanceResult.signalC = response.signalC
                        view.onGetAccountBalanceResult(balanceResult, response)
                    }
                    else -> view.onGetAccountBalanceResult(null, response)
                }
            }
        }
    }

    override fun getCardByIdc(idc: String?): Card? {
        var card: Card? = null
        // The card is only returned if the interactor invokes this callback before getCardByIdc
        // returns; a later callback leaves the result null.
        cardInteractor.getCardByIdc(idc) {
            card = it
        }
        return card
    }

    override fun goBack() {
        router.back()
    }

    /**
     * Only GO_TO_CHANGE_VIRTUAL_CARD_DAILY_LIMIT uses all the card arguments and
     * GO_TO_READ_QR_CODE uses cardIdc; any action not listed does nothing and leaves the screen
     * open.
     */
    override fun navigate(action: EnumCloseAction, cardIdc: String?, cardNumber: String?, name: String?, limit: Int?) {
        when (action) {
            EnumCloseAction.GO_TO_SPLASH -> router.goToSplash()
            EnumCloseAction.GO_TO_MAIN -> router.goToMain()
            EnumCloseAction.GO_TO_MAIN_AND_SYNC -> router.goToMainAndSync()
            EnumCloseAction.GO_TO_CHANGE_VIRTUAL_CARD_DAILY_LIMIT -> router.goToChangeVirtualCardDailyLimit(cardIdc, cardNumber, name, limit)
            EnumCloseAction.GO_TO_MODIFY_REGISTRATION_ALIAS -> router.goToAddRegistrationAlias()
            // DEFAULT closes this screen, since the router's back finishes the activity.
            EnumCloseAction.DEFAULT -> router.back()
            EnumCloseAction.GO_TO_EDIT_PROFILE -> {
                router.goToEditProfile()
                // Finishing after starting edit profile removes the error screen from the back
                // stack.
                router.back()
            }
            EnumCloseAction.GO_TO_ACTIVITIES -> {
                router.goToActivities()
            }
            EnumCloseAction.GO_TO_READ_QR_CODE -> {
                router.goToPaymentQRCode(cardIdc)
            }
            EnumCloseAction.GO_TO_WEARABLES_LIST_FROM_SUCCESSFUL_ACTIVATION -> {
                router.goToWearablesListWithSuccess()
            }
            EnumCloseAction.GO_TO_WEARABLES_LIST -> router.goToWearablesList()
            EnumCloseAction.GO_TO_CONFIRM_IDENTITY -> {
                router.goToConfirmIdentity()
            }
            EnumCloseAction.GO_TO_VERIFIED_DOCUMENTS_LIST -> {
                router.goToVerifiedDocumentsList()
            }
            else -> {}
        }
    }

    override fun showPopUpNoInternet() {
        // Routed through baseRouter, which the scene setup points at the same ErrorRouter.
        baseRouter.showPopUpNoInternet()
    }
}
