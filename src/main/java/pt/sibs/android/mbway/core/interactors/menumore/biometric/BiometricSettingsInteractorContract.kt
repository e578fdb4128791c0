/*
 * The biometric setting as an interface; the callback defaults to a no-op, so callers who need no
 * answer can leave it out.
 */
package pt.sibs.android.mbway.core.interactors.menumore.biometric

import pt.sibs.android.mbway.core.presentermodels.biometric.BiometricSettingsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.biometric.BiometricSettingsResponsePresenterModel

interface BiometricSettingsInteractorContract {
    fun saveUseBiometric(request: BiometricSettingsRequestPresenterModel, callback: (BiometricSettingsResponsePresenterModel) -> Unit = {})
}
