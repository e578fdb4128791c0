/*
 * Loads the GIF list through GifsWrapperUtil, filters it by a search term and shows it on the
 * view. Picking a GIF logs an analytics event and then hands the pick to the router. The feature
 * and transfer texts come from the launching Intent. processIntent should run before these
 * lateinit fields are read, or reading them throws.
 */
package pt.sibs.android.mbway.presentation.gifs

import android.content.Intent

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.gifs.GifsWrapperUtil

class ChooseGifPresenter : BasePresenter(), ChooseGifContract.Presenter {

    override lateinit var view: ChooseGifContract.View

    override lateinit var router: ChooseGifContract.Router

    override lateinit var feature: EnumFeatures
    override lateinit var amountFormatted: String
    override lateinit var contactsName: String
    override lateinit var description: String

    override fun requestGifs(forceUpdate: Boolean, searchTerm: String) {

        GifsWrapperUtil.requestGifs(view.appContext, forceUpdate) {

            // Matching ignores case and accepts substrings, so searchTerm "cat" keeps a GIF tagged
            // "Cats" but drops one tagged only "dog".
            view.showGifs(
                //only show gifs with a given tag if the searchTerm is not empty
                it.filter { gif -> searchTerm.isEmpty() || gif.tags.any{ tag -> tag.contains(searchTerm, ignoreCase = true) } }
            )

        }

    }

    override fun chooseGif(gif: Gif?) {

        // A null pick is not logged but is still routed, returning a null extra.
        if (gif != null)
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.GIFS, MBWayAnalyticsAction.SELECT_GIF)

        router.chooseGif(gif)

    }

    override fun processIntent(intent: Intent) {

        intent.extras?.let {

            // Extras without FEATURE make this cast throw; the string fields fall back to empty,
            // and with no extras nothing is set.
            feature = it.getSerializable(NavigationBundleKeys.FEATURE.bundleKey) as EnumFeatures
            amountFormatted = it.getString(NavigationBundleKeys.AMOUNT.bundleKey,"")
            contactsName = it.getString(NavigationBundleKeys.CONTACTS.bundleKey,"")
            description = it.getString(NavigationBundleKeys.TRANSFER_DESCRIPTION.bundleKey,"")

        }

    }

}
