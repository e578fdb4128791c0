/*
 * Groups the setup-time data requests: online and offline card synchronisation, service
 * parameters, provisioned cards and the last card sync date. Each method returns Unit and reports
 * through a callback typed with a repository model, so this contract depends on the repositories
 * layer's models rather than on gateway models.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.repositories.sdk.models.appsetup.ServiceParametersRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.ServiceParametersResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.SyncCardRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.SyncCardsOfflineResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.SyncCardsResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.card.GetProvisionedCardResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.card.LastSyncCardDateResponseRepoModel

interface AppSetupGatewayContract {
    fun requestCardData(modelRequest: SyncCardRepoModel, callback: (SyncCardsResponseRepoModel) -> Unit)
    /**
     * Takes the same request model as requestCardData but answers with a separate offline response
     * type.
     */
    fun requestCardDataOffline(modelRequest: SyncCardRepoModel, callback: (SyncCardsOfflineResponseRepoModel) -> Unit)
    fun requestServiceParameters(modelRequest: ServiceParametersRepoModel, callback: (ServiceParametersResponseRepoModel) -> Unit)
    fun getProvisionedCards(callback: (GetProvisionedCardResponseRepoModel) -> Unit)
    fun getLastSyncCardDate(callback: (LastSyncCardDateResponseRepoModel) -> Unit)
}
