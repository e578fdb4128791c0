/*
 * Card-sync response whose card list is lateinit, so reading it before it is set throws.
 */
package pt.sibs.android.mbway.core.presentermodels.appsetup

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class SyncCardsResponsePresenterModel: BaseSDKResponse() {
    lateinit var cardList: List<Card>
}
