/*
 * Marketing consent response that adds nothing beyond the shared SDK response base.
 */
package pt.sibs.android.mbway.core.presentermodels.consent.marketing

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MarketingResponsePresenterModel : BaseSDKResponse() {

}
