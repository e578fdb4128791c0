/*
 * This is the only privacy call a presenter makes; its result comes back through the callback, not
 * as a return value.
 */
package pt.sibs.android.mbway.core.interactors.menumore.privacy

import pt.sibs.android.mbway.core.presentermodels.privacy.PrivacyRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.privacy.PrivacyResponsePresenterModel

interface PrivacyInteractorContract {
    fun savePrivacySettings(request: PrivacyRequestPresenterModel, callback: (PrivacyResponsePresenterModel) -> Unit)
}
