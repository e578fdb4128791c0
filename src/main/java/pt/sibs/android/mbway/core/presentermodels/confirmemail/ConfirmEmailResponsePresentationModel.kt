package pt.sibs.android.mbway.core.presentermodels.confirmemail

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * presentation model - domain confirm email response
 */
class ConfirmEmailResponsePresentationModel : BaseSDKResponse()
