package pt.sibs.android.mbway.presentation.oneclick.setlimit

import pt.sibs.android.mbway.mobileui.oneclick.setlimit.OneClickSetLimitActivity

/**
 * Wires a cycle: the activity holds the presenter, the presenter holds the router, and the router
 * holds the activity.
 */
fun OneClickSetLimitActivity.createScene() {
    //Instantiate classes
    val presenter = OneClickSetLimitPresenter()
    val router = OneClickSetLimitRouter()

    //Attaching the view to the presenter for callbacks
    this.presenter = presenter

    //Attaching the presenter to the router for callbacks
    presenter.router = router
    // The same router is also registered as the base router.
    presenter.baseRouter = router

    //Attaching the activity to the router for callbacks and navigation
    router.activity = this
}
