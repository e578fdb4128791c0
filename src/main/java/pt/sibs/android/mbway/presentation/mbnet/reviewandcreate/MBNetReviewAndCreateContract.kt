/*
 * Declares the view, presenter and router roles of the screen that reviews and creates an MBNET
 * virtual card, plus the mutable Parameters they share. The presenter holds the view, the router,
 * both interactors and the Parameters. It loads card fields through the interactor, pushes a view
 * model to the view and sends navigation to the router as plain arguments.
 */
package pt.sibs.android.mbway.presentation.mbnet.reviewandcreate

import java.util.Date

import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.mbnet.reviewandcreate.MBNetReviewAndCreateInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetReviewAndCreateViewModel

class MBNetReviewAndCreateContract {

    interface Presenter{

        fun getFieldsText()

        fun changeCard(cardIdc:String?)

        fun changeCardExpirationDate()

        fun generateMBNetCard()

        fun goToChooseCard(idc: String?, title: String)

        fun goToFaq()

        var view: View

        var router: Router

        var parameters: Parameters

        var interactor: MBNetReviewAndCreateInteractor

        var cardInteractor: CardInteractor

        fun searchMBNetAmounts()
    }

    interface View: BaseViewContract{

        var presenter: Presenter

        fun setFields(model: MBNetReviewAndCreateViewModel)

        fun showDialog(title: String?, description: String?, actionText: String?)

    }

    interface Router{

        fun changeCardExpirationDate(selectedDate: Date?, maxDate: Date?)

        fun changeVirtualCardLimit(idc: String?, amount: Int?, maskedPan: String?, cardName: String?)

        fun goToCreatedCard(virtualCard: VirtualCard)

        fun goToChooseCard(idc: String?, title: String)

    }

    /**
     * Screen state owned by the presenter; cardIdc, amount and selectedDate must all be set before
     * card creation is attempted.
     */
    class Parameters {
        var cardIdc:String? = null

        /**
         * Must be assigned before any card lookup or creation, since reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var cardType: EnumVirtualCardType

        var currencyCode:Int? = EnumCurrencyCode.EUR.code

        var amount:Int? = null

        var description:String? = null

        var maxDate: Date? = null

        var selectedDate: Date? = null

        var dataChanged: Boolean = false



    }
}
