package pt.sibs.android.mbway.presentation.oneclick.details

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractorContract
import pt.sibs.android.mbway.core.presentermodels.oneclick.OneClickContractDetailsPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractDetailsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractDetailsRequestModel

/**
 * Loads the details for contractBasicInfo behind a PIN prompt. cardIdc and contractBasicInfo must
 * be set before requestContractDetails, or null ids are sent in the request.
 */
class OneClickContractDetailsPresenter: BasePresenter(), OneClickContractDetailsContract.Presenter {

    // Override variables of the Base related to communication between layers
    override var view: OneClickContractDetailsContract.View? = null

    override var router: OneClickContractDetailsContract.Router? = null

    override var interactor: OneClickInteractorContract? = null

    // Use case specific variables

    override var cardIdc: String? = null

    override var contractBasicInfo: OneClickContractViewModel? = null

    override var contractDetails: OneClickContractDetailsViewModel? = null

    // Override functions not related to Base

    override fun requestContractDetails() {
        // Each call asks for the PIN again. The PIN and the save-credentials flag go into the
        // request; persistOptionAsDefault is not read here.
        view?.requestPin { pin: String, isSaveCredentialsChecked: Boolean, persistOptionAsDefault: Boolean ->
            // An empty PIN means the PIN request was dismissed, so go back to the previous screen
            if (pin.isEmpty()) {
                // No request is made and no loading is started for an empty PIN.
                baseRouter.goBack()
                return@requestPin
            }

            // View is loading...
            view?.startLoading()

            // Make the interactor call to perform the request
            interactor?.let {
                it.getContractDetails(OneClickContractDetailsRequestModel(
                    cardIdc,
                    contractBasicInfo?.id,
                    pin,
                    isSaveCredentialsChecked,
                    contractBasicInfo?.virtualCardTemporaryPanId
                )) { presenterModel: OneClickContractDetailsPresenterModel ->
                    // View is done loading
                    view?.stopLoading()

                    // Handle other generic errors that may have been received
                    if (processGenericStatusCode(presenterModel, true, view)) {
                        // A true result means the generic status was already handled, so the
                        // success and error paths below are skipped.
                        return@getContractDetails
                    }

                    // Inside apply, unqualified names resolve to presenterModel members before
                    // presenter fields. Check which one a name hits before renaming either side.
                    presenterModel.apply {
                        // On success the view model is rebuilt. Movements are copied into a new
                        // mutable list, and contractBasicInfo is used when contractDetails is
                        // null.
                        if (statusCode == StatusCode.SUCCESS) {
                            // Store the details
                            contractDetails = OneClickContractDetailsViewModel(
                                contractDetails ?: contractBasicInfo,
                                movements.toMutableList(),
                                minLimit,
                                maxLimit,
                                amountRemaining = amountRemaining,
                                currencyCode = currencyCode
                            )

                            // Update the UI
                            view?.setupDetailsView()
                            return@getContractDetails
                        }

                        // Unsuccessful scenario: go back to previous screen and show the error
                        baseRouter.goBack()
                        // Any non-success status not taken by generic handling first leaves this
                        // screen, then shows the error built from the same model.
                        baseRouter.goToGenericError(presenterModel)
                    }
                }
            }
        }
    }

    override fun registerAnalyticsMovementsTab() {
        // Logged to every analytics destination under the mandates flow.
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MANDATES_FLOW, MBWayAnalyticsAction.OPEN_MERCHANT_MOVEMENTS)
    }

    override fun goToFaq() {
        // Opens the FAQ for the one click feature.
        baseRouter.goToFaq(EnumFeatures.ONE_CLICK)
    }
}
