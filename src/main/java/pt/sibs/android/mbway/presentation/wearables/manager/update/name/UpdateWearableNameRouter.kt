/*
 * Router for the name update screen with no navigation of its own beyond what the shared base
 * router provides.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.update.name

import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.wearables.manager.update.limit.UpdateWearableMaximumLimitContract

class UpdateWearableNameRouter: BaseRouter(), UpdateWearableMaximumLimitContract.Router
