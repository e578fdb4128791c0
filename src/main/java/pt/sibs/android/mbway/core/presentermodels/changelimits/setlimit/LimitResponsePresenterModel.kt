package pt.sibs.android.mbway.core.presentermodels.changelimits.setlimit

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * presentation model - domain set limit response
 */
class LimitResponsePresenterModel : BaseSDKResponse()
