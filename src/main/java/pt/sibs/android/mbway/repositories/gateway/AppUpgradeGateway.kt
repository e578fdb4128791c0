/*
 * Runs the upgrade call and a status refresh on the SDK, and stores the alias locally only after
 * an upgrade succeeds.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.AppUpgradeRepository
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.repositories.sdk.models.appupgrade.AppUpgradeRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.appupgrade.AppUpgradeResponseRepoModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class AppUpgradeGateway : AppUpgradeRepository {

    override fun requestAppUpgrade(requestModel: AppUpgradeRequestRepoModel, callback: (AppUpgradeResponseRepoModel) -> Unit) {
        MBWayAppSDK.upgradeApp(requestModel.ida, requestModel.alias) { statusCode ->
            val response = AppUpgradeResponseRepoModel().withSDKStatus(statusCode)
            // The alias is saved before the callback and only on success, so a failed upgrade
            // keeps the alias that was stored before.
            if (response.succeed) SDKUtils.saveString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, requestModel.alias)
            callback(response)
        }
    }

    /** Reads the contactless state of the device again, so the cards synced next find it current. */
    override fun updateServiceNFC(callback: () -> Unit) {
        // The status the SDK reports is dropped; the callback only signals that the SDK has
        // answered.
        MBWayAppSDK.getSDKStatus { callback() }
    }
}
