/*
 * Declares the roles for adding a card. The view can pre-fill the number and expiry fields and
 * show a dialog that carries a bank URL. The router owns every navigation target. The presenter
 * carries the flow's state: origin feature, onboarding bank, phone number, alias status and token.
 * It takes card data either typed in through addCard or read by the camera through
 * onCameraCardRead.
 */
package pt.sibs.android.mbway.presentation.cards

import pt.sibs.android.mbway.core.entities.BankModel
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract

interface CardAddContract {

    interface View: BaseViewContract {
        var presenter: Presenter
        fun showNoBankAppDialog(bankUrl : String, cardNumber : String, expirationDate: String)
        fun fillFields(cardNumber: String, cardExpire: String)
    }

    interface Router {

        fun returnToCards(result: Int)
        fun goToBankLoading(comingFrom: EnumFeatures, phoneNumber: String, aliasStatus: EnumAliasStatus?, token: String)
        fun goToPINCreation(cardNumber: String, expirationDate: String, phoneNumber: String, aliasStatus: EnumAliasStatus?)
        fun goToErrorScreen()
        fun goToTermsAndConditions()
        fun proceedToBankUrl(bankUrl: String,token:String, cardNumber : String,expirationDate : String)
        fun goToMainWithSync()
    }

    interface Presenter: BasePresenterContract  {
        var cardInteractor: CardInteractor
        var view: View
        var router: Router
        var comingFrom: EnumFeatures
        /**
         * This is nullable, unlike phoneNumber and onboardingToken, so implementations must handle
         * the case where there is no onboarding bank.
         */
        var onboardingBank: BankModel?
        var phoneNumber: String
        var aliasStatus: EnumAliasStatus?
        var onboardingToken: String

        fun processResult(resultCode: Int)
        fun addCard(cardNumber: String, expirationDate: String)
        fun showTermsAndConditions()
        fun goToFaq()
        /**
         * onFailure defaults to null, so callers may leave it out. Overriding functions cannot
         * declare their own defaults, so this default applies to every implementation.
         */
        fun proceedWithToken(bankUrl: String,  cardNumber: String, expirationDate : String, onFailure: (()-> Unit)? = null)
        fun onCameraCardRead(cameraCardData: String)
        fun goToCameraCardReadError()
    }
}
