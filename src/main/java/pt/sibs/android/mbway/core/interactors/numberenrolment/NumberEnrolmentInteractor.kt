/*
 * Covers three ways of creating the service: with card data typed into the app, through the bank
 * app, and by asking for a new activation code on the bank path. Each method builds a repository
 * request from the presenter model and calls the gateway held in the field. It then wraps the
 * answer through withStatusOf into a new presenter response for the callback. Only
 * createServiceWithBankApp is part of the contract.
 */
package pt.sibs.android.mbway.core.interactors.numberenrolment

import pt.sibs.android.mbway.core.gatewaycontracts.NumberEnrolmentGatewayContract
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.BankAuthRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.BankAuthResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.NumberEnrolmentRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.NumberEnrolmentResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.asRepoModel
import pt.sibs.android.mbway.repositories.gateway.NumberEnrolmentGateway
import pt.sibs.android.mbway.repositories.sdk.models.createserviceinapp.NumberEnrolmentRequestRepoModel

class NumberEnrolmentInteractor : NumberEnrolmentInteractorContract {

    /** The bank-service screen builds this interactor without setting one. */
    var gateway: NumberEnrolmentGatewayContract = NumberEnrolmentGateway()

    /**
     * Without this JvmName, this function and the property's setter would both compile to
     * setGateway(NumberEnrolmentGatewayContract) and clash. Java callers use assignGateway.
     */
    @JvmName("assignGateway")
    fun setGateway(gateway: NumberEnrolmentGatewayContract) {
        this.gateway = gateway
    }

    //region Enrolment
    fun requestNumberEnrolment(request: NumberEnrolmentRequestPresenterModel, callback: (NumberEnrolmentResponsePresenterModel) -> Unit) {
        // The arguments are positional and must stay in this order: alias, card number, expiry
        // date, then PIN.
        val modelRequest = NumberEnrolmentRequestRepoModel(request.alias, request.cardNumber, request.expirationDate, request.pin)
        gateway.createServiceInApp(modelRequest) { callback(NumberEnrolmentResponsePresenterModel().withStatusOf(it)) }
    }

    override fun createServiceWithBankApp(request: BankAuthRequestPresenterModel, callback: (BankAuthResponsePresenterModel) -> Unit) {
        gateway.createServiceWithBankApp(request.asRepoModel()) { callback(BankAuthResponsePresenterModel().withStatusOf(it)) }
    }

    fun requestNewActivationCodeForBankApi(request: BankAuthRequestPresenterModel, callback: (BankAuthResponsePresenterModel) -> Unit) {
        gateway.requestNewActivationCodeForBankApi(request.asRepoModel()) { callback(BankAuthResponsePresenterModel().withStatusOf(it)) }
    }
    //endregion
}
