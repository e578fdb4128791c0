/*
 * Runs two wearable PIN flows: requesting a one-time password, and then requesting the wearable
 * PIN with that password. Both flows need wearableDetails to be set. Each asks the view for the
 * user's PIN, shows loading while the interactor call runs, and then branches on the response.
 * Generic status handling from the base presenter comes first. A success either shows a snackbar
 * or opens the success screen through router, and any other code goes back and opens the generic
 * error through baseRouter. view, router, interactor and baseRouter must all be assigned before
 * either method runs, because the lateinit fields throw otherwise.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.requestpin

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumManageWearableActions
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ManageWearableAssociationRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.RequestWearablePinRequestModel

class RequestWearablePINPresenter : BasePresenter(), RequestWearablePINContract.Presenter {
    override lateinit var view: RequestWearablePINContract.View
    override lateinit var router: RequestWearablePINContract.Router
    override lateinit var interactor: WearablesInteractorContract

    override var wearableDetails: WearableDetailsViewModel? = null
    override var comingFrom: EnumFeatures? = null
    override var aliasName: String? = null

    override fun requestOTP() {
        // When wearableDetails is null nothing happens, and the PIN is never asked for.
        wearableDetails?.let { details ->
            view.requestPin required@{ pin, merchantSyncID, merchantTransactionID ->

                if (pin.isEmpty()) {
                    // An empty PIN sends no request, and the flow only goes back.
                    baseRouter.goBack()
                    return@required
                }

                view.startLoading()

                interactor.manageWearableAssociation(
                    ManageWearableAssociationRequestModel(
                        model = details,
                        action = EnumManageWearableActions.REQUEST_PIN,
                        pin = pin,
                        merchantSyncID = merchantSyncID,
                        merchantTransactionID = merchantTransactionID
                    )
                ) {
                    view.stopLoading()

                    // processGenericStatusCode is asked first. When it returns true, it has dealt
                    // with the response and no other branch runs.
                    if (processGenericStatusCode(it, true, view)) {
                        //handled by the generic status code processing
                    } else if (it.statusCode == StatusCode.SUCCESS) {
                        view.showOTPSentSnackBar()
                    } else {
                        baseRouter.goBack()
                        baseRouter.goToGenericError(it)
                    }
                }
            }
        }
    }

    override fun requestWearablePin(
        oneTimePassword: String
    ) {
        wearableDetails?.let { details ->
            view.requestPin required@{ pin, merchantSyncID, merchantTransactionID ->

                if (pin.isEmpty()) {
                    baseRouter.goBack()
                    return@required
                }

                view.startLoading()

                interactor.requestWearablePin(
                    RequestWearablePinRequestModel(
                        model = details,
                        oneTimePasswordGenerated = oneTimePassword,
                        pin = pin,
                        merchantSyncID = merchantSyncID,
                        merchantTransactionID = merchantTransactionID
                    )
                ) {
                    view.stopLoading()

                    if (processGenericStatusCode(it, true, view)) {
                        //handled by the generic status code processing
                    } else if(it.statusCode == StatusCode.SUCCESS){
                        // The alias passed on is the one in the response, not the aliasName field.
                        baseRouter.goBack()
                        router.goToSuccess(response = it,
                            comingFrom = comingFrom,
                            alias = it.alias)

                    }else {
                        baseRouter.goBack()
                        var closeActionDescription = EnumCloseAction.DEFAULT
                        // Errors reached from the activation flow get the close action
                        // GO_TO_WEARABLES_LIST_FROM_SUCCESSFUL_ACTIVATION instead of DEFAULT.
                        if (comingFrom == EnumFeatures.WEARABLES_ACTIVATION) closeActionDescription = EnumCloseAction.GO_TO_WEARABLES_LIST_FROM_SUCCESSFUL_ACTIVATION

                        // Fall back to the service parameter when the response carries no alias
                        val aliasNameAux = it.alias.let { aliasName ->
                            val aliasNameAux: String? = if (aliasName.isNullOrEmpty()) SDKUtils.getServiceParameter("an","")
                            else it.alias

                            // The value from either source, the response alias or the service
                            // parameter, is formatted as a phone number before it goes into the
                            // title.
                            aliasNameAux.getFormattedPhoneNumber()

                        }

                        // The error title has its placeholders filled with the formatted alias.
                        // appContext must not be null here, because the !! throws otherwise.
                        it.title = it.title.getStringWithPlaceholdersReplaced(
                            appContext = view.appContext!!,
                            alias = aliasNameAux
                        )

                        // The error screen receives the response object, whose title now has its
                        // placeholders filled, along with the chosen close action.
                        baseRouter.goToGenericError(
                            it, closeActionDescription, null, null, null, false)
                    }
                }
            }
        }
    }

}
