/*
 * Declares how the edit profile screen's view, router and presenter work together: the view asks
 * the presenter to save, verify or delete, the presenter calls the interactor and then picks a
 * router step from the result, and the view receives its presenter through the presenter property.
 */
package pt.sibs.android.mbway.presentation.moremenu.editprofile

import android.content.Intent

import pt.sibs.android.mbway.core.interactors.menumore.editprofile.EditProfileInteractor
import pt.sibs.android.mbway.core.presentermodels.editprofile.EditProfileResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.intra.sw.mbwaysdk.implementation.services.model.BillingAddressObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CustomerAddressObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.ShippingAddressObject

interface EditProfileContract {
    interface View: BaseViewContract {
        var presenter: Presenter
        fun afterEditProfileData(response: EditProfileResponsePresenterModel)
    }

    interface Router {
        fun goToEmailVerification(email: String?, operationPlayerCode: String?, comingFrom: EnumFeatures?)
        /**
         * Callers that omit the list pass an empty one, so no field is reported as filled.
         */
        fun exitEditProfileScreen(filledFields: ArrayList<EnumShoppingPreferencesField> = arrayListOf())
        fun goBack()
        fun goToSuccess()
        fun goToSuccessDeleteService(response: BaseSDKResponse)
    }

    interface Presenter {
        var view: View
        /**
         * When null, the presenter does not leave the screen after a successful email check
         * outside the carousel flow.
         */
        var fieldToEdit: EnumShoppingPreferencesField?
        var router: Router
        var interactor: EditProfileInteractor
        /**
         * Decides whether a completed edit goes to the success screen or back to the calling
         * screen.
         */
        var comingFrom: EnumFeatures?
        var emailShareEnabled: Boolean
        var nifShareEnabled: Boolean
        fun editProfileData(firstName: String, lastName: String, oldEmail: String, email:String, nif: String, nationality: String, documentId: String, birthday: String, billingAddress: BillingAddressObject?, shippingAddress: ShippingAddressObject?, customerAddress: CustomerAddressObject?)
        fun verifyEmail(email: String?)
        fun exitEditProfileScreen(nif: String, email:String)
        /**
         * In the presenter, isComingFromDetails takes precedence over resultCode.
         */
        fun processEmailValidationResult(isComingFromDetails: Boolean, resultCode: Int, result: Intent?, nif: String, email: String)
        fun deleteMBWayService()
    }
}
