/*
 * A router adding no navigation beyond what BaseRouter provides.
 */
package pt.sibs.android.mbway.presentation.permissions

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class PermissionRouter : BaseRouter(), PermissionsContract.Router
