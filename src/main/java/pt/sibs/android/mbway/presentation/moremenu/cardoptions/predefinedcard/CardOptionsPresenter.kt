/*
 * Presenter for the card-options screen. It passes a chosen predefined card option to the router
 * and relays the NFC check to the payment interactor. CardOptionsScene must inject all three
 * lateinit dependencies before any call.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardoptions.predefinedcard

import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class CardOptionsPresenter: BasePresenter(), CardOptionsContract.Presenter {
	override lateinit var view: CardOptionsContract.View
	override lateinit var router: CardOptionsContract.Router
	override lateinit var paymentInteractor: PaymentInteractor

	override fun goToPredefinedCardOption(option: EnumPredefinedCardOptions) {
		router.goToPredefinedCardOption(option)
	}

	/**
	 * The result comes straight from paymentInteractor.checkNFSupported() each time and is not
	 * cached.
	 */
	override fun checkNFCSupported():Boolean {
		return paymentInteractor.checkNFSupported()
	}

}
