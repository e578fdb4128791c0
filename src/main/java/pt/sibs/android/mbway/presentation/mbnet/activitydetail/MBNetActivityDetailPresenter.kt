/*
 * Drives the MBNet activity detail screen. Each server action first asks the view for a PIN,
 * builds a request model with the auth code and biometric flag, calls the interactor, and sends
 * the response to a private handler. Every handler lets BasePresenter's processGenericStatusCode
 * deal with shared statuses first and only then checks for SUCCESS. Virtual card details are
 * cached after a successful load, so later requests show them again without a PIN. The lateinit
 * view, router and interactor must be set by the scene before any call.
 */
package pt.sibs.android.mbway.presentation.mbnet.activitydetail

import android.view.View

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.interactors.mbnet.activitydetail.MBNetActivityDetailInteractor
import pt.sibs.android.mbway.core.presentermodels.mbnet.activitydetail.MBNetActivityDetailRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.mbnet.activitydetail.MBNetActivityDetailResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.CardZoomViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetActivityDetailViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class MBNetActivityDetailPresenter : BasePresenter(), MBNetActivityDetailContract.Presenter {

    override lateinit var view: MBNetActivityDetailContract.View
    override lateinit var router: MBNetActivityDetailContract.Router
    override lateinit var interactor: MBNetActivityDetailInteractor
    /**
     * Assigned only in onVirtualCardDetailResponse on SUCCESS; null until then.
     */
    override var virtualCardDetails: VirtualCard? = null


    override fun getVirtualCardDetail(idc: String?, virtualCardId: String?, virtualCardTemporaryPanId: String?) {

        // On the cached path the view model takes the idc passed in here, not the one from the
        // earlier response.
        if (virtualCardDetails != null) {
            val viewModel = MBNetActivityDetailViewModel().apply {
                this.idc = idc
                this.virtualCard = virtualCardDetails
            }
            view.showVirtualCardDetail(viewModel)
            return
        }

        // An empty auth code means PIN entry ended without a code, so nothing further happens and
        // no loading is shown. The third callback flag is ignored.
        view.requestPin { authCode: String, isBiometric: Boolean, _: Boolean ->
            if (authCode.isEmpty()) return@requestPin
            view.startLoading()
            // The empty string fills the pan slot, which only the financial operations request
            // uses.
            interactor.getVirtualCardDetail(MBNetActivityDetailRequestPresenterModel(idc, virtualCardId, "", authCode, isBiometric, virtualCardTemporaryPanId)) { response ->
                view.stopLoading()
                onVirtualCardDetailResponse(response)
            }
        }
    }

    override fun getCardByIdc(idc: String) {
        // No PIN is asked for: the request carries an empty auth code and a false biometric flag,
        // and the response card is passed on even when it is null.
        interactor.getCardByIdc(MBNetActivityDetailRequestPresenterModel(idc, "", "","", false)){ response ->
            view.showCardData(response.card)
        }
    }

    override fun getFinancialOperations(idc: String?, virtualCardId: String?, virtualCardPan: String?, virtualCardTemporaryPanId: String?) {

        // Unlike the other actions, no loading indicator is shown around this request.
        view.requestPin { authCode: String, isBiometric: Boolean, _: Boolean ->

            if (authCode.isEmpty()) { router.goBack(false); return@requestPin }

            interactor.getFinancialOperations(MBNetActivityDetailRequestPresenterModel(idc, virtualCardId, virtualCardPan, authCode, isBiometric, virtualCardTemporaryPanId)) { response ->
                onFinancialOperationsResponse(response)
            }
        }
    }

    override fun cancelVirtualCard(idc: String?, virtualCardId: String?, virtualCardTemporaryPanId: String?) {

        view.requestPin { authCode: String, isBiometric: Boolean, _: Boolean ->

            if (authCode.isEmpty()) return@requestPin
            view.startLoading()
            interactor.cancelVirtualCard(MBNetActivityDetailRequestPresenterModel(idc, virtualCardId, "", authCode, isBiometric, virtualCardTemporaryPanId)) { response ->
                view.stopLoading()
                onCancelVirtualCardResponse(response)
            }
        }
    }

    override fun goBack(isStateChanged: Boolean) {
        router.goBack(isStateChanged)
    }

    private fun onVirtualCardDetailResponse(response: MBNetActivityDetailResponsePresenterModel) {

        // A true result means the generic handler has already reacted, so SUCCESS is never
        // checked.
        if (processGenericStatusCode(response, view = view)) return

        when (response.statusCode) {
            StatusCode.SUCCESS -> {

                // Stored before display, so the next getVirtualCardDetail call uses the cache.
                this.virtualCardDetails = response.virtualCard
                val viewModel = MBNetActivityDetailViewModel().apply {
                    this.idc =  response.idc
                    this.virtualCard = response.virtualCard
                }
                view.showVirtualCardDetail(viewModel)
            }
            else -> baseRouter.goToGenericError(response)
        }
    }

    private fun onFinancialOperationsResponse(response: MBNetActivityDetailResponsePresenterModel) {

        // Failures here become an inline error instead of the generic error screen. Generic false
        // with SUCCESS shows the list; generic false with another status calls
        // onFinancialOpsError. Generic true calls onFinancialOpsError too, except for
        // INVALID_CODAUT, where only the generic handling applies.
        if (!processGenericStatusCode(response, view = view)) {
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    val viewModel = MBNetActivityDetailViewModel().apply {
                        this.financialOpList =  response.financialOpList
                    }
                    view.showFinancialOps(viewModel)
                }
                else -> view.onFinancialOpsError()
            }
        }
        else if (response.statusCode != StatusCode.INVALID_CODAUT)
            view.onFinancialOpsError()
    }

    private fun onCancelVirtualCardResponse(response: MBNetActivityDetailResponsePresenterModel) {

        // Same order as the detail handler: shared statuses first, then SUCCESS or the generic
        // error screen.
        if (processGenericStatusCode(response, view = view)) return

        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                view.onVirtualCardCanceled()
            }
            else -> baseRouter.goToGenericError(response)
        }
    }

    override fun goToCardZoom(sharedView: View, cardViewModel: CardZoomViewModel) {
        router.goToCardZoom(sharedView, cardViewModel)
    }

    override fun goToFaq() {
        // The FAQ opens scoped to the MBNET feature.
        baseRouter.goToFaq(EnumFeatures.MBNET)
    }
}
