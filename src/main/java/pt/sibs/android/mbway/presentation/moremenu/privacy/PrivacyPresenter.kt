package pt.sibs.android.mbway.presentation.moremenu.privacy

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.menumore.privacy.PrivacyInteractorContract
import pt.sibs.android.mbway.core.presentermodels.privacy.PrivacyRequestPresenterModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

/**
 * Privacy Presenter connects the Interactor with the privacy view.
 *
 * Will send a request to save the privacy settings, requesting a PIN in the process.
 *
 */
internal class PrivacyPresenter : BasePresenter(), PrivacyContract.Presenter {

    // Setters and Getters
    override lateinit var router: PrivacyContract.Router
    /**
     * These are set after construction by PrivacyScene; any use before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var view: PrivacyContract.View
    override lateinit var interactor: PrivacyInteractorContract

    // Methods
    /**
     * Leaving the activity
     */
    override fun goBack() {
        router.goBack()
    }

    /**
     * Save the privacy settings requested, after requesting the PIN, and notify the view
     * on success
     * @param permission the new privacy permission
     */
    override fun savePrivacySettings(permission: Boolean) {

        // Starts by requesting the pin
        view.requestPin { pin, isTestingEnvironment, _ ->

            if (pin.isEmpty())
                // An empty PIN ends the flow here, so no loader is shown and no request is sent.
                return@requestPin

            // Show the view loader
            view.startLoading()

            // Interaction to edit the privacy state
            interactor.savePrivacySettings(
                PrivacyRequestPresenterModel(permission, pin, isTestingEnvironment)
            ) { response ->
                // Hide the view loader
                view.stopLoading()

                // Generic error handler DON'T REMOVE IT
                if (processGenericStatusCode(response, false, view)) return@savePrivacySettings

                // Handling method callback
                when (response.statusCode) {
                    // The view gets the permission that was requested, not a value read back from
                    // the response.
                    StatusCode.SUCCESS -> view.onPrivacySettingsChanged(
                        response,
                        permission
                    )
                    // Catch Error
                    else -> baseRouter.goToGenericError(response)
                }
            }
        }
    }

    override fun goToGDPR() {
        router.goToGDPRActivity()
    }
}
