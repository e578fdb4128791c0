/*
 * Wires the permission screen on construction; the view passed in must be an Activity, because the
 * router stores it as one and the cast otherwise throws.
 */
package pt.sibs.android.mbway.presentation.permissions

import android.app.Activity

class PermissionsScene(val view: PermissionsContract.View) {

    init {
        val presenter = PermissionPresenter()
        val router = PermissionRouter()

        view.presenter = presenter
        presenter.apply {
            this.view = this@PermissionsScene.view
            this.router = router
            baseRouter = router
        }
        router.activity = this.view as Activity
    }
}
