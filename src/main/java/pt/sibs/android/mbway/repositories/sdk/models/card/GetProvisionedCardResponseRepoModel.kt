package pt.sibs.android.mbway.repositories.sdk.models.card

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * The idcs of the cards provisioned on this device for contactless payments.
 */
class GetProvisionedCardResponseRepoModel : BaseSDKResponse() {
    var provisionedCards: List<String> = listOf()
}
