/*
 * Holds the origin feature and alias, which its owner assigns, and passes the origin to the router
 * when the screen is closed.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.requestpin.success

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class RequestPINSuccessPresenter(override var view: RequestPINSuccessContract.View,
                                 override var router: RequestPINSuccessContract.Router
) : BasePresenter(), RequestPINSuccessContract.Presenter {

    /**
     * Stays null unless assigned, and a null origin makes the router simply go back.
     */
    override var comingFrom: EnumFeatures? = null
    override var aliasName: String? = null

    override fun close() {
        router.close(comingFrom)
    }
}
