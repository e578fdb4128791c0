/*
 * Declares a response type that only inherits BaseSDKResponse and adds no fields.
 */
package pt.sibs.android.mbway.core.presentermodels.rejectsamauthentication

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RejectSamAuthenticationResponsePresenterModel : BaseSDKResponse()
