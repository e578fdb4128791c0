/*
 * Drives the add-card screen by choosing how a typed or scanned card gets added. If the onboarding
 * bank has an implemented API, it opens the bank's app or web URL and then the bank loading
 * screen. For the features in the list, it asks the view for a PIN, calls the card interactor, and
 * routes on the returned status code. Any other feature goes to PIN creation. The lateinit fields
 * must be assigned before any method runs, or Kotlin throws UninitializedPropertyAccessException;
 * CardAddScene sets view, router and cardInteractor.
 */
package pt.sibs.android.mbway.presentation.cards

import android.app.Activity.RESULT_OK
import androidx.annotation.StringRes
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.BankModel
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.presentermodels.addcard.AddCardPresenterModel
import pt.sibs.android.mbway.core.presentermodels.addcard.AddCardResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumBankApiState
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class CardAddPresenter : BasePresenter(), CardAddContract.Presenter {

    companion object {
        /**
         * String.split with a String delimiter matches it literally, not as a regex, so the dot
         * needs no escaping.
         */
        const val DELIMITATION = "."
    }

    /**
     * Read by addCard to choose the direct-add or PIN-creation branch, and read again after a
     * successful add to choose where to go.
     */
    override lateinit var comingFrom: EnumFeatures
    /**
     * May stay null; it is handed unchanged to PIN creation and to the bank loading screen.
     */
    override var aliasStatus: EnumAliasStatus? = null
    override lateinit var view: CardAddContract.View
    override lateinit var router: CardAddContract.Router
    /**
     * Only read on the bank-API route, where it is appended to the bank URL token and passed to
     * the loading screen.
     */
    override lateinit var onboardingToken: String
    /**
     * While null, isBankApiAvailable is false, so addCard never takes the bank-API branch.
     */
    override var onboardingBank: BankModel? = null
    override lateinit var cardInteractor: CardInteractor
    override lateinit var phoneNumber: String


    override fun addCard(cardNumber: String, expirationDate: String) {
        // Branch order matters: an implemented bank API wins even when comingFrom is one of the
        // listed features.
        when {
            isBankApiAvailable() -> {
                onboardingBank?.also { bank ->
                    handleBankApiBehaviour(bank.bankAppUrl, bank.homeBankingUrl, cardNumber, expirationDate)
                }
            }
            listOf(
                EnumFeatures.CARD_CAROUSEL, EnumFeatures.SEND_MONEY,
                EnumFeatures.CARD_CAROUSEL_DEACTIVATED_BY_NO_CARDS,
                EnumFeatures.PAYMENT_DETAILS
            ).contains(comingFrom) -> {
                handleAddCardWithoutBankApi(cardNumber, expirationDate)
            }
            else -> {
                // Every feature not listed above, such as ENROLLMENT, hands the card details to
                // PIN creation instead of adding the card here.
                router.goToPINCreation(cardNumber, expirationDate, phoneNumber, aliasStatus)
            }
        }
    }

    override fun onCameraCardRead(cameraCardData: String) {
        // For example, "1234567812345678.12/27" fills "1234567812345678" and "12/27". Parts after
        // the second are ignored, and text without the delimiter yields one part, so the fields
        // are left untouched.
        val textList = cameraCardData.split(DELIMITATION)
        if (textList.size >= 2) {
            view.fillFields(textList[0], textList[1])
        }
    }

    override fun showTermsAndConditions() {
        router.goToTermsAndConditions()
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.ADD_CARD)
    }

    override fun goToCameraCardReadError() {
        baseRouter.goToGenericError(
            iconId = EnumIcons.SAD_FACE.iconID,
            errorTitle = R.string.addCardCameraReadError,
            errorMessage = R.string.wearableActivationTimeoutErrorDescription,
            buttonText = R.string.qrCodeGenericInvalidButton
        )
    }

    private fun handleAddCardWithoutBankApi(cardNumber: String, expirationDate: String) {
        // The third callback argument is unused. An empty PIN returns before loading starts, so
        // nothing is sent.
        view.requestPin { pin, biometricFlag, _ ->
            if (pin.isEmpty()) return@requestPin
            view.startLoading()
            val addCardParams = AddCardPresenterModel().apply {
                this.cardNumber = cardNumber
                cardExpirationDate = expirationDate
                this.pin = pin
                this.biometricFlag = biometricFlag
            }
            // stopLoading runs first for every result, so the spinner is cleared before any
            // navigation or error screen.
            cardInteractor.addCard(addCardParams) { result: AddCardResponsePresenterModel ->
                view.stopLoading()
                // When processGenericStatusCode returns true, nothing else is done here; the
                // specific status codes are only checked otherwise.
                if (!processGenericStatusCode(result, view = view)) {
                    when (result.statusCode) {
                        StatusCode.SUCCESS -> {
                            // These two features go back to main with a sync. Every other feature
                            // finishes with RESULT_OK so the calling cards screen gets the result.
                            if (
                                comingFrom == EnumFeatures.CARD_CAROUSEL_DEACTIVATED_BY_NO_CARDS ||
                                comingFrom == EnumFeatures.PAYMENT_DETAILS
                            ) {
                                router.goToMainWithSync()
                            } else {
                                router.returnToCards(RESULT_OK)
                            }
                            // Stores the new card's idc asynchronously; this happens after
                            // navigation has already been requested.
                            SDKUtils.saveStringAsync(
                                parameter = EnumSDKParameters.KEY_APP_CARD_PAGER_IDC,
                                value = result.idc
                            )
                            MBWayAnalyticsControl.logEvent(
                                type = MBWayAnalyticsControl.Type.ALL,
                                event = MBWayAnalyticsEvent.ADD_CARD
                            )
                        }

                        // For these four limit or duplicate codes, the server response is shown
                        // and closing the error returns to main with a sync.
                        StatusCode.STATUS_MAX_CARD_LIMIT,
                        StatusCode.STATUS_MISSING_INTERFACE_WITH_BANK,
                        StatusCode.STATUS_CARD_ALREADY_EXISTS,
                        StatusCode.STATUS_CANNOT_ASSOCIATE_CARD_MAX_LIMIT -> {
                            baseRouter.goToGenericError(
                                baseServerResponse = result,
                                action = EnumCloseAction.GO_TO_MAIN_AND_SYNC
                            )
                        }

                        else -> {
                            baseRouter.goToGenericError(result)
                        }
                    }
                }
            }
        }
    }


    override fun proceedWithToken(
        bankUrl: String,
        cardNumber: String,
        expirationDate: String,
        onFailure: (() -> Unit)?
    ) {
        // navigateToLoading is only reached when proceedToBankUrl did not throw. Any Throwable
        // from either call runs onFailure, or a generic error screen when onFailure is null.
        try { // proceed with bankUrl
            router.proceedToBankUrl(bankUrl, onboardingToken, cardNumber, expirationDate)
            navigateToLoading(onboardingToken)
        } catch (ex: Throwable) {
            onFailure?.invoke() ?: run {
                baseRouter.goToGenericError()
            }
        }
    }

    override fun processResult(resultCode: Int) {
        // Finishes this screen with the given code, which the caller's cards screen receives.
        router.returnToCards(resultCode)
    }

    private fun navigateToLoading(onboardingToken: String) = router.goToBankLoading(
        comingFrom = comingFrom,
        phoneNumber = phoneNumber,
        aliasStatus = aliasStatus,
        token = onboardingToken
    )

    /**
     * A non-blank app URL is tried first. If it fails, the fallback shows a dialog offering the
     * web URL, or shows a no-homebanking error when the web URL is blank. A blank app URL goes
     * straight to the web URL, whose failure shows the generic error.
     */
    private fun handleBankApiBehaviour(
        bankAppUrl: String,
        bankWebUrl: String,
        cardNumber: String,
        expirationDate: String
    ) {
        if (bankAppUrl.isNotBlank()) {
            proceedWithToken(bankAppUrl, cardNumber, expirationDate) {
                if (bankWebUrl.isNotBlank()) {
                    view.showNoBankAppDialog(bankWebUrl, cardNumber, expirationDate)
                } else {
                    baseRouter.goToGenericError(
                        errorTitle = getNoHomeBankingErrorTitle(),
                        errorMessage = R.string.onboardingNoHomebankingUrlErrorDescription
                    )
                }
            }
        } else {
            proceedWithToken(bankWebUrl, cardNumber, expirationDate)
        }
    }

    @StringRes
    private fun getNoHomeBankingErrorTitle(): Int {
        // ENROLLMENT gets the onboarding title; every other feature gets the add-card title.
        return when (comingFrom) {
            EnumFeatures.ENROLLMENT -> R.string.onboardingNoHomebankingUrlErrorTitle
            else -> R.string.addCardNoHomebankingUrlErrorTitle
        }
    }

    private fun isBankApiAvailable() =
        onboardingBank?.onboardingBankApiState == EnumBankApiState.IMPLEMENTED

}
