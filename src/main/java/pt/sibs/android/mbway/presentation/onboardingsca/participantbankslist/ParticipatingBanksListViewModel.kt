/*
 * Drives the participating-banks screen: it loads the bank list on creation, publishes it through
 * a state flow and routes a bank tap by the bank's API state. Each interactor call starts loading
 * on the view. Each response first goes to the shared generic status-code handler, and when that
 * returns true the flow ends there instead of running the code below. A success status continues
 * the flow, and any other status goes to the generic error screen.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.BankModel
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.onboardingsca.OnboardingWithScaInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumBankApiState
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

class ParticipatingBanksListViewModel(
	private val view: ParticipatingBanksListContract.View,
	private val router: ParticipatingBanksListContract.Router = ParticipatingBanksListRouter(view),
) : BaseComposeViewModel(router) {

	private val interactor = OnboardingWithScaInteractor()

	private val _state = MutableStateFlow(ParticipatingBanksListState())
	/**
	 * Read-only view of the state; only this class updates it.
	 */
	val state = _state.asStateFlow()

	init {
		getBankList()
	}

	private fun getBankList() {
		view.startLoading()
		interactor.getParticipatingBanksList { response ->
			if (basePresenter.processGenericStatusCode(response, view = view.toBaseActivity())) {
				router.finishActivity()
				return@getParticipatingBanksList
			}
			if (response.statusCode == StatusCode.SUCCESS) {
				_state.update { it.copy(showScreen = true, bankList = response.bankList) }
				view.stopLoading()
			} else {
				// On failure the screen is closed first, then the generic error screen is opened.
				router.finishActivity()
				baseRouter.goToGenericError(response)
			}
		}
	}

	fun onSelectBank(bank: BankModel) {
		// NOT_AUTHORIZED shows a denial error and goes back, and NOT_IMPLEMENTED goes straight to
		// card add with no token. IMPLEMENTED needs at least one of the app or home-banking URLs.
		// It then requests a token: from the service-creation call during enrolment, and from the
		// instrument-creation call otherwise.
		when (bank.onboardingBankApiState) {
			EnumBankApiState.NOT_AUTHORIZED -> {
				baseRouter.goToGenericError(errorTitle = getBankNotAuthorizedTitle(), errorMessage = getBankNotAuthorizedDescription())
				baseRouter.goBack()
			}
			EnumBankApiState.NOT_IMPLEMENTED -> proceedToAddCard(bank)
			EnumBankApiState.IMPLEMENTED -> {
				if (bank.bankAppUrl.isBlank() && bank.homeBankingUrl.isBlank()) {
					baseRouter.goToGenericError(errorTitle = getNoHomeBankingErrorTitle(), errorMessage = R.string.onboardingNoHomebankingUrlErrorDescription)
				} else if (view.param.comingFrom == EnumFeatures.ENROLLMENT) {
					requestServiceCreation(bank) //Request new token and proceed to add card
				} else {
					requestCardAssociation(bank) //Request new token and proceed to add card
				}
			}
		}
	}

	private fun requestServiceCreation(bank: BankModel) {
		view.startLoading()
		interactor.requestCreationToken(view.param.phoneNumber) { response ->
			if (basePresenter.processGenericStatusCode(response, view = view.toBaseActivity())) {
				baseRouter.goBack()
				return@requestCreationToken
			}
			// The new token is passed into the card-add intent, and loading stops after either
			// branch.
			if (response.statusCode == StatusCode.SUCCESS)
				proceedToAddCard(bank, response.token)
			else
				baseRouter.goToGenericError(response)
			view.stopLoading()
		}
	}

	private fun requestCardAssociation(bank: BankModel) {
		view.startLoading()
		interactor.requestBankInstrumentCreation { response ->
			if (basePresenter.processGenericStatusCode(response, view = view.toBaseActivity())) {
				baseRouter.goBack()
				return@requestBankInstrumentCreation
			}
			if (response.statusCode == StatusCode.SUCCESS)
				proceedToAddCard(bank, response.token)
			else
				baseRouter.goToGenericError(response)
			view.stopLoading()
		}
	}

	fun navigateToAtmEnrolment() {
		router.navigateToAtmEnrolment()
	}

	private fun proceedToAddCard(bank: BankModel, token: String? = null) {
		// Nothing is launched when the view has no launcher set.
		view.activityResultLauncher?.launch(router.getAddCardIntent(view.param.comingFrom, view.param.phoneNumber, view.param.aliasStatus, bank, token))
	}

	/**
	 * These three text helpers pick the enrolment wording when the flow came from ENROLLMENT and
	 * the add-card wording otherwise.
	 */
	private fun getNoHomeBankingErrorTitle() = if (view.param.comingFrom == EnumFeatures.ENROLLMENT) R.string.onboardingNoHomebankingUrlErrorTitle else R.string.addCardNoHomebankingUrlErrorTitle

	private fun getBankNotAuthorizedTitle() = if (view.param.comingFrom == EnumFeatures.ENROLLMENT) R.string.participantBankDeniedJoinMBWayTitle else R.string.participantBankDeniedAddCardTitle

	private fun getBankNotAuthorizedDescription() = if (view.param.comingFrom == EnumFeatures.ENROLLMENT) R.string.participantBankDeniedJoinMBWayDescription else R.string.participantBankDeniedAddCardDescription
}
