/*
 * Declares the view, presenter and router roles for the PIN-request success screen. The presenter
 * holds the feature the user came from and hands it to the router on close.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.requestpin.success

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface RequestPINSuccessContract {

    interface View : BaseViewContract {

        var presenter : Presenter?

    }

    interface Presenter {

        var view : View
        var router : Router

        var comingFrom: EnumFeatures?

        var aliasName : String?

        fun close()

    }

    interface Router {

        fun close(comingFrom: EnumFeatures?)

    }

}
