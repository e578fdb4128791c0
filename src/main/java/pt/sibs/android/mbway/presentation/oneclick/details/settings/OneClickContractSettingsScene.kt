/*
 * Wires the settings fragment to a new presenter, router and interactor.
 */
package pt.sibs.android.mbway.presentation.oneclick.details.settings

import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractor
import pt.sibs.android.mbway.mobileui.oneclick.details.settings.OneClickContractSettingsFragment

/** Initializes all Clean Architecture scene objects and configures them */
fun OneClickContractSettingsFragment.createScene() {
    val presenter = OneClickContractSettingsPresenter()
    val router = OneClickContractSettingsRouter()

    this.presenter = presenter
    presenter.view = this
    presenter.interactor = OneClickInteractor()
    presenter.router = router
    presenter.baseRouter = router

    // The router takes the fragment's host activity. Fragment.activity is null before the fragment
    // is attached, so this must run after attachment.
    router.activity = this.activity
}
