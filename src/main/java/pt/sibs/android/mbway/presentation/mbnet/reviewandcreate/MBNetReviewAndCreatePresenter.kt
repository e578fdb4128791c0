/*
 * Drives the screen that reviews and creates an MBNET virtual card. Card lookups go through the
 * interactor, and the presenter stores the returned expiration as the selected and maximum date in
 * the shared Parameters before handing a view model to the view. Creation first asks the view for
 * a PIN, then sends the stored Parameters to the interactor. The response decides whether to open
 * the created card, show a limit dialog or route to an error screen. Texts from a limit-exceeded
 * response are kept in fields so a later failed amounts search can show the same dialog.
 */
package pt.sibs.android.mbway.presentation.mbnet.reviewandcreate

import android.content.Context

import java.util.Date

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.mbnet.reviewandcreate.MBNetReviewAndCreateInteractor
import pt.sibs.android.mbway.core.presentermodels.changelimits.cardlist.SearchLimitRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.mbnet.reviewandcreate.MBNetReviewAndCreateRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.mbnet.reviewandcreate.MBNetReviewAndCreateResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetReviewAndCreateViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MBNetReviewAndCreatePresenter(val context: Context): BasePresenter(), MBNetReviewAndCreateContract.Presenter{

    override lateinit var interactor: MBNetReviewAndCreateInteractor

    override lateinit var cardInteractor: CardInteractor

    override lateinit var view: MBNetReviewAndCreateContract.View

    override lateinit var router: MBNetReviewAndCreateContract.Router

    override var parameters: MBNetReviewAndCreateContract.Parameters = MBNetReviewAndCreateContract.Parameters()

    /**
     * Hold the title, message and action text of the last limit-exceeded response, reused by
     * searchMBNetAmounts when its search fails.
     */
    var titleAmountExceeded: String? = ""
    var descAmountExceeded: String? = ""
    var actionAmountExceeded: String? = ""

    override fun getFieldsText(){

        searchForCard(parameters.cardIdc)
    }

    override fun changeCard(cardIdc:String?){

        // Selecting the same card again does nothing, so dates already chosen for it are not reset
        // by a new lookup.
        if (parameters.cardIdc == cardIdc)
            return

        parameters.cardIdc = cardIdc

        searchForCard(cardIdc)
    }

    private fun searchForCard(cardIdc: String?) {
        // The response's expiration date is applied to Parameters before the view model, built
        // from the response's display fields, is handed to the view.
        interactor.getFieldsText(

                MBNetReviewAndCreateRequestPresenterModel(
                        cardIdc = cardIdc,
                        cardTypeEnum = parameters.cardType
                )
        ) { response ->

            updateDates(response.expirationDate)

            view.setFields(
                    MBNetReviewAndCreateViewModel().apply {
                        cardTypeStringId = response.cardTypeStringId
                        currencyCode = response.currencyCode
                        maskedPan = response.maskedPan
                        cardBitmap = response.cardBitmap
                        enableCalendar = response.enableCalendar
                    }
            )
        }
    }

    private fun updateDates(expirationDate: Date?) {

        // The local named maxDate actually holds the currently selected date, and the comparison
        // below is against it.
        val maxDate = parameters.selectedDate

        // Example: selected date the 10th, new card expiring the 20th, dataChanged true: only the
        // calendar limit moves to the 20th and the 10th stays selected. If the new card expired
        // the 5th, or dataChanged were false, both dates would become the 5th and dataChanged
        // would be cleared.
        if (parameters.maxDate != null && maxDate != null && expirationDate != null) {
            // Ao alterar cartão apenas vamos actualizar a data máxima permitida no calendário
            // somente se esta data Máxima não estiver anterior à data máxima permitida no cartão seleccionado
            if (!expirationDate.before(maxDate) && parameters.dataChanged) {
                parameters.maxDate = expirationDate
                return
            }
            parameters.selectedDate = expirationDate
            parameters.maxDate = expirationDate
            parameters.dataChanged = false
        } else {
            // Without a previous maximum, selected date or expiration, both dates simply take the
            // expiration, which may itself be null.
            parameters.selectedDate = expirationDate
            parameters.maxDate = expirationDate
            parameters.dataChanged = false
        }
    }

    /**
     * Checks the three values creation needs; it also keeps the amount!! in the creation callback
     * from failing, since amount was non-null when the request was sent.
     */
    private fun isCardInfoNonNull(): Boolean {
        return parameters.cardIdc != null
                && parameters.amount != null
                && parameters.selectedDate != null

    }

    override fun generateMBNetCard() {

        // The second value from requestPin is forwarded as touchIdFlag; an empty PIN ends the flow
        // before loading starts or any request is made.
        view.requestPin(false){pin, dataChanged, _ ->

            if(pin.isEmpty() )
                return@requestPin

            with(view){
                startLoading()
                if (isCardInfoNonNull()) {
                    interactor.generateMBNetCard(

                            MBNetReviewAndCreateRequestPresenterModel(
                                    cardIdc = parameters.cardIdc,
                                    cardTypeEnum = parameters.cardType,
                                    amount = parameters.amount,
                                    description = parameters.description,
                                    expDate = parameters.selectedDate,
                                    pin = pin,
                                    touchIdFlag = dataChanged
                            )
                    ) { response ->
                        handleGenerateMBNetCardResponse(response, parameters.amount!!)

                    }
                } else {
                    // Missing card, amount or date stops loading and routes to the generic error
                    // screen instead of calling the interactor.
                    stopLoading()
                    showGenericError()
                }
            }
        }


    }

    private fun showGenericError() {
        BaseSDKResponse().apply {
            setStatusCode(StatusCode.GENERIC)
            setTitle(context.getString(R.string.sdkGenericErrorTitle))
            setStatusMessage(context.getString(R.string.sdkGenericErrorMessage))
        }.run {
            // The closing action returns the user to the main screen with a sync.
            baseRouter.goToGenericError(this, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
        }
    }

    override fun changeCardExpirationDate(){

        router.changeCardExpirationDate(
                parameters.selectedDate,
                parameters.maxDate
        )

    }

    override fun goToChooseCard(idc: String?, title: String){
        router.goToChooseCard(idc, title)
    }

    override fun searchMBNetAmounts(){
        view.startLoading()
        // Loading stops as soon as the callback runs, before the status is checked.
        cardInteractor.searchMBNETAmounts(SearchLimitRequestPresenterModel(parameters.cardIdc)) {
            view.stopLoading()

            if(it.getStatusCode() == StatusCode.SUCCESS){

                val card = interactor.getCardData(parameters.cardIdc)

                // When the interactor has no data for the card, a successful search leads nowhere
                // and the screen stays as it is.
                if(card != null) {

                    router.changeVirtualCardLimit(parameters.cardIdc, it.limit, card.maskedPan, card.name)

                }

            } else {

                // These fields are only filled by a limit-exceeded creation response, so before
                // one arrives the dialog gets their initial values.
                view.showDialog(titleAmountExceeded, descAmountExceeded, actionAmountExceeded)
            }
        }
    }

    private fun handleGenerateMBNetCardResponse(response: MBNetReviewAndCreateResponsePresenterModel, amount: Int){

        view.stopLoading()

        // When the base presenter's generic status handling returns true, this method stops here.
        if(processGenericStatusCode(response, view = view)){
            return
        }

        when (response.getStatusCode()) {
            StatusCode.SUCCESS -> {

                MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.ALL,
                        MBWayAnalyticsEvent.MBNET_CDS_FLOW,
                        MBWayAnalyticsAction.SUCCESS)

                // Copies the response's virtual card fields and currency code into the entity
                // passed to the created-card screen; the Facebook added-payment-info event is
                // logged after navigation.
                VirtualCard().apply {
                    virtualCardId = response.virtualCardIdc
                    virtualCardPAN = response.virtualCardPAN
                    virtualCardMaskedPAN = response.virtualCardMaskedPAN
                    virtualCardExpirationDate = response.virtualExpirationDate
                    virtualCardSecurityCode = response.virtualCardSecurityCode
                    virtualCardBrandType = response.virtualCardBrandType
                    virtualCardBankCode = response.virtualCardBankCode
                    virtualCardAmountLimit = response.virtualCardAmountLimit
                    virtualCardRenewalPolicy = response.virtualCardRenewalPolicy
                    virtualCardDescription = response.virtualCardDescription
                    virtualCardSecurityCodeEmbossing = response.virtualCardSecurityCodeEmbossing
                    virtualCardCurrencyCode = response.currencyCode
                }.let {
                    router.goToCreatedCard(it)

                    MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.FACEBOOK,
                        MBWayAnalyticsEvent.EVENT_NAME_ADDED_PAYMENT_INFO
                    )
                }
            }
            StatusCode.VIRTUAL_CARD_GENERATION_AMOUNT_EXCEEDS_THE_LIMIT -> {
                // Saved so searchMBNetAmounts can show the same dialog later.
                titleAmountExceeded = response.getTitle()
                descAmountExceeded = response.getStatusMessage()
                actionAmountExceeded = response.getActionText()
                view.showDialog(response.getTitle(), response.getStatusMessage(), response.getActionText())
            }
            StatusCode.LEGACY_TIMEOUT -> {
                // A legacy timeout closes to the main screen with a sync; any other status goes to
                // the error screen with the requested amount and the response's currency.
                baseRouter.goToGenericError(response, action = EnumCloseAction.GO_TO_MAIN_AND_SYNC)
            }
            else -> {
                baseRouter.goToGenericError(response, amount = amount, currencyCode = response.currencyCode)
            }

        }
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.MBNET)
    }

}
