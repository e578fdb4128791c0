/*
 * Compose view model that asks the number-enrolment interactor to create the service through the
 * bank app using the screen parameters, then routes on the reply: it goes back on success,
 * otherwise it calls reenterApp and then shows the generic error for that response.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.createBankService

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.numberenrolment.NumberEnrolmentInteractor
import pt.sibs.android.mbway.core.interactors.numberenrolment.NumberEnrolmentInteractorContract
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.BankAuthRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.BankAuthResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

class CreateBankServiceViewModel(
    private val view: CreateBankServiceContract.View,
    router: CreateBankServiceContract.Router = CreateBankServiceRouter(view)
) :
    BaseComposeViewModel(router) {

    /**
     * Created here rather than passed in, so only the router can be swapped, through the
     * constructor's default argument.
     */
    private val interactor: NumberEnrolmentInteractorContract = NumberEnrolmentInteractor()

    /**
     * The request takes token, phone number, the PHONE alias type code and PIN from view.param, in
     * that order; any status other than StatusCode.SUCCESS takes the error branch.
     */
    fun createServiceWithBankApp() {
        interactor.createServiceWithBankApp(
            BankAuthRequestPresenterModel(
                view.param.token,
                view.param.phoneNumber,
                EnumAliasTypeCode.PHONE.code,
                view.param.pin
            )
        ) { response: BankAuthResponsePresenterModel ->
            if (response.statusCode == StatusCode.SUCCESS) {
                baseRouter.goBack()
            } else {
                baseRouter.reenterApp()
                baseRouter.goToGenericError(response)
            }
        }
    }
}
