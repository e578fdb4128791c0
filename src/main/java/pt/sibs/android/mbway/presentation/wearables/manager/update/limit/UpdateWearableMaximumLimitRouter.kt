/*
 * Router for the maximum-limit screen that adds nothing beyond the shared base router's
 * navigation.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.update.limit

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class UpdateWearableMaximumLimitRouter: BaseRouter(), UpdateWearableMaximumLimitContract.Router
