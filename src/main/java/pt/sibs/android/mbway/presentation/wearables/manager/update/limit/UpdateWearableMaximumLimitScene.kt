/*
 * Wires a maximum-limit activity to a new presenter and router, linking the activity to the
 * presenter, the presenter to the router, and the router back to the activity for navigation.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.update.limit

import pt.sibs.android.mbway.mobileui.wearables.manager.update.limit.UpdateWearableMaximumLimitActivity

fun UpdateWearableMaximumLimitActivity.createScene() {
    val presenter = UpdateWearableMaximumLimitPresenter()
    val router = UpdateWearableMaximumLimitRouter()

    this.presenter = presenter
    presenter.baseRouter = router
    router.activity = this
}
