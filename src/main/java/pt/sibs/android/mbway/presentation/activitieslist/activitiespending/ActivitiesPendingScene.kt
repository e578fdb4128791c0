/*
 * Wires up a pending-activities screen. It builds the presenter and a router bound to this
 * activity, fills the presenter's lateinit interactor, view and router, and then hands the
 * presenter to the activity, so all three are set before the activity can call the presenter.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiespending

import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway.ActivitiesMBWAYInteractor
import pt.sibs.android.mbway.mobileui.activitieslist.activitiespending.PendingActivitiesActivity
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.ActivitiesMBWAYRouter

fun PendingActivitiesActivity.createScene() {
    val presenter = ActivitiesPendingPresenter()
    val router = ActivitiesMBWAYRouter().apply {
        this.activity = this@createScene
    }
    presenter.apply {
        this.interactor = ActivitiesMBWAYInteractor()
        this.view = this@createScene
        this.router = router
    }
    this.presenter = presenter
}
