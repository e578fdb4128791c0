/*
 * Routes for the movements screen, adding nothing to BaseRouter.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.fragments.movements

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class WearableManagerMovementsRouter: BaseRouter(), WearableManagerMovementsContract.Router {}
