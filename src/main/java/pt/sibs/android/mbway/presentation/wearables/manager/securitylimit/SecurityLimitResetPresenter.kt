/*
 * Resets a wearable's security limit once the user enters a PIN. resetLimit asks the view for a
 * PIN and sends a reset request through the interactor. The request carries the device details,
 * the PIN and the two values returned with it. It then either tells the router the reset succeeded
 * or opens an error screen. The scene assigns every collaborator, and all of them are nullable, so
 * missing details or a missing view make resetLimit do nothing.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.securitylimit

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumManageWearableActions
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ManageWearableAssociationRequestModel

class SecurityLimitResetPresenter : BasePresenter(), SecurityLimitResetContract.Presenter {

    override var router: SecurityLimitResetContract.Router? = null
    override var view: SecurityLimitResetContract.View? = null

    override var interactor: WearablesInteractorContract? = null

    override var wearableDetails: WearableDetailsViewModel? = null

    override fun resetLimit() {
        wearableDetails?.let { device ->
            view?.apply {
                // Besides the PIN, the callback gives two values that go unchanged into
                // merchantSyncID and merchantTransactionID.
                requestPin { pinValue, wentBgMValue, wentBgPValue ->

                    // An empty PIN means the PIN request was cancelled
                    if (pinValue.isEmpty()) {
                        this@SecurityLimitResetPresenter.baseRouter.goBack()
                        return@requestPin
                    }

                    // Loading starts only after a non-empty PIN is given. The response callback
                    // stops it before it checks anything.
                    this@SecurityLimitResetPresenter.view?.startLoading()

                    this@SecurityLimitResetPresenter.interactor?.manageWearableAssociation(
                        request = ManageWearableAssociationRequestModel(
                            model = device,
                            action = EnumManageWearableActions.RESET_SECURITY_LIMIT,
                            pin = pinValue,
                            merchantSyncID = wentBgMValue,
                            merchantTransactionID = wentBgPValue
                        ),
                        responseCallback = {
                            this@SecurityLimitResetPresenter.view?.stopLoading()
                            if (!processGenericStatusCode(it, true, view = this@SecurityLimitResetPresenter.view)) {
                                // This branch runs only when processGenericStatusCode returns
                                // false. SUCCESS logs the reset analytics event and then finishes
                                // with an OK result.
                                if (it.statusCode == StatusCode.SUCCESS) {
                                    MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                                        MBWayAnalyticsEvent.PULSE_FLOW,
                                        MBWayAnalyticsAction.RESET_PULSE_SUCCESS)
                                    this@SecurityLimitResetPresenter.router?.goBackWithSuccess()
                                }
                                else {
                                    // Any other status opens the generic error screen built from
                                    // the server response.
                                    this@SecurityLimitResetPresenter.baseRouter.goToGenericError(baseServerResponse = it)
                                }
                            }
                        }
                    )
                }

            }
        }
    }

    /**
     * FAQ is opened on the wearables section, not on a reset-specific topic.
     */
    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.WEARABLES)
    }

    /**
     * Shows the generic SDK error screen with a sad-face icon, then calls goBack in the same step.
     */
    override fun onError() {
        baseRouter.goToGenericError(iconId= EnumIcons.SAD_FACE.iconID,
            errorTitle = R.string.sdkGenericErrorTitle,
            errorMessage = R.string.sdkGenericErrorMessage,
            buttonText = R.string.sdkGenericErrorButtonText)
        baseRouter.goBack()
    }
}
