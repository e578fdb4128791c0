/*
 * Presenter for the maximum-limit update screen whose one action asks the base router for the FAQ
 * scoped to the wearables feature, so baseRouter must already be assigned.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.update.limit

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class UpdateWearableMaximumLimitPresenter: BasePresenter(), UpdateWearableMaximumLimitContract.Presenter {
    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.WEARABLES)
    }
}
