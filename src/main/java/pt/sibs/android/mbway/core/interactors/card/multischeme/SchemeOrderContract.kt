package pt.sibs.android.mbway.core.interactors.card.multischeme

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.models.card.CardSchemeModel

/**
 * The scheme order screen of a multi-scheme card: the first scheme of the list becomes the card's default.
 */
interface SchemeOrderContract {
    interface View : BaseViewContract

    interface Presenter {
        fun saveOrder(cardIdc: String, schemes: List<CardSchemeModel>)
        fun goBack()
    }

    interface Router {
        /**
         * changed tells the caller whether the default scheme changed.
         */
        fun goBack(changed: Boolean)
    }
}
