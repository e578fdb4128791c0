/*
 * Wires the verified success screen: one router and one gateway are built, the gateway is shared
 * by both interactors, these feed the use case, and the resulting presenter is attached to this
 * activity.
 */
package pt.sibs.android.mbway.presentation.verified.success

import pt.sibs.android.mbway.core.gatewaycontracts.AppSetupGatewayContract
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.core.interactors.usecase.RequestServiceParametersAndSyncCardsUseCase
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.verified.success.VerifiedSuccessActivity
import pt.sibs.android.mbway.repositories.gateway.AppSetupGateway

fun VerifiedSuccessActivity.createScene() {
    val router = VerifiedSuccessRouter()
    router.activity = this

    val gateway: AppSetupGatewayContract = AppSetupGateway()
    val serviceParametersInteractor = ServiceParametersInteractor()
    val cardDataInteractor = CardDataInteractor()

    serviceParametersInteractor.gateway = gateway
    cardDataInteractor.gateway = gateway

    val getServiceParametersAndSyncCardsUseCase = RequestServiceParametersAndSyncCardsUseCase(
        MobileServicesControl.defaultMobileService,
        serviceParametersInteractor,
        cardDataInteractor
    )
    val presenter = VerifiedSuccessPresenter(this, router, getServiceParametersAndSyncCardsUseCase)

    // The same router object serves the presenter both as its router and as its baseRouter.
    presenter.baseRouter = router

    // Assigned last, once the presenter is fully wired.
    this.presenter = presenter
}
