/*
 * Forwards each onboarding step to one OnboardingWithScaGateway, created together with the
 * interactor. The caller's callback is passed through unchanged, so the gateway answers with
 * presenter models directly.
 */
package pt.sibs.android.mbway.core.interactors.onboardingsca

import pt.sibs.android.mbway.core.presentermodels.onboardingsca.CreateBankInstrumentPresenterRequest
import pt.sibs.android.mbway.core.presentermodels.onboardingsca.CreateBankInstrumentPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.onboardingsca.ParticipatingBanksListPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.onboardingsca.ScaCreationTokenPresenterResponse
import pt.sibs.android.mbway.repositories.gateway.OnboardingWithScaGateway

/**
 * Onboarding through the holder's bank: the participating banks, the bank's token to create the
 * service or add a card, and the card the bank then adds.
 */
class OnboardingWithScaInteractor {

    var gateway = OnboardingWithScaGateway()

    fun getParticipatingBanksList(callback: (ParticipatingBanksListPresenterResponse) -> Unit) {
        gateway.getParticipatingBanks(callback)
    }

    /**
     * The phone number goes to the gateway exactly as given; nothing checks it here.
     */
    fun requestCreationToken(phoneNumber: String, callback: (ScaCreationTokenPresenterResponse) -> Unit) {
        gateway.requestCreationToken(phoneNumber, callback)
    }

    /**
     * This takes no input, and its answer uses the same model as requestCreationToken.
     */
    fun requestBankInstrumentCreation(callback: (ScaCreationTokenPresenterResponse) -> Unit) {
        gateway.requestBankInstrumentCreation(callback)
    }

    /**
     * Only the token and the PIN are taken from the request model, and they reach the gateway as
     * separate arguments.
     */
    fun createBankInstrument(request: CreateBankInstrumentPresenterRequest, callback: (CreateBankInstrumentPresenterResponse) -> Unit) {
        gateway.createBankInstrument(request.token, request.pin, callback)
    }
}
