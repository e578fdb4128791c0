/*
 * Wires the activity to a new router and presenter, with the activity serving as both view and
 * router host.
 */
package pt.sibs.android.mbway.presentation.activation.chooseoption

import pt.sibs.android.mbway.mobileui.activation.chooseoption.ChooseOnboardingOptionActivity

fun ChooseOnboardingOptionActivity.createScene(){
    val router = ChooseOnboardingOptionRouter()
    router.activity = this
    presenter = ChooseOnboardingOptionPresenter(this, router)
}
