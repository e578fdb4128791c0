/*
 * Response type for the authentication step, inheriting everything from BaseSDKResponse and adding
 * no fields of its own.
 */
package pt.sibs.android.mbway.core.presentermodels.scauthentication

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ScAuthenticationResponsePresenterModel : BaseSDKResponse()
