package pt.sibs.android.mbway.core.interactors.mbnet.createdcard

import pt.sibs.android.mbway.repositories.gateway.MBNetCreatedCardGateway
import pt.sibs.android.mbway.repositories.sdk.models.mbnet.createdcard.MBNetCreatedCardRequestModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/** Checks the PIN before the data of a created virtual card is shown again. */
class MBNetCreatedCardInteractor : MBNetCreatedCardInteractorContract {

    var gateway = MBNetCreatedCardGateway()

    override fun checkAuthentication(request: MBNetCreatedCardRequestModel, callback: (BaseSDKResponse) -> Unit) {
        gateway.checkAuthentication(request, callback)
    }
}
