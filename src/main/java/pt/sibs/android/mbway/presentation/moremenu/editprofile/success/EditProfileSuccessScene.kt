package pt.sibs.android.mbway.presentation.moremenu.editprofile.success

import pt.sibs.android.mbway.mobileui.moremenu.editprofile.success.EditProfileSuccessActivity

/**
 * Builds and wires this activity's success router and presenter; call it before any action reaches
 * the presenter.
 */
fun EditProfileSuccessActivity.createScene() {
    val router = EditProfileSuccessRouter()
    val presenter = EditProfileSuccessPresenter(this, router)

    presenter.baseRouter = router
    this.presenter = presenter

    // Navigation needs the activity set, so the router is unusable until this line runs.
    router.activity = this
}
