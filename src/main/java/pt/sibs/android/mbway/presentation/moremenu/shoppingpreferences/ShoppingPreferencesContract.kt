/*
 * Defines the roles of the shopping preferences screen, where the user toggles digital receipts,
 * NIF sharing and email sharing. The presenter reacts to each toggle by enabling save or asking
 * the view to prompt for a missing or unconfirmed value. It sends edits through the router and
 * saves all three flags together after a PIN.
 */
package pt.sibs.android.mbway.presentation.moremenu.shoppingpreferences

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.interactors.menumore.editprofile.EditProfileInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface ShoppingPreferencesContract {

    interface View : BaseViewContract {
        var presenter: Presenter?
        fun setSaveButtonEnabled()
        /**
         * The presenter calls this after a save is refused by the daily limit, and after a save
         * fails.
         */
        fun resetPreferencesState()
        fun showAddNifDialog()
        fun showAddEmailDialog()
        fun showConfirmEmailDialog()
    }

    interface Presenter {
        // Properties
        val router: Router
        val view: View
        val interactor: EditProfileInteractorContract

        // Methods
        fun enableDigitalReceipts(isEnabled: Boolean)
        fun enableShareNif(isEnabled: Boolean)
        fun enableShareEmail(isEnabled: Boolean)
        /**
         * Each navigation method takes the view's launcher, so the result of the started screen
         * comes back to the view.
         */
        fun goToEditNif(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToEditEmail(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToConfirmEmail(resultLauncher: ActivityResultLauncher<Intent>)
        fun savePreferences(
            isDigitalReceipt: Boolean,
            isNifSharing: Boolean,
            isEmailSharing: Boolean
        )
    }

    interface Router {
        // Methods
        fun goToEditProfile(
            resultLauncher: ActivityResultLauncher<Intent>, field:
            EnumShoppingPreferencesField
        )
        fun goToConfirmEmail(resultLauncher: ActivityResultLauncher<Intent>, email: String?)
        fun saveAndExit()
    }
}
