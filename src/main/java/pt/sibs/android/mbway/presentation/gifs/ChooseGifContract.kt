/*
 * Declares the view, presenter and router roles of a GIF picking screen and builds them together.
 * The presenter loads GIFs for the view and passes a pick to the router, while init links all
 * three.
 */
package pt.sibs.android.mbway.presentation.gifs

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface ChooseGifContract {

    interface Presenter {

        var view: View

        var router: Router

        var feature: EnumFeatures
        var amountFormatted: String
        var contactsName: String
        var description: String

        /**
         * An empty searchTerm, the default, means the presenter shows every GIF unfiltered.
         */
        fun requestGifs(forceUpdate: Boolean, searchTerm: String = "")

        fun chooseGif(gif: Gif?)

        fun processIntent(intent: Intent)

    }

    interface View : BaseViewContract {

        var presenter: Presenter

        fun showGifs(gifs: List<Gif>)

    }

    interface Router {

        fun chooseGif(gif: Gif?)

    }

    companion object {

        /**
         * Each call replaces the view's presenter with fresh instances, so call it before the view
         * uses its presenter.
         */
        fun init(view: View) {

            val presenter = ChooseGifPresenter()
            val router = ChooseGifRouter()

            view.presenter = presenter
            presenter.view = view
            presenter.router = router

            presenter.baseRouter = router
            // The view must be an Activity or this cast throws; the router needs it to set the
            // result and finish.
            router.activity = view as Activity

        }

    }
}
