/*
 * Declares an upgrade request answered through a typed callback, and an NFC service update whose
 * callback takes no arguments and so carries no data.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.repositories.sdk.models.appupgrade.AppUpgradeRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.appupgrade.AppUpgradeResponseRepoModel

interface AppUpgradeRepository {

    fun requestAppUpgrade(requestModel: AppUpgradeRequestRepoModel, callback: (AppUpgradeResponseRepoModel) -> Unit)

    fun updateServiceNFC(callback: () -> Unit)

}
