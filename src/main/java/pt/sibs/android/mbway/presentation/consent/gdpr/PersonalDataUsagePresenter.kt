/*
 * Drives the personal-data consent screen. Scroll and checkbox events set two flags that are
 * checked together to enable continue. Consenting to all traffic sends the request, then either
 * opens the marketing screen or confirms marketing consent at once, as a service parameter
 * decides. Server replies pass through the shared status-code handling before any routing.
 */
package pt.sibs.android.mbway.presentation.consent.gdpr

import android.content.Context

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.consent.ConsentInteractor
import pt.sibs.android.mbway.core.presentermodels.consent.marketing.MarketingRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.consent.traffic.ManageTrafficConsentRequestModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

internal class PersonalDataUsagePresenter: BasePresenter(), PersonalDataUsageContract.Presenter {
    override lateinit var view: PersonalDataUsageContract.View
    override lateinit var router: PersonalDataUsageContract.Router
    override lateinit var consentInteractor: ConsentInteractor

    /**
     * Once set, this flag stays true, because nothing in this class clears it.
     */
    private var wasScrolledToEnd = false
    private var agreed = false

    override fun scrolledToEnd() {
        wasScrolledToEnd = true
        verifyEnableNext()
    }

    override fun agreementChecked(checked: Boolean) {
        agreed = checked
        verifyEnableNext()
    }

    /**
     * For example, scrolled to the end but unchecked gives false, while scrolled and checked gives
     * true.
     */
    private fun verifyEnableNext() {
        view.enableContinueButton(wasScrolledToEnd && agreed)
    }

    override fun acceptTerms() {
        router.goToTrafficConsent()
    }

    override fun consentAllDataTraffic(context: Context) {
        val model = ManageTrafficConsentRequestModel(true,
            true,
            true,
            PermissionUtils.checkNotificationPermission(context))
        // No callback is passed, so this method never looks at the result of the traffic consent
        // request.
        consentInteractor.manageTrafficConsent(model)
        // "0" means marketing consent is asked on its own screen
        val mcaf = SDKUtils.getServiceParameter("mcaf", "0")
        // A missing parameter falls back to "0" and so also leads to the marketing screen. Any
        // other value confirms marketing consent on this screen instead.
        if (mcaf == "0") {
            router.goToMarketingConsent()
            view.stopLoading()
        } else {
            acceptPrivacyTermsWithMarketingConsent()
        }
    }

    override fun manageTrafficConsent() {
        router.goToManageTrafficConsent()
    }

    private fun acceptPrivacyTermsWithMarketingConsent() {
        view.startLoading()
        consentInteractor.confirmConsent(MarketingRequestPresenterModel(true)) { response ->
            handleGDPRResponse(response)
            view.stopLoading()
        }
    }

    private fun handleGDPRResponse(response: BaseSDKResponse) {
        // When the shared handler returns true, the response is treated as handled and nothing
        // more happens. Otherwise only SUCCESS leads to splash, and every other code leads to the
        // generic error.
        if (processGenericStatusCode(response, view = view)) return
        when (response.statusCode) {
            StatusCode.SUCCESS -> router.goToSplash()
            else -> baseRouter.goToGenericError(response)
        }
    }

    override fun showWebViewError() {
        router.showWebViewError()
    }
}
