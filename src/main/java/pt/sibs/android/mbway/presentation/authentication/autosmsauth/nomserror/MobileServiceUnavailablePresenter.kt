/*
 * Forwards the screen's three user actions to the router. While router is null, each call does
 * nothing.
 */
package pt.sibs.android.mbway.presentation.authentication.autosmsauth.nomserror

import pt.sibs.android.mbway.core.shared.mobileservices.MobileServiceContract
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.presentation.shared.BasePresenter

/**
 * Clean Architecture - Presenters
 */
class MobileServiceUnavailablePresenter : BasePresenter(), MobileServiceUnavailableContract.Presenter {

    /// CLEAN ARCHITECTURE ~> COMPONENTS ////////////////////////////////////////////////////////
    override var router: MobileServiceUnavailableContract.Router? = null
    /**
     * Defaults to the shared default mobile service. goToMSSettings reads packageName at call
     * time, so replacing this field changes which app's settings page opens.
     */
    override var mobileService: MobileServiceContract = MobileServicesControl.defaultMobileService

    /**
     * Functions
     */
    override fun goToMSSettings() { router?.goToMSSettings(mobileService.packageName) }
    override fun goBack() { router?.goBack() }
    override fun goBackToNumberValidation() { router?.goBackToNumberValidation() }
}
