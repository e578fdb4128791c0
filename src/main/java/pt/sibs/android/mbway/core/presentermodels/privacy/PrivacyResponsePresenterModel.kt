/*
 * Declares a response type that adds nothing to what BaseSDKResponse provides.
 */
package pt.sibs.android.mbway.core.presentermodels.privacy

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class PrivacyResponsePresenterModel : BaseSDKResponse()
