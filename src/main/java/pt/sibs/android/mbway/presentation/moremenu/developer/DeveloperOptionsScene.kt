/*
 * Extension that wires DeveloperOptionsActivity to a presenter backed by the default mobile
 * service and to a new router, linking both back to the activity.
 */
package pt.sibs.android.mbway.presentation.moremenu.developer

import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.moremenu.developer.DeveloperOptionsActivity

fun DeveloperOptionsActivity.createScene() {
    val presenter = DeveloperOptionsPresenter(MobileServicesControl.defaultMobileService)
    val router = DeveloperOptionsRouter()

    // The router needs the activity before any navigation call.
    router.activity = this@createScene
    this.presenter = presenter
    presenter.view = this@createScene
    presenter.router = router
}
