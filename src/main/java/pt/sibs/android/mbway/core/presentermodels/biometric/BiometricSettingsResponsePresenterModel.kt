/*
 * Biometric settings response that adds nothing of its own, so only the fields inherited from
 * BaseSDKResponse carry results.
 */
package pt.sibs.android.mbway.core.presentermodels.biometric

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class BiometricSettingsResponsePresenterModel : BaseSDKResponse()
