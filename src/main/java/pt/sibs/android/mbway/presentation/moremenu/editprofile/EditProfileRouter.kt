/*
 * Navigation for the edit-profile screen, run on the activity that the scene stores in the
 * inherited activity field, so every method needs that wiring done first. Saving hands the edited
 * fields back to the caller as a result and closes the screen. Email confirmation is opened with a
 * result expected under REQUEST_EMAIL_VALIDATION. Both success paths open the success screen and
 * finish this one.
 */
package pt.sibs.android.mbway.presentation.moremenu.editprofile

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.authentication.emailconfirmation.EmailConfirmationActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.success.EditProfileSuccessActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class EditProfileRouter : BaseRouter(), EditProfileContract.Router {

    override fun exitEditProfileScreen(filledFields: ArrayList<EnumShoppingPreferencesField>) {
        val intent = Intent()
        // The whole list goes back under FIELD_TO_EDIT, so the calling activity reads the edited
        // fields from the result intent.
        intent.putExtra(NavigationBundleKeys.FIELD_TO_EDIT.bundleKey, filledFields)

        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Null arguments are still stored under their keys, so the confirmation screen must handle a
     * null email, code or origin.
     */
    override fun goToEmailVerification(email: String?, operationPlayerCode: String?, comingFrom: EnumFeatures?) {
        val intent = Intent(activity, EmailConfirmationActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
            .putExtra(NavigationBundleKeys.EMAIL.bundleKey, email)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, operationPlayerCode)

        // The outcome returns to this activity's onActivityResult with request code 99, which is
        // how it is told apart from other results.
        activity.startActivityForResult(intent, REQUEST_EMAIL_VALIDATION)
    }

    override fun goToSuccess() {
        activity.startActivity(Intent(activity, EditProfileSuccessActivity::class.java))
        // Finishing after the start takes the edit form off the back stack, so Back from the
        // success screen does not reopen it.
        activity.finish()
    }

    override fun goToSuccessDeleteService(response: BaseSDKResponse) {
        val intent = Intent(activity, EditProfileSuccessActivity::class.java)
            .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, response)

        activity.startActivity(intent)
        activity.finish()
    }

    companion object {
        const val REQUEST_EMAIL_VALIDATION = 99
    }
}
