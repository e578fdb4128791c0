/*
 * Declares the roles of the card-options screen. The view holds the presenter, and the presenter
 * holds the view, the router and the payment interactor. The presenter forwards option picks to
 * the router and answers NFC support checks.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardoptions.predefinedcard

import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

class CardOptionsContract {
	interface View : BaseViewContract {
		var presenter: Presenter
	}

	interface Presenter {
		var view: View
		var router: Router
		var paymentInteractor: PaymentInteractor

		fun goToPredefinedCardOption(option: EnumPredefinedCardOptions)

		fun checkNFCSupported():Boolean
	}

	interface Router {
		fun goToPredefinedCardOption(option: EnumPredefinedCardOptions)
	}
}
