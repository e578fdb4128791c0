/*
 * Nested interfaces declare the three roles of the iVAucher balance screen: view, presenter and
 * router. The view shows loyalty programme account data and is told when the PIN prompt is
 * cancelled. The presenter holds the fetched list and turns user actions into router calls for the
 * NIF list, card details, know-more and terms screens. Whoever assembles the screen must set all
 * three references.
 */
package pt.sibs.android.mbway.presentation.ivaucherbalance

import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.core.interactors.loyaltyprogramme.LoyaltyProgrammeInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface IVAucherBalanceContract {

    interface View : BaseViewContract {
        var presenter: Presenter
        fun setFields(loyaltyProgrammeData: List<LoyaltyProgrammeAccountData>?)
        fun pinCanceled()
    }

    interface Presenter {
        var view: IVAucherBalanceContract.View
        var interactor: LoyaltyProgrammeInteractorContract
        var router: IVAucherBalanceContract.Router
        var loyaltyProgrammeData: List<LoyaltyProgrammeAccountData>?
        fun getLoyaltyProgrammeAccountDetails()
        fun goToNifs()
        fun goToCards(nif:String)
        fun goToFaq()
        fun goToKnowMore()
        fun goToTerms()
        /**
         * Returns the list that NIF and card navigation work from, not the raw stored data.
         */
        fun mapLoyaltyProgrammeData(): List<LoyaltyProgrammeAccountData>?
    }

    interface Router {
        fun goToNifs(loyaltyProgrammeData: ArrayList<LoyaltyProgrammeAccountData>)
        fun goToCardsDetails(loyaltyProgrammeData: LoyaltyProgrammeAccountData)
        fun goToKnowMore()
        fun goToTerms()
    }
}
