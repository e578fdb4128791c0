/*
 * Returns the chosen GIF, or null, to the calling screen as an Intent extra under SELECTED_GIF
 * with RESULT_OK, then finishes the activity that init assigned.
 */
package pt.sibs.android.mbway.presentation.gifs

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ChooseGifRouter : BaseRouter(), ChooseGifContract.Router {

    override fun chooseGif(gif: Gif?) {

        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(NavigationBundleKeys.SELECTED_GIF.bundleKey, gif)
        )
        activity.finish()

    }

}
