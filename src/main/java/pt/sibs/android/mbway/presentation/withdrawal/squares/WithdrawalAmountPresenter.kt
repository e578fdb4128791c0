/*
 * Drives withdrawal code generation. generateCode asks the view for a PIN, then builds a request
 * from the amount, a currency code, the idc and the optional contact. The interactor's response
 * goes to processResponse, which routes to details, SMS sharing or error screens. The contact
 * lives in a private field set through setContactToShareCode. The request carries the contact held
 * when it is built, but routing uses whatever the field holds when the response arrives. The
 * confirmation dialog flag is persisted through SDKUtils rather than kept in memory.
 */
package pt.sibs.android.mbway.presentation.withdrawal.squares

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.interactors.withdrawal.WithdrawalInteractor
import pt.sibs.android.mbway.core.presentermodels.appsetup.SyncCardsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalGenerateCodeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalGenerateCodeResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class WithdrawalAmountPresenter : BasePresenter(), WithdrawalAmountContract.Presenter {

    override lateinit var router: WithdrawalAmountContract.Router
    override lateinit var view: WithdrawalAmountContract.View

    private var contact: Contact? = null
    override lateinit var interactor: WithdrawalInteractor
    override var cardInteractor: CardDataInteractorContract? = null

    override fun generateCode(amount: Long, idc: String) {
        // An empty PIN or missing permissions ends the callback before loading starts, so nothing
        // needs stopping and no request is sent.
        view.requestPin(false,false, null, false){ pin, isRegistered, cardInfo ->
            if(pin.isEmpty() || !view.hasNecessaryPermissions()){
                return@requestPin
            }

            view.startLoading(R.string.validatePINLoadingText)

            // Currency code from the service parameters, EUR when missing or not a number
            val parameterCurrency = SDKUtils.getServiceParameter("cc", EnumCurrencyCode.EUR.code.toString()).toIntOrNull()
            // The default passed in is EUR's code as text, so a missing key parses back to that
            // same number. Only a non-numeric stored value reaches the elvis fallback.
            val currencyCode: Int = parameterCurrency ?: EnumCurrencyCode.EUR.code
            val generateCodeRequestModel = WithdrawalGenerateCodeRequestPresenterModel(pin, isRegistered, amount, currencyCode, idc, contact)
            interactor.generateCode(generateCodeRequestModel) {
                // Loading is stopped before the response is handled, so the indicator is gone
                // before any navigation to details, SMS or errors.
                view.stopLoading()
                this.processResponse(it, idc)
            }
        }
    }

    private fun processResponse(response: WithdrawalGenerateCodeResponsePresenterModel, idc: String){
        // The when only runs if processGenericStatusCode returns false, so statuses it handles
        // never reach the specific branches below.
        if(!processGenericStatusCode(response, view = view))
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    // The analytics event is logged only on success, after navigation to the
                    // details screen.
                    router.goToWithdrawalDetail(response.info, idc, contact)
                    MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.FACEBOOK, MBWayAnalyticsEvent.EVENT_NAME_INITIATED_CHECKOUT)
                }
                // Both receiver-side failures lead to SMS sharing with the current contact and the
                // returned info.
                StatusCode.WITHDRAWAL_MBWAY_RECEIVER_HAS_NO_MBWAY_SERVICE, StatusCode.WITHDRAWAL_MBWAY_RECEIVER_SERVICE_INVALID -> router.goToSMS(this.contact, response.info)
                // The geolocation error uses explicit icon and strings and returns to main. A
                // disallowed card BIN returns to main with a sync, and other statuses use the
                // default error screen.
                StatusCode.GEOLOCATION_ERROR -> baseRouter.goToGenericError(EnumIcons.SAD_FACE.iconID, R.string.sdkGeolocationErrorTitle,R.string.sdkWithdrawalGeolocationError, R.string.errorScreenDefaultAction, EnumCloseAction.GO_TO_MAIN)
                StatusCode.MBWAY_CARD_BIN_NOT_ALLOWED -> baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
                else -> baseRouter.goToGenericError(response)
            }
    }

    override fun selectContact(resultLauncher: ActivityResultLauncher<Intent>) {
        router.goToContactSelection(resultLauncher)
    }

    /**
     * The remove button is shown only while a contact is set, so passing null both clears the
     * field and hides it.
     */
    override fun setContactToShareCode(contact: Contact?) {
        this.contact = contact
        view.setSelectedContact(contact)
        view.showRemoveContactButton((contact != null))
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.WITHDRAWAL)
    }

    override fun removeContact() {
        setContactToShareCode(null)
    }

    /**
     * Backed by SDK storage under the warning dialog key with a default of false, so the value
     * outlives this presenter instance.
     */
    override var withdrawalConfirmationDialogShown: Boolean
        get() = SDKUtils.getBoolean(EnumSDKParameters.KEY_WITHDRAWAL_WARNING_DIALOG_SHOWN, false)
        set(value) { SDKUtils.saveBoolean(EnumSDKParameters.KEY_WITHDRAWAL_WARNING_DIALOG_SHOWN, value) }

    override fun requestCardsOffline(callback: (presenterModel: SyncCardsResponsePresenterModel?) -> Unit) {
        // Without a card interactor no sync runs, and the callback is invoked at once with null.
        cardInteractor?.let {
            super.requestSyncCardsOffline(view, it, callback)
        } ?: callback(null)
    }
}
