/*
 * Loads one wearable's details behind a PIN prompt and passes them back when the screen closes.
 * searchWearableDetails asks the view for a PIN and icon choice, sends them with the token to the
 * interactor, and on success stores the result in wearableDetails before telling the view to build
 * itself. Any other outcome leaves the screen and shows an error. goBack later reads the stored
 * details, so calling it before a successful search returns null details.
 */
package pt.sibs.android.mbway.presentation.wearables.manager

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.wearables.WearablesDetailsRequestModel

class WearablesManagerPresenter(
    override var view: WearablesManagerContract.View,
    override var router: WearablesManagerContract.Router,
    override var interactor: WearablesInteractorContract
) : BasePresenter(), WearablesManagerContract.Presenter {

    override var wearableDetails: WearableDetailsViewModel? = null

    override fun searchWearableDetails(wearableToken: String) {
        view.requestPin { pin, iconTypeId, iconPositionId ->
            if (pin.isEmpty()) {
                // An empty PIN means the prompt produced no PIN, so the screen is left without
                // calling the interactor.
                baseRouter.goBack()
            } else {
                view.startLoading()

                interactor.searchWearableDetails(
                    WearablesDetailsRequestModel(
                        wearableToken,
                        pin,
                        iconTypeId,
                        iconPositionId
                    )
                ) {
                    // Loading stops before any result check, so it ends on success and on every
                    // error path alike.
                    view.stopLoading()

                    // Process generic errors
                    if (!processGenericStatusCode(it, true, view)) {

                        // Check result
                        if (it.statusCode == StatusCode.SUCCESS) {
                            // Wearable details found, set up the view
                            wearableDetails = it.wearableDetailsViewModel
                            view.setUpView()
                        } else {
                            // Search failed, return to wearables view
                            baseRouter.goBack()
                            // Show error
                            baseRouter.goToGenericError(it)
                        }
                    }
                }
            }
        }
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.WEARABLES)
    }

    override fun goBack(isWearableUpdated: Boolean) {
        // Passes whatever the last successful search stored, or null if none succeeded.
        router.goBackWithResult(wearableDetails, isWearableUpdated)
    }
}
