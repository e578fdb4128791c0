/*
 * Declares the permission screen's parts: a View that holds its presenter and can finish, a
 * Presenter with the needed permission, origin feature and re-ask interval, and an empty Router.
 */
package pt.sibs.android.mbway.presentation.permissions

import android.os.Bundle

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract

interface PermissionsContract {

    interface Router

    interface Presenter : BasePresenterContract{
        var view: View
        var router: Router
        var permissionNeeded: PermissionUtils.EnumPermissions
        var comingFrom: EnumFeatures
        var amountOfWeeksUntilAskAgain: Int
        fun setNavigationBundle(extras: Bundle)
    }

    interface View {
        var presenter: Presenter
        fun finish()
    }
}
