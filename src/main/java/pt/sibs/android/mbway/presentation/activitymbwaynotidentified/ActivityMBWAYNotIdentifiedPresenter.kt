package pt.sibs.android.mbway.presentation.activitymbwaynotidentified

import pt.sibs.android.mbway.presentation.shared.BasePresenter

/**
 * Presenter for the MB WAY activity not identified screen.
 */
internal class ActivityMBWAYNotIdentifiedPresenter: BasePresenter(), ActivityMBWAYNotIdentifiedContract.Presenter {

    /**
     * Router associated to the Activity
     */
    override lateinit var router: ActivityMBWAYNotIdentifiedContract.Router

    /**
     * Executes the navigation logic to go to the PlayStore
     */
    override fun goToPlayStore() {
        // Opening the store is delegated entirely to the router, which sends the user to the app
        // rating page.
        router.sendUserToAppRating()
    }
}
