/*
 * Declares the three roles of the card-options tutorial screen. The presenter holds the view, the
 * router and the card interactor. It fetches notification options and passes the resulting
 * operation definitions to the router.
 */
package pt.sibs.android.mbway.presentation.tutorial

import pt.sibs.android.mbway.core.entities.OperationDefinition
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface CardOptionsTutorialContract {
    interface Presenter {
        var view: View
        var router: Router
        var interactor: CardInteractor
        fun goToCardOptionsList()
        fun requestNotificationOptions()
    }

    interface View : BaseViewContract {
        var presenter: Presenter
    }

    interface Router {
        fun goToCardOptionsList(operationDefinition: ArrayList<OperationDefinition>, baseSDKResponse: BaseSDKResponse?)
    }
}
