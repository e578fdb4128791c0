/*
 * Opens shopping preferences or restarts the app from the success screen, finishing this activity
 * each time. goBack is not overridden here, so it comes from BaseRouter.
 */
package pt.sibs.android.mbway.presentation.moremenu.editprofile.success

import android.content.Intent

import pt.sibs.android.mbway.mobileui.moremenu.shoppingpreferences.ShoppingPreferencesActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class EditProfileSuccessRouter : BaseRouter(), EditProfileSuccessContract.Router {
    override fun goToShoppingPreferences() {
        activity.startActivity(Intent(activity, ShoppingPreferencesActivity::class.java))
        activity.finish()
    }

    override fun goToInit() {
        // The app is re-entered first, then this screen is finished so it does not remain behind.
        reenterApp()
        activity.finish()
    }
}
