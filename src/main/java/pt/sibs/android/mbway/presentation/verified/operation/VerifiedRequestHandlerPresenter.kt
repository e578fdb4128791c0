/*
 * Runs one verified operation chosen by the feature field: creating or associating a biometrics
 * profile, confirming identity, or sending money. The screen sets feature, documentId,
 * documentType and transferRequest before it calls verifiedOperation. Create needs documentType,
 * associate needs documentId and transfer needs transferRequest, and a missing value sends the
 * user back. The three profile flows ask the view for a PIN, build a request from it, send it
 * through VerifiedInteractor and pass the reply to handleResponse, which routes to the success or
 * error screen. The transfer flow goes through TransferSummaryInteractor and hands its result back
 * to the calling screen through the router.
 */
package pt.sibs.android.mbway.presentation.verified.operation

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.transfer.transfersummary.TransferSummaryInteractor
import pt.sibs.android.mbway.core.interactors.verified.VerifiedInteractor
import pt.sibs.android.mbway.core.presentermodels.transfer.VerifiedTransferData
import pt.sibs.android.mbway.core.presentermodels.transfer.createRequestModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.verified.CreateVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.SearchVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.UnblockVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class VerifiedRequestHandlerPresenter(
    override var view: VerifiedRequestHandlerContract.View,
    override var router: VerifiedRequestHandlerContract.Router,
    override var interactor: VerifiedInteractor,
    override val transferInteractor: TransferSummaryInteractor
) : BasePresenter(), VerifiedRequestHandlerContract.Presenter {

    /**
     * Selects the branch in verifiedOperation. It is also forwarded with comingFrom to the success
     * screen, so both must be set before the operation starts.
     */
    override var feature: EnumFeatures? = null
    override var comingFrom: EnumFeatures? = null
    override var documentId: String? = null
    override var transferRequest: VerifiedTransferData? = null
    override var documentType: String? = null

    /**
     * Any feature value not listed here, including null, leads straight back without contacting a
     * backend.
     */
    override fun verifiedOperation() {
        when (feature) {
            EnumFeatures.VERIFIED_CREATE_BIOMETRICS -> createBiometricsProfile()
            EnumFeatures.VERIFIED_ASSOCIATE_BIOMETRICS -> associateBiometricsProfile()
            EnumFeatures.VERIFIED_TRANSFER -> processSendMoney()
            EnumFeatures.VERIFIED_CONFIRM_IDENTITY -> confirmIdentity()
            else -> baseRouter.goBack()
        }
    }

    private fun confirmIdentity() {
        // The callback receives the PIN and two flags that are passed through unchanged. An empty
        // PIN counts as a cancel: no request is sent and the screen goes back.
        view.requestPin(false) { pin, flag, extraFlag ->
            if (pin.isNotEmpty()) {
                view.startLoading()
                // The first callback stops loading and lets handleResponse decide where to go. The
                // second callback only goes back.
                interactor.unblockVerifiedBiometrics(
                    UnblockVerifiedBiometricsProfileRequest(
                        view.activity,
                        pin,
                        flag,
                        extraFlag
                    ),
                    {
                        view.stopLoading()
                        handleResponse(it)
                    },
                    { baseRouter.goBack() })
            } else {
                baseRouter.goBack()
            }
        }
    }

    private fun processSendMoney() {
        view.startLoading()
        // The mutable property is copied to a local so that the null check gives a smart cast for
        // the call below.
        val transferRequest = transferRequest
        if (transferRequest == null) baseRouter.goBack()
        else transferInteractor.sendMoneyWithVerified(transferRequest.createRequestModel(view.activity),
            {
                view.stopLoading()
                router.goBackWithResult(it)
            },
            { baseRouter.goBack() })
    }

    private fun createBiometricsProfile() {
        // With a null documentType the elvis branch goes back and no PIN is requested.
        documentType?.let { docType ->
            view.requestPin(false) { pin, flag, extraFlag ->
                if (pin.isNotEmpty()) {
                    view.startLoading()
                    interactor.createVerifiedBiometrics(
                        CreateVerifiedBiometricsProfileRequest(
                            view.activity,
                            true,
                            docType,
                            pin,
                            flag,
                            extraFlag
                        ),
                        {
                            view.stopLoading()
                            handleResponse(it)
                        },
                        { baseRouter.goBack() }
                    )
                } else {
                    baseRouter.goBack()
                }
            }
        } ?: baseRouter.goBack()
    }

    private fun associateBiometricsProfile() {
        // Same flow as createBiometricsProfile, except that the request is a search keyed by
        // documentId instead of documentType.
        documentId?.let { docId ->
            view.requestPin(false) { pin, flag, extraFlag ->
                if (pin.isNotEmpty()) {
                    view.startLoading()
                    interactor.searchVerifiedBiometrics(
                        SearchVerifiedBiometricsProfileRequest(
                            view.activity,
                            true,
                            docId,
                            pin,
                            flag,
                            extraFlag
                        ),
                        {
                            view.stopLoading()
                            handleResponse(it)
                        },
                        { baseRouter.goBack() }
                    )
                } else {
                    baseRouter.goBack()
                }
            }
        } ?: baseRouter.goBack()
    }

    private fun handleResponse(response: BaseSDKResponse) {
        // processGenericStatusCode returns true when it has handled the status itself. Only when
        // it returns false does this method choose between the success screen and the error
        // screen.
        if (!processGenericStatusCode(response = response, view = view)) {
            when (response.statusCode) {
                StatusCode.SUCCESS -> router.goToVerifiedSuccessActivity(response, feature, comingFrom)
                else -> router.goToError(response)
            }
        }
        // This runs after either branch. For every status except INVALID_CODAUT, goBack is also
        // called after the router has acted. With INVALID_CODAUT the handler screen stays open.
        if (response.statusCode != StatusCode.INVALID_CODAUT) {
            baseRouter.goBack()
        }
    }
}
