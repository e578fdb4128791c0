/*
 * Holds the permission screen's state, which setNavigationBundle fills from the launching Intent's
 * extras.
 */
package pt.sibs.android.mbway.presentation.permissions

import android.os.Bundle

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class PermissionPresenter : BasePresenter(), PermissionsContract.Presenter {

    override lateinit var permissionNeeded: PermissionUtils.EnumPermissions

    override lateinit var comingFrom: EnumFeatures

    override lateinit var router: PermissionsContract.Router

    override lateinit var view: PermissionsContract.View

    override var amountOfWeeksUntilAskAgain: Int = 2

    /**
     * Both keys must be present with values of the right enum types; a missing key gives null, and
     * the cast to a non-null type then throws, leaving the lateinit fields unset.
     */
    override fun setNavigationBundle(extras: Bundle) {
        comingFrom = extras.get(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures
        permissionNeeded = extras.get(NavigationBundleKeys.PERMISSION.bundleKey) as PermissionUtils.EnumPermissions
    }
}
