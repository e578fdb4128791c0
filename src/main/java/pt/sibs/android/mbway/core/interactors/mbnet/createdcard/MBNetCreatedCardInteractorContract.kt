/*
 * One authentication check for a created card, with the answer handed back as a BaseSDKResponse
 * through the callback.
 */
package pt.sibs.android.mbway.core.interactors.mbnet.createdcard

import pt.sibs.android.mbway.repositories.sdk.models.mbnet.createdcard.MBNetCreatedCardRequestModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface MBNetCreatedCardInteractorContract {
    fun checkAuthentication(request: MBNetCreatedCardRequestModel, callback: (BaseSDKResponse) -> Unit)
}
