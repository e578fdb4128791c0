/*
 * Cards read from the device copy; cardList starts as an empty list.
 */
package pt.sibs.android.mbway.repositories.sdk.models.appsetup

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class SyncCardsOfflineResponseRepoModel : BaseSDKResponse() {
    var cardList: List<Card> = listOf()
}
