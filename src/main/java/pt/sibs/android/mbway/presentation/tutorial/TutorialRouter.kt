/*
 * Moves from a tutorial to the activity that the tutorial names, forwarding every extra the
 * current activity was started with.
 */
package pt.sibs.android.mbway.presentation.tutorial

import android.content.Intent
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.shared.BaseRouter

internal class TutorialRouter : BaseRouter(), TutorialContract.Router {
    companion object {
        const val REQUEST_CODE_TUTORIAL = 33333
    }

    override fun proceed(tutorial: EnumTutorials) {
        val intent = Intent(activity, tutorial.proceedActivity)
        activity.intent.extras?.let {
            intent.putExtras(it)
        }
        // The result comes back to the tutorial activity under REQUEST_CODE_TUTORIAL.
        activity.startActivityForResult(intent, REQUEST_CODE_TUTORIAL)
    }
}
