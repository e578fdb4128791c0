/*
 * Turns more-menu taps into navigation and runs the challenge opt-out request.
 * navigateToMenuOption maps each menu option to a Router method. The opt-out option instead asks
 * the View for a dialog, and the dialog flow then calls deactivateMBChallenge. That call shows a
 * loader, sends the request through the interactor, and the callback hides the loader before
 * branching on the status code. The router, view and interactor are lateinit and must be assigned
 * before any method runs.
 */
package pt.sibs.android.mbway.presentation.mainscreen.morefragment

import androidx.fragment.app.Fragment

import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.mainscreen.MoreMenuInteractor
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.core.shared.enums.EnumMoreMenuOptions
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MoreMenuPresenter: BasePresenter(), MoreMenuContract.Presenter {

    /**
     * Reading any of these three before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var router: MoreMenuContract.Router
    override lateinit var view: MoreMenuContract.View
    override lateinit var interactor: MoreMenuInteractor


    override fun navigateToEditProfile() {
        router.showEditProfileScreen()
    }

    /**
     * Most options map one-to-one onto a Router call. Options not listed fall into the empty else
     * branch and do nothing.
     */
    override fun navigateToMenuOption(option: EnumMoreMenuOptions) {

        when (option){
            EnumMoreMenuOptions.PROMOTIONS -> {
                router.openPromotions()
            }
            EnumMoreMenuOptions.MERCHANTS_WITH_MB_WAY ->{
                router.openMerchantsMBWAY()
            }
            EnumMoreMenuOptions.ADHERENT_BANKS ->{
                router.openEnrolledBanks()
            }
            EnumMoreMenuOptions.RATE_APP ->{
                router.sendUserToAppRating()
            }
            EnumMoreMenuOptions.TERMS_AND_CONDITIONS ->{
                router.openTermsAndConditions()
            }
            EnumMoreMenuOptions.FAQS ->{
                router.openFaqs()
            }
            EnumMoreMenuOptions.CHANGE_PIN ->{
                router.openChangePin()
            }
            EnumMoreMenuOptions.CHANGE_LIMITS ->{
                router.openChangePurchaseLimits()
            }
            EnumMoreMenuOptions.DEFAULT_CARD -> {
                router.openDefaultCard()
            }
            EnumMoreMenuOptions.MANAGE_CARDS -> {
                router.openCardManagement()
            }
            EnumMoreMenuOptions.CARD_ORDER -> {
                router.openCardOrder()
            }
            EnumMoreMenuOptions.LOCK_CODE ->{
                router.openLockSettings()
            }
            EnumMoreMenuOptions.PAYMENT_OPTIONS ->{
                router.openPaymentOptions()
            }
            EnumMoreMenuOptions.BIOMETRIC ->{
                router.openBiometricSettings()
            }
            EnumMoreMenuOptions.PERSONAL_DATA ->{
                router.openPrivacySettings()
            }
            EnumMoreMenuOptions.DATA_TRAFFIC_CONSENTS ->{
                router.goToManageTrafficConsent()
            }
            EnumMoreMenuOptions.DEVICES ->{
                router.openDeviceSettings()
            }
            // Opens a confirmation dialog instead of a screen, so nothing is sent until the View
            // calls deactivateMBChallenge.
            EnumMoreMenuOptions.CHALLENGE_OPT_OUT -> {
                view.openChallengeOptOutDialog()
            }
            EnumMoreMenuOptions.CHALLENGE_RULES -> {
                router.openChallengeRules()
            }
            EnumMoreMenuOptions.FIND_ATM -> {
                router.openFindATM()
            }
            EnumMoreMenuOptions.MY_DOCUMENTS -> {
                router.openMyDocuments()
            }
            EnumMoreMenuOptions.PRIVACY -> {
                router.openPrivacyPolicy()
            }
            EnumMoreMenuOptions.CHALLENGE_OPT_IN -> {
                router.openChallengeEnrollment()
            }
            EnumMoreMenuOptions.DARK_MODE -> {
                router.openDarkModeSettings()
            }
            EnumMoreMenuOptions.DEVELOPER -> {
                router.goToDeveloperOptions()
            }
            EnumMoreMenuOptions.SHOP_PREFERENCES -> {
                router.goToShopPreferences()
            }
            EnumMoreMenuOptions.EVENT_TICKETS -> {
                router.goToEventTickets()
            }
            // Goes through the private goToVerified, which picks one of two screens from the
            // user's adherence state.
            EnumMoreMenuOptions.VERIFIED -> {
                goToVerified()
            }
            else -> {

            }
        }
    }
    /**
     * The cast requires the View to be a Fragment attached to a BaseActivity; otherwise the cast
     * throws before any request is sent.
     */
    override fun deactivateMBChallenge() {
        ((this.view as Fragment).activity as BaseActivity).startLoading()

        // The response arrives in the callback, so the loader stays visible until
        // handleDeactivateMBChallengeResponse runs.
        interactor.deactivateMBChallenge { response ->
            handleDeactivateMBChallengeResponse(response)
        }
    }

    private fun handleDeactivateMBChallengeResponse(response: BaseSDKResponse) {
        // Stops the loader first, so it is hidden on every outcome, including errors.
        view.stopLoading()

        // The status code is checked here only when processGenericStatusCode returns false,
        // meaning it did not take over the response itself.
        if(!processGenericStatusCode(response, false, view, null)){
            when(response.statusCode){
                StatusCode.SUCCESS ->{
                    // Sets service parameter igfa to "0" before telling the View, so the View sees
                    // the updated value when it handles the success.
                    SDKUtils.updateServiceParameter("igfa", "0")
                    view.onChallengeOptOutSuccess()
                }
                else ->{
                    // Any other status code goes to the generic error screen of the BasePresenter
                    // router, not to MoreMenuContract.Router.goToError.
                    baseRouter.goToGenericError(response)
                }
            }
        }
    }


    override fun navigateToBotHelp() {
        router.goToHelpBot()
    }

    /**
     * Users for whom VerifiedUtils.isNotAdherent() is true are sent to the join flow. The others
     * get the analytics event and then the Verified settings screen, so the event is logged only
     * on that second path.
     */
    private fun goToVerified() {
        if (VerifiedUtils.isNotAdherent()) {
            joinVerified()
        } else {
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.MOBILE_SERVICE,
                MBWayAnalyticsEvent.OPEN_VERIFIED_SETTINGS
            )
            router.goToVerified()
        }
    }
    override fun joinVerified(){
        router.goToJoinVerified()
    }
    override fun confirmIdentity() {
        router.goToConfirmIdentity()
    }

    /**
     * Returns false in every case; the DEVELOPER branch in navigateToMenuOption still routes if
     * that option is passed in.
     */
    override fun shouldShowDeveloperOptions(): Boolean {
        return false
    }



}
