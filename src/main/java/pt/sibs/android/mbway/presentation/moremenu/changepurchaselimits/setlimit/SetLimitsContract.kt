package pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.setlimit

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

/**
 * This class represents the interfaces implemented in the VIPER architecture that represents the view and the flows that it controls (define as a contract)
 */
interface SetLimitsContract {
    /**
     * This interface defines the view layer of the VIPER architecture .
     */
    interface View : BaseViewContract {

        /**The presenter that controls the view is getting a request to do something and send a response */
        var presenter: Presenter

        /**
         * Show a message with a returned error
         *
         * @param error String of the returned error
         */
        fun onError(error: String?)
    }

    /**
     * Router component of the VIPER architecture that handles the flow of the scene.
     */
    interface Router {
        /**
         * Navigate back to the previous screen, reporting whether the limits changed
         */
        fun goBack(isStateChanged: Boolean)
    }

    /**
     * This interface defines the presenter layer of the VIPER architecture that interacts with the view and the interactor.
     */
    interface Presenter {
        /**
         * The interactor that executes the card and app limit requests
         */
        var interactor: CardInteractor

        /**
         * The view layer that is controlled by the presenter
         */
        var view: View

        /**
         * The Router component of the VIPER architecture that handles the flow of the scene
         */
        var router: Router

        /**
         * Instructs the Router to navigate to the previous screen
         */
        fun goBack()

        /**
         * Interacts with the interactor to save an app limit
         */
        fun saveAppLimit(value: Int)

        /**
         * Interacts with the interactor to save a card limit
         */
        fun saveCardLimit(id: String, value: Int)
    }
}
