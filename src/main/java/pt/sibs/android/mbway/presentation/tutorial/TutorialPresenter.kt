/*
 * Handles the back and proceed actions of a tutorial screen. Proceeding runs the tutorial's
 * optional hook, logs its optional analytics event, and then asks the router to move on.
 */
package pt.sibs.android.mbway.presentation.tutorial

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.mobileui.tutorial.TutorialActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter

internal class TutorialPresenter : BasePresenter(), TutorialContract.Presenter {

    override lateinit var view: TutorialContract.View
    override lateinit var router: TutorialContract.Router

    override lateinit var tutorial: EnumTutorials

    override fun goBack() {
        router.goBack()
    }
    override fun proceed() {
        // The hook receives the view cast to TutorialActivity, so the view must be that activity
        // or the cast throws.
        tutorial.onProceed?.let { it(view as TutorialActivity) }
        tutorial.analyticsEvent?.let {
            MBWayAnalyticsControl.logEvent(
                type = MBWayAnalyticsControl.Type.ALL,
                event = it,
                action = MBWayAnalyticsAction.TUTORIAL_GOT_IT
            )
        }
        router.proceed(tutorial)
    }
}
