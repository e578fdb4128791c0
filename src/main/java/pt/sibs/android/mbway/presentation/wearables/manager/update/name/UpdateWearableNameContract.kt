/*
 * Declares the view, presenter and router roles for the wearable name update screen, where the
 * presenter's one action opens the FAQ.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.update.name

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface UpdateWearableNameContract {
    interface Presenter {
        fun goToFaq()
    }

    interface View: BaseViewContract {
        var presenter: Presenter
    }

    interface Router
}
