/*
 * Presenter for the name update screen whose one action forwards the FAQ request to the base
 * router with the wearables feature, relying on baseRouter being set first.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.update.name

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class UpdateWearableNamePresenter: BasePresenter(), UpdateWearableNameContract.Presenter {

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.WEARABLES)
    }

}
