/*
 * Starts the screens the shopping preferences presenter needs and ends the screen after a save.
 * Both edit routes launch through the caller's ActivityResultLauncher and mark the intent as
 * coming from shopping preferences, so the result returns to the launcher's owner.
 */
package pt.sibs.android.mbway.presentation.moremenu.shoppingpreferences

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.authentication.emailconfirmation.EmailConfirmationActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * Router for the shopping preferences screen.
 */
internal class ShoppingPreferencesRouter : BaseRouter(), ShoppingPreferencesContract.Router {

    override fun goToEditProfile(
        resultLauncher: ActivityResultLauncher<Intent>,
        field: EnumShoppingPreferencesField
    ) {
        val intent = Intent(activity, EditProfileActivity::class.java).apply {
            // field is NIF or EMAIL, chosen by goToEditNif or goToEditEmail in the presenter.
            putExtra(NavigationBundleKeys.FIELD_TO_EDIT.bundleKey, field)
            putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SHOPPING_PREFERENCES)
        }
        resultLauncher.launch(intent)
    }

    override fun goToConfirmEmail(resultLauncher: ActivityResultLauncher<Intent>, email: String?) {
        val intent = Intent(activity, EmailConfirmationActivity::class.java).apply {
            putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SHOPPING_PREFERENCES)
            // The presenter passes the stored email, which it reads with an empty-string default.
            putExtra(NavigationBundleKeys.EMAIL.bundleKey, email)
        }
        resultLauncher.launch(intent)
    }

    override fun saveAndExit() {
        // saveAndExit is called only after a successful save, so RESULT_OK tells the screen that
        // opened shopping preferences that the new flags were stored.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
