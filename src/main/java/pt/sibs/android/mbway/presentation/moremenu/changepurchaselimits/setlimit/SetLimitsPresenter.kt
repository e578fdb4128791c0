/*
 * Drives the set-limit screen. Each save first asks the view for a PIN. Only a non-empty PIN
 * starts loading and sends an app or card limit request through the interactor. The response
 * callback stops loading, stores whether the save succeeded in isStateChanged and passes the
 * result to processResponse. That method goes back on success, shows an inline message when the
 * limit is exceeded, or opens the generic error screen. goBack reads the same isStateChanged flag,
 * so backing out after a successful save still reports the change.
 */
package pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.setlimit

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.presentermodels.changelimits.setlimit.LimitAppRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.setlimit.LimitCardRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.setlimit.LimitResponsePresenterModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class SetLimitsPresenter : BasePresenter(), SetLimitsContract.Presenter {
    override lateinit var interactor: CardInteractor
    override lateinit var view: SetLimitsContract.View
    override lateinit var router: SetLimitsContract.Router

    /**
     * False until a save response arrives. Each response overwrites it, so a failed save after a
     * successful one sets it back to false.
     */
    var isStateChanged: Boolean = false

    override fun goBack() {
        router.goBack(isStateChanged)
    }

    override fun saveAppLimit(value: Int) {
        //Request the pin from the user
        view.requestPin(false){ triggeredPin, showAsCleartext, _ ->
            if (triggeredPin.isNotEmpty()) {
                // Reached only with a non-empty PIN. An empty PIN sends no request and leaves the
                // screen unchanged.
                view.startLoading()
                //Interact with the interactor to perform an action
                interactor.saveAppLimit(
                    LimitAppRequestPresenterModel(
                        value = value,
                        pin = triggeredPin,
                        touchID = showAsCleartext
                    )
                ) { limitResponse ->
                    limitResponse as LimitResponsePresenterModel
                    view.stopLoading()
                    // Set before processResponse so that the SUCCESS branch passes true to the
                    // router.
                    isStateChanged = limitResponse.statusCode == StatusCode.SUCCESS
                    processResponse(limitResponse, triggeredPin)
                }
            }
        }
    }

    override fun saveCardLimit(id: String, value: Int) {
        //Request the pin from the user
        view.requestPin(false){ triggeredPin, showAsCleartext, _ ->
            if (triggeredPin.isNotEmpty()) {
                view.startLoading()
                //Interact with the interactor to perform an action
                interactor.saveCardLimit(
                    LimitCardRequestPresenterModel(
                        pin = triggeredPin,
                        idc = id,
                        value = value,
                        touchID = showAsCleartext
                    )
                ) { limitResponse ->
                    limitResponse as LimitResponsePresenterModel
                    view.stopLoading()
                    isStateChanged = limitResponse.statusCode == StatusCode.SUCCESS
                    processResponse(limitResponse, triggeredPin)
                }
            }
        }
    }

    private fun processResponse(response: LimitResponsePresenterModel, pin: String?) {
        // A true result from processGenericStatusCode ends handling here, and the specific status
        // cases below are skipped.
        if (!processGenericStatusCode(response, view = view)) {
            when (response.statusCode) {
                // Both callers pass the non-empty PIN, so on success the router is always called,
                // with isStateChanged true at this point.
                StatusCode.SUCCESS -> pin?.let { router.goBack(isStateChanged) }
                // The message is shown in place and the screen stays open. Any other status goes
                // to the generic error screen.
                StatusCode.MBNET_LIMIT_EXCEEDED -> view.onError(response.statusMessage)
                else -> baseRouter.goToGenericError(response)
            }
        }
    }
}
