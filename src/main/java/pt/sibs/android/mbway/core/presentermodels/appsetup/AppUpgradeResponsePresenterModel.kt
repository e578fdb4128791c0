/*
 * App-upgrade response type; it declares nothing beyond BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.appsetup

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

@SuppressWarnings("UseDataClass")
class AppUpgradeResponsePresenterModel: BaseSDKResponse()
