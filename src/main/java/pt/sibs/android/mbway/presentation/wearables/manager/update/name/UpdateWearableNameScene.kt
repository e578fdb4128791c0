/*
 * Connects a name update activity to a new presenter and router, then points the router back at
 * the activity so it can navigate.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.update.name

import pt.sibs.android.mbway.mobileui.wearables.manager.update.name.UpdateWearableNameActivity

fun UpdateWearableNameActivity.createScene() {
    val presenter = UpdateWearableNamePresenter()
    val router = UpdateWearableNameRouter()

    this.presenter = presenter
    presenter.baseRouter = router
    router.activity = this
}
