package pt.sibs.android.mbway.core.presentermodels.numberenrolment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * This model works as bridge between repository and presenter simply extending [BaseSDKResponse]
 */
class BankAuthResponsePresenterModel: BaseSDKResponse()
