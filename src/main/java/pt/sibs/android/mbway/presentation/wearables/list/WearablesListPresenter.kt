/*
 * Loads the user's wearables behind a PIN prompt and turns the list screen's actions into
 * navigation. getWearables asks the view for a PIN, leaves the screen when the PIN is empty, and
 * otherwise shows loading, calls the interactor and passes the reply to processResponse.
 * processResponse either fills the view's list or shows an error and leaves. Wearable screens go
 * through router, while going back, the FAQ and generic errors go through the inherited
 * baseRouter, so both must be set before any call.
 */
package pt.sibs.android.mbway.presentation.wearables.list

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.core.shared.ProfileInfoXorEncryptionUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.wearables.WearablesListRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.WearablesListResponseModel

/**
 * Implements business logic related to the list fetching
 *
 * @property view MVP view reference
 * @property router MVP router reference
 * @property interactor MVP interactor reference
 */
class WearablesListPresenter(override var view: WearablesListContract.View, override var router: WearablesListContract.Router, override var interactor: WearablesInteractorContract): BasePresenter(), WearablesListContract.Presenter {
    companion object {
        /**
         * Passed as the fallback text when the service parameter is read below.
         */
        const val MAX_ACTIVE_WEARABLES_DEFAULT = "5"
    }

    /**
     * Stays null until a caller sets it; activateWearable forwards it unchanged.
     */
    override var cardIdc: String? = null

    /**
     * Read once, when the presenter is built, and parsed with toInt, which throws if the returned
     * text is not a whole number.
     */
    override val maxActiveWearables: Int = SDKUtils.getServiceParameter("wmaabs", MAX_ACTIVE_WEARABLES_DEFAULT).toInt()

    override fun getWearables() {
        // The callback's PIN and two flags go into the request model unchanged and in the same
        // order.
        view.requestPin { pin, firstFlag, secondFlag ->
            if (pin.isEmpty()) {
                // An empty PIN ends the flow without calling the interactor.
                baseRouter.goBack()
                return@requestPin
            }

            view.startLoading()
            interactor.searchWearables(WearablesListRequestModel(pin, firstFlag, secondFlag)) {
                // Loading is stopped before the reply is handled, so it ends on the success path
                // and on every error path.
                view.stopLoading()

                processResponse(it)
            }
        }
    }

    /**
     * Processes the [interactor] request response
     *
     * @param response [WearablesListResponseModel] interactor SDK response
     */
    private fun processResponse(response: WearablesListResponseModel) {
        // Status codes the base presenter handles stop processing here.
        if (processGenericStatusCode(response, true, view)) return

        when(response.statusCode) {
            StatusCode.SUCCESS -> view.updateWearablesList(response.wearablesList)
            else -> {
                // Any status other than SUCCESS opens the error screen with the GO_TO_MAIN close
                // action and also closes this screen.
                baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN)
                baseRouter.goBack()
            }
        }
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.WEARABLES)
    }

    override fun goToDetails(wearable: WearableViewModel, resultLauncher: ActivityResultLauncher<Intent>) {
        // The launcher comes from the caller, so the manager's result returns to the screen that
        // registered it.
        router.goToWearablesManager(wearable, resultLauncher)
    }

    override fun buyWearable() {
        // The view must have a context here, because the `!!` throws if appContext is null.
        router.goToWebView(ProfileInfoXorEncryptionUtils.wearablesStoreUrl, view.appContext!!.getString(R.string.wearableActivationStoreTitle))
        logBuyWearableEvents()
    }

    private fun logBuyWearableEvents() {
        // One event goes to every analytics type and two go only to the Facebook type.
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.PULSE_FLOW_OPEN_PEDIR_PULSE)
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.FACEBOOK, MBWayAnalyticsEvent.FB_MOBILE_OPEN_PEDIR_PULSE)
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.FACEBOOK, MBWayAnalyticsEvent.FB_MOBILE_OPEN_PEDIR_PULSE_FB_EVENT)
    }

    override fun activateWearable() {
        // Activation needs at least one active card that allows wearables; otherwise the user sees
        // an error screen instead of the QR reader.
        if(CardsWrapperUtil.getActiveCardsThatAllowWearables().isNotEmpty())
            router.goToActivateWearable(cardIdc)
        else {
            baseRouter.goToGenericError(
                EnumIcons.SAD_FACE.iconID,
                R.string.wearableActivationNoCardErrorTitle,
                R.string.wearableActivationNoCardErrorDescription,
                R.string.errorScreenDefaultAction
            )
        }
    }
}
