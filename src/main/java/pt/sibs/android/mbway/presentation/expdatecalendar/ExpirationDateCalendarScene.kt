/*
 * Wires an ExpirationDateCalendarActivity to a new presenter and router, linking them so the
 * presenter can navigate and the router can finish this activity.
 */
package pt.sibs.android.mbway.presentation.expdatecalendar

import pt.sibs.android.mbway.mobileui.expdatecalendar.ExpirationDateCalendarActivity

fun ExpirationDateCalendarActivity.createScene() {

    val presenter = ExpirationDateCalendarPresenter()
    val router = ExpirationDateCalendarRouter()

    this.presenter = presenter
    presenter.router = router

    presenter.baseRouter = router
    router.activity = this

}
