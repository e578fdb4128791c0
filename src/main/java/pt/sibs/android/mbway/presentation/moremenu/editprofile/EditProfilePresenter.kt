/*
 * Handles the edit profile screen's actions: saving profile data, deleting the service and
 * following up on email verification. Each server action first asks the view for a PIN, shows
 * loading, calls the interactor and, when the answer arrives, stops loading and routes by status
 * code. After a save, the sent values, the email state and both share flags are written back as
 * service parameters through SDKUtils, and the share flags are also kept in fields, so the next
 * save starts from them. The ems parameter, read fresh at each use, decides whether email
 * verification follows and whether email counts as filled.
 */
package pt.sibs.android.mbway.presentation.moremenu.editprofile

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.menumore.editprofile.EditProfileInteractor
import pt.sibs.android.mbway.core.presentermodels.editprofile.DeleteServicePresenterRequest
import pt.sibs.android.mbway.core.presentermodels.editprofile.DeleteServicePresenterResponse
import pt.sibs.android.mbway.core.presentermodels.editprofile.EditProfileRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.AliasStates
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.presentation.shared.BasePresenter

import sibs.intra.sw.mbwaysdk.implementation.services.model.BillingAddressObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CustomerAddressObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.ShippingAddressObject

class EditProfilePresenter: BasePresenter(),
    EditProfileContract.Presenter {

    override lateinit var view: EditProfileContract.View
    override lateinit var router: EditProfileContract.Router
    override lateinit var interactor: EditProfileInteractor
    override var fieldToEdit: EnumShoppingPreferencesField? = null
    /**
     * Defaults to EDIT_PROFILE; with CARD_CAROUSEL, a completed edit that has a nif or email goes
     * to the success screen instead of back to the caller.
     */
    override var comingFrom: EnumFeatures? = EnumFeatures.EDIT_PROFILE
    /**
     * Both share flags are read once when the presenter is created, true only when the stored
     * value is "1"; after that they change only through updateServiceParameters or their setters.
     */
    override var emailShareEnabled = SDKUtils.getServiceParameter("esi", "0") == "1"
    override var nifShareEnabled = SDKUtils.getServiceParameter("nsi", "0") == "1"


    /**
     * The save runs only inside the PIN callback, so nothing reaches the interactor until the user
     * enters a PIN.
     */
    override fun editProfileData(firstName: String, lastName: String, oldEmail: String, email:String, nif: String, nationality: String, documentId: String, birthday: String, billingAddress: BillingAddressObject?, shippingAddress:ShippingAddressObject?, customerAddress:CustomerAddressObject?){
        view.requestPin { pin, pinAlias, rememberPin ->
            if (pin.isEmpty()) return@requestPin
            // An empty PIN ends the callback before loading starts, so no request is sent.
            view.startLoading()
            //the share checkbox is only considered when the email is filled in and unchanged
            val emailChanged =
                if ( email.isNotBlank() && oldEmail == email)
                    emailShareEnabled
                else false
            //if nif exists then the checkbox is considered
            val nifShare =
                if (nif.isNotBlank())
                    nifShareEnabled
                else false
            //check the stored dri value on service parameter
            val driEnabled = SDKUtils.getServiceParameter("dri", "0") == "1"
            val request = EditProfileRequestPresenterModel(firstName, lastName, email, nif, nationality, documentId, birthday, billingAddress, shippingAddress, customerAddress, emailChanged, nifShare, driEnabled, pin, pinAlias)
            interactor.editProfileData(request){ response ->
                view.stopLoading()
                // Only responses that processGenericStatusCode leaves unhandled, where it returns
                // false, are routed by status code below.
                if (!(processGenericStatusCode(response, view = view))) {
                    when(response.statusCode) {
                        StatusCode.SUCCESS -> {
                            // ems is read before updateServiceParameters runs, so the routing
                            // below uses the email state stored before this save.
                            val state = SDKUtils.getServiceParameter("ems", "0")
                            // if email is being used and is pending then goes to validate it
                            if (state == AliasStates.PENDING.state.toString() && email.isNotBlank()) {
                                router.goToEmailVerification(email, response.operationPlayerCode, comingFrom)
                            } else {
                                // goes to success screen if coming from carousel card and nif or email
                                if (comingFrom == EnumFeatures.CARD_CAROUSEL && (nif.isNotBlank() || email.isNotBlank())) {
                                    router.goToSuccess()
                                } else {
                                    // goes back to current screen once is completed
                                    router.exitEditProfileScreen(getFilledFields(nif, state, email))
                                }
                            }
                            // Parameters are updated after the router call; the email state
                            // written is the value read above, or REMOVED when the email is blank.
                            updateServiceParameters(firstName, lastName, email, nif, birthday, customerAddress, state, emailChanged, nifShare)
                        }
                        StatusCode.ALIAS_ALREADY_EXISTS -> {
                            //the email is activated and the update will be considering the values from parameters
                            val state = AliasStates.ACTIVATED.state.toString()
                            updateServiceParameters(firstName, lastName, email, nif, birthday, customerAddress, state, emailChanged, nifShare)
                            // goes to success screen if coming from carousel card and nif or email
                            if (comingFrom == EnumFeatures.CARD_CAROUSEL && (nif.isNotBlank() || email.isNotBlank())) {
                                router.goToSuccess()
                            } else {
                                // goes back to current screen once is completed
                                router.exitEditProfileScreen(getFilledFields(nif, state, email))
                            }
                        }
                        StatusCode.ACTIVATION_REQUIRED_EMAIL_CONFIRMATION -> {
                            // The email is stored as pending before verification starts with this
                            // response's operation code.
                            updateServiceParameters(firstName, lastName, email, nif, birthday, customerAddress, AliasStates.PENDING.state.toString(), emailChanged, nifShare)
                            router.goToEmailVerification(email, response.operationPlayerCode, comingFrom)
                        }
                        else -> baseRouter.goToGenericError(response)
                    }
                }
            }
        }
    }

    override fun exitEditProfileScreen(nif:String, email: String) {
        // checks which fields has values on interface and back to details screen
        // only sends nif and email fields since those are the only that can be edited
        val state = SDKUtils.getServiceParameter("ems", "0")
        router.exitEditProfileScreen(getFilledFields(nif, state, email))
    }

    override fun deleteMBWayService(){
        // Same PIN-then-request pattern as the save, but rememberPin is also passed into the
        // request.
        view.requestPin(false) { pin, pinAlias, rememberPin ->
            if (pin.isEmpty()) return@requestPin
            view.startLoading()
            val params = DeleteServicePresenterRequest(pin, pinAlias, rememberPin)

            interactor.deleteMBWayService(params){ response ->
                view.stopLoading()
                processResponse(response)
            }
        }
    }

    /**
     * NIF is added when the nif is not blank; EMAIL only when the email is not blank and state
     * equals the activated state, so a pending email is never reported as filled.
     */
    private fun getFilledFields(nif:String, state: String, email:String): ArrayList<EnumShoppingPreferencesField>{
        val filledFields = arrayListOf<EnumShoppingPreferencesField>()
        if (nif.isNotBlank()) filledFields.add(EnumShoppingPreferencesField.NIF)
        if ((state == AliasStates.ACTIVATED.state.toString()) && email.isNotBlank()) filledFields.add(
            EnumShoppingPreferencesField.EMAIL)
        return filledFields
    }

    /**
     * Overwrites each stored profile value with what was sent, blank ones included; a null
     * address, or a null address part, stores an empty string.
     */
    private fun updateServiceParameters(firstName: String, lastName:String, email:String, nif:String, birthday: String, customerAddress: CustomerAddressObject?, emailPending: String, emailSharingIndicator:Boolean, nifSharingIndicator: Boolean){
        SDKUtils.updateServiceParameter("fn", firstName)
        SDKUtils.updateServiceParameter("ln", lastName)
        SDKUtils.updateServiceParameter("em", email)
        SDKUtils.updateServiceParameter("nif", nif)
        SDKUtils.updateServiceParameter("brthd", birthday)
        SDKUtils.updateServiceParameter("cpc", customerAddress?.customerPostalCode ?: "")
        SDKUtils.updateServiceParameter("cac", customerAddress?.customerAddressCity ?: "")
        SDKUtils.updateServiceParameter("cal1", customerAddress?.customerAddressLine1 ?: "")
        SDKUtils.updateServiceParameter("cal2", customerAddress?.customerAddressLine2 ?: "")
        SDKUtils.updateServiceParameter("cal3", customerAddress?.customerAddressLine3 ?: "")
        // A blank email stores the removed state instead of emailPending, whatever the caller
        // passed.
        if (email.isNotBlank())
            SDKUtils.updateServiceParameter("ems", emailPending)
        else SDKUtils.updateServiceParameter("ems", AliasStates.REMOVED.state.toString())
        // Each share flag is kept in its field and stored as "1" or "0".
        emailShareEnabled = emailSharingIndicator
        SDKUtils.updateServiceParameter("esi", if (emailSharingIndicator) "1" else "0")
        nifShareEnabled = nifSharingIndicator
        SDKUtils.updateServiceParameter("nsi", if (nifSharingIndicator) "1" else "0")
    }

    override fun verifyEmail(email: String?) {
        // Passes no operation code, unlike the verification started after a save.
        router.goToEmailVerification(email, null, comingFrom)
    }

    override fun processEmailValidationResult(isComingFromDetails: Boolean, resultCode: Int, result: Intent?, nif:String, email:String) {
        // Coming from details always goes back, whatever resultCode says; otherwise only RESULT_OK
        // does anything, and any other result leaves the screen as it is.
        if (isComingFromDetails)
            router.goBack()
        else if (resultCode == Activity.RESULT_OK) {
            if (comingFrom == EnumFeatures.CARD_CAROUSEL) {
                router.goToSuccess()
                return
            }
            // Without a fieldToEdit, a successful check outside the carousel flow keeps the screen
            // open.
            if (fieldToEdit != null) this@EditProfilePresenter.exitEditProfileScreen(nif, email)
        }
    }

    private fun processResponse(response: DeleteServicePresenterResponse){
        // Success opens the delete success screen with the response; any other unhandled status
        // goes to the generic error screen.
        if (!processGenericStatusCode(response, true, view)) {
            when(response.statusCode) {
                StatusCode.SUCCESS -> router.goToSuccessDeleteService(response)
                else -> baseRouter.goToGenericError(response)
            }
        }
    }
}
