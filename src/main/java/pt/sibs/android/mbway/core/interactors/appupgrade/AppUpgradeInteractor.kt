/*
 * Passes an app upgrade request to the upgrade repository and returns the reply as a presenter
 * model that carries its status. It also hands a lock code and the notification permission flag to
 * a lock code gateway it builds itself, and forwards an NFC service update. gateway must be
 * assigned before requestAppUpgrade or updateServiceNFC run, or reading the lateinit property
 * throws.
 */
package pt.sibs.android.mbway.core.interactors.appupgrade

import pt.sibs.android.mbway.core.gatewaycontracts.AppUpgradeRepository
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.appsetup.AppUpgradeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.appupgrade.AppUpgradeRequestPresenterModel
import pt.sibs.android.mbway.repositories.gateway.LockCodeGateway
import pt.sibs.android.mbway.repositories.sdk.models.appupgrade.AppUpgradeRequestRepoModel

class AppUpgradeInteractor {

    lateinit var gateway: AppUpgradeRepository

    private val lockCodeGateway = LockCodeGateway()

    //region Upgrade
    fun requestAppUpgrade(request: AppUpgradeRequestPresenterModel, callback: (AppUpgradeResponsePresenterModel) -> Unit) {
        // Only ida, tda, alias and ids of the request are copied into the repository model.
        gateway.requestAppUpgrade(AppUpgradeRequestRepoModel(request.ida, request.tda, request.alias, request.ids)) {
            callback(AppUpgradeResponsePresenterModel().withStatusOf(it))
        }
    }

    /** The legacy app's lock code becomes this app's. */
    fun setNewLockCode(lockCode: String, isNotificationPermissionGranted: Boolean) {
        lockCodeGateway.setNewLockCode(lockCode, isNotificationPermissionGranted)
    }

    fun updateServiceNFC(callback: () -> Unit) {
        gateway.updateServiceNFC(callback)
    }
    //endregion
}
