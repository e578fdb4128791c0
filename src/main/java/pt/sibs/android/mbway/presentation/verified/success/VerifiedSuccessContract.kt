/*
 * Declares the view, presenter and router of the verified success screen; the presenter holds both
 * view and router and reads feature and comingFrom to choose where to go.
 */
package pt.sibs.android.mbway.presentation.verified.success

import android.content.Context

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface VerifiedSuccessContract {
    interface View: BaseViewContract {
        var presenter: Presenter
    }

    interface Presenter {
        var view: View
        var router: Router
        fun syncDataAndClose(context: Context)
        var feature: EnumFeatures?
        var comingFrom: EnumFeatures?
    }

    interface Router {
        fun returnToMain()
    }
}
