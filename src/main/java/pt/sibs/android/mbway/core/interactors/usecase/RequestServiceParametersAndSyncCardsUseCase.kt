/*
 * Runs three asynchronous steps in order: get the push token, send it with the last saved one in
 * the service-parameters request, then save the new token and sync the cards into the local store.
 * The token saved under savePushTokenTag is the state shared between runs.
 */
package pt.sibs.android.mbway.core.interactors.usecase

import android.content.Context
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.core.presentermodels.appsetup.ServiceParametersRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServiceContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Sends the push token with the service-parameters request; when the caller accepts that answer,
 * the cards are synced from the server and onCompleted runs.
 */
class RequestServiceParametersAndSyncCardsUseCase(
    private val mobileService: MobileServiceContract,
    private val serviceParametersInteractor: ServiceParametersInteractor,
    private val cardDataInteractor: CardDataInteractor
) {

    /**
     * onServiceParametersResponse both sees the answer and decides whether to go on; returning
     * false stops the chain, so no token is saved and onCompleted never runs.
     */
    operator fun invoke(context: Context, onServiceParametersResponse: (BaseSDKResponse) -> Boolean, onCompleted: () -> Unit) {
        mobileService.getPushToken(context) { token ->
            val oldToken = SDKUtils.getString(mobileService.savePushTokenTag, "")
            // An empty saved token is sent as null, so a run with no saved token reports no
            // previous token.
            val request = ServiceParametersRequestPresenterModel(oldToken.ifEmpty { null }, token, mobileService.pushTokenType)
            serviceParametersInteractor.requestServiceParameters(request, context) { response ->
                if (onServiceParametersResponse(response)) {
                    // Saved only after an accepted answer, so a refused run sends the same old
                    // token next time; a null token keeps whatever was saved.
                    token?.let { SDKUtils.saveString(mobileService.savePushTokenTag, it) }
                    // onCompleted ignores the card answer and runs once the card request calls
                    // back.
                    cardDataInteractor.requestCardData(saveInCardsBD = true) { onCompleted() }
                }
            }
        }
    }
}
