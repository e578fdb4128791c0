/*
 * Sam authentication result type that adds no members to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.confirmsamauthentication

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ConfirmSamAuthenticationResponsePresenterModel : BaseSDKResponse()
