/*
 * Presenter that shows loading, syncs service parameters and cards through the use case, then
 * hides loading and routes by feature and origin. feature and comingFrom are read only when
 * navigation runs, so they should be set before syncDataAndClose is called.
 */
package pt.sibs.android.mbway.presentation.verified.success

import android.content.Context

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.usecase.RequestServiceParametersAndSyncCardsUseCase
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class VerifiedSuccessPresenter(override var view: VerifiedSuccessContract.View,
                               override var router: VerifiedSuccessContract.Router,
                               val requestServiceParametersAndSyncCardsUseCase: RequestServiceParametersAndSyncCardsUseCase)
    : BasePresenter(), VerifiedSuccessContract.Presenter {


    override var feature: EnumFeatures? = null
    override var comingFrom: EnumFeatures? = null

    /**
     * Used when going back to the Splash
     * Comes from setup biometrics capabilities
     */
    private fun goToSplash() {
        baseRouter.reenterApp()
    }

    /**
     * Syncs service parameters and cards, then navigates according to the feature
     */
    override fun syncDataAndClose(context: Context) {
        view.startLoading()

        // The first lambda judges each SDK response; the second runs navigateByFeature, which also
        // stops the loading started above.
        requestServiceParametersAndSyncCardsUseCase.invoke(
            context,
            { baseSDKResp -> handleServiceParametersResponse(baseSDKResp) },
            { navigateByFeature() }
        )
    }

    private fun handleServiceParametersResponse(baseResponse: BaseSDKResponse): Boolean {
        // True only when processGenericStatusCode returns false and the status is SUCCESS; a
        // non-SUCCESS code gives false even if the generic check returned false.
        return !processGenericStatusCode(baseResponse, false,
        view, null) && baseResponse.statusCode == StatusCode.SUCCESS
    }

    private fun navigateByFeature() {
        view.stopLoading()

        // A null feature falls to the else branch and goes back; for the two biometrics features,
        // a null comingFrom reenters the app through the splash.
        when (feature) {
            EnumFeatures.VERIFIED_CREATE_BIOMETRICS, EnumFeatures.VERIFIED_ASSOCIATE_BIOMETRICS -> {
                when (comingFrom) {
                    EnumFeatures.MORE_MENU -> {
                        // We go to mainscreen
                        router.returnToMain()
                    }
                    else -> {
                        // We reenter to start using the app
                        goToSplash()
                    }
                }
            }
            else -> {
                baseRouter.goBack()
            }
        }
    }
}
