/*
 * Drives the wearable activation screen. setup picks the card for the wearable details model,
 * falling back to the default wearable card when the chosen one can't have wearables, and copies
 * that card's currency into the model. The choose-card, limit and name methods pass the current
 * values to the router, which opens pickers whose results return through the caller's launchers.
 * Activation asks the view for a PIN, sends it with the details to the interactor, and routes by
 * the returned status code. If wearableDetails is still null, setup picks a card but updates no
 * model, and activation sends nothing.
 */
package pt.sibs.android.mbway.presentation.wearables.activate

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.wearables.RegisterWearableAssociationRequestModel

class WearableActivatePresenter(
	override var view: WearableActivateContract.View,
	override var router: WearableActivateContract.Router,
	override var interactor: WearablesInteractorContract
) : BasePresenter(), WearableActivateContract.Presenter {
	/**
	 * Null until setup runs; afterwards it is the fallback in getCardByIdc and the preselected IDC
	 * in the card picker.
	 */
	override var selectedCard: Card? = null

	/**
	 * The card must be settled before the currency is read, since the currency code comes from
	 * that card's inhibition parameters; an unrecognised code leaves the model's currency as it
	 * was.
	 */
	override fun setup() {
		//check if a card was already chosen
		wearableDetails?.idc?.let { cardIDC ->
			if (cardIDC.isNotBlank()) {
				//if a card was chosen, get the corresponding card
				selectedCard = getCardByIdc(wearableDetails?.idc)
			}
		}

		//if the card chosen doesn't allow wearables, choose the default card for wearables
		if (selectedCard?.cardInhibitionParameters?.isAllowedToHaveWearables != true) {
			// Also reached when no IDC was stored or no card matched it, because a null
			// selectedCard fails the check above.
			selectedCard = CardsWrapperUtil.getCardDefaultForWearables()
			//update the card IDC in the model
			wearableDetails?.idc = selectedCard?.idc
		}

		//update the currency code of the model
		EnumCurrencyCode.getCurrencyCodeEnum(selectedCard?.cardInhibitionParameters?.currencyCode)?.let { code ->
			wearableDetails?.currencyCode = code
		}
	}

	/**
	 * A null IDC, or a lookup that finds no card, yields the current selectedCard instead, because
	 * the elvis applies to the whole lookup.
	 */
	override fun getCardByIdc(idc: String?): Card? {
		return idc?.let {
			CardsWrapperUtil.getCardByIdc(it)
		} ?: selectedCard
	}

	override var wearableDetails: WearableDetailsViewModel? = null

	override fun goToFaq() {
		baseRouter.goToFaq(EnumFeatures.WEARABLES)
	}

	override fun canChangeCard(): Boolean {
		// With one or no active card that allows wearables, there is nothing else to switch to.
		return CardsWrapperUtil.getActiveCardsThatAllowWearables().size > 1
	}

	override fun goToChooseCard(resultLauncher: ActivityResultLauncher<Intent>) {
		router.goToChooseCard(selectedCard?.idc ?: "", resultLauncher)
	}

	override fun goToChooseLimit(resultLauncher: ActivityResultLauncher<Intent>) {
		// Passes 0 as the starting limit when no details model is set.
		router.goToChooseLimit(wearableDetails?.defaultAmountLimit ?: 0, resultLauncher)
	}

	override fun goToChooseName(resultLauncher: ActivityResultLauncher<Intent>) {
		router.goToChooseName(wearableDetails?.name ?: "", resultLauncher)
	}

	/**
	 * Requests the PIN and then calls the backend to register the wearable association.
	 * On success it opens the PIN page; otherwise it shows a generic error.
	 */
	override fun goToActivateAndReceivePin() {

		// Callback given to the view's PIN request; an empty PIN or a null model ends it without
		// any backend call.
		val showPinDialog: (String, Boolean, Boolean) -> Unit = { pin, firstPinOption, secondPinOption ->
			if (pin.isNotEmpty()) {
				wearableDetails?.let { wearableDetails ->
					view.startLoading()
					interactor.registerWearableAssociation(
						RegisterWearableAssociationRequestModel(
							pin,
							firstPinOption,
							secondPinOption,
							wearableDetails
						)
					) {
						val responseData = it
						view.stopLoading()
						// Checked before the generic status handling, so a disallowed card BIN
						// always closes to the wearables list, whatever processGenericStatusCode
						// would do with it.
						if (responseData.statusCode == StatusCode.MBWAY_CARD_BIN_NOT_ALLOWED) {
							baseRouter.goToGenericError(
								responseData,
								EnumCloseAction.GO_TO_WEARABLES_LIST
							)
							return@registerWearableAssociation
						}

						// When processGenericStatusCode returns true, the response is left to it;
						// only a false result reaches the routing below.
						if (!processGenericStatusCode(responseData, false, view)) {
							when (responseData.statusCode) {
								StatusCode.SUCCESS -> {
									MBWayAnalyticsControl.logEvent(
										MBWayAnalyticsControl.Type.ALL,
										MBWayAnalyticsEvent.PULSE_FLOW_SUCCESS_PULSE_ACTIVATION
									)
									MBWayAnalyticsControl.logEvent(
										MBWayAnalyticsControl.Type.FACEBOOK,
										MBWayAnalyticsEvent.FB_MOBILE_SUCCESS_PULSE_ACTIVATION
									)
									// Opens the PIN page with the details model and the alias
									// returned by the backend.
									router.goToActivateAndReceivePin(
										this@WearableActivatePresenter.wearableDetails,
										responseData.alias
									)
								}
								StatusCode.SERVER_TIMEOUT -> {
									baseRouter.goToGenericError(
										EnumIcons.SAD_FACE.iconID,
										R.string.wearableActivationTimeoutErrorTitle,
										R.string.wearableActivationTimeoutErrorDescription,
										R.string.fechar,
										EnumCloseAction.GO_TO_WEARABLES_LIST

									)
								}
								// Unlike the other errors, this closes with the
								// successful-activation variant of the list action.
								StatusCode.ERROR_SENDING_WEARABLES_OTP -> {
									baseRouter.goToGenericError(
										responseData,
										EnumCloseAction.GO_TO_WEARABLES_LIST_FROM_SUCCESSFUL_ACTIVATION
									)
								}
								else -> {
									baseRouter.goToGenericError(
										responseData,
										EnumCloseAction.GO_TO_WEARABLES_LIST
									)
								}
							}
						}

					}
				}
			}
		}
		// Nothing is sent until the view calls back with the PIN and its two options.
		view.requestPin { pin, firstPinOption, secondPinOption ->
			showPinDialog(pin, firstPinOption, secondPinOption)
		}
	}

}
