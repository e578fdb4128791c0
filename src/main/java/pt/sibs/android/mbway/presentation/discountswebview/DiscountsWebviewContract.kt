package pt.sibs.android.mbway.presentation.discountswebview

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

/**
 * Contract between the view and Presentation Logic and also
 * [DiscountsWebviewPresenter] and [DiscountsWebviewRouter]
 */
interface DiscountsWebviewContract {

    /**
     * Interface implemented by the view that holds the [DiscountsWebviewPresenter]
     */
    interface View : BaseViewContract {
        /**
         * Reference to the [presenter]
         */
        var presenter: Presenter?
    }

    /**
     * Interface between the view and [DiscountsWebviewPresenter].
     * Provides the methods that must be implemented when intending to go to IVAucher Balance
     */
    interface Presenter {
        /**
         * Reference to the [router]
         */
        var router: Router

        fun goToIVaucherBalance(selectedCardIdc: String?)

        fun goToFaq()
    }

    /**
     * Interface between [DiscountsWebviewPresenter] and [DiscountsWebviewRouter].
     * Just the necessary descriptions for the [DiscountsWebviewRouter]
     */
    interface Router {
        fun goToIVaucherBalance(selectedCardIdc: String?)
    }
}
