/*
 * Immutable screen state: the defaults give an empty option list with saving disabled, and the
 * more-menu flag chooses both the title and the save-button label.
 */
package pt.sibs.android.mbway.presentation.consent.traffic

import pt.sibs.android.mbway.R

data class ManageTrafficConsentState(
    val consentOptions: List<ConsentOption> = emptyList(),
    val isComingFromMoreMenu: Boolean = false,
    val enableSaveButton: Boolean = false
){
    fun getSaveButtonText() = if(isComingFromMoreMenu) R.string.guardar else R.string.continuar
    fun getScreenTitle() = if(isComingFromMoreMenu) R.string.consentPopupTitle else R.string.manageConsentScreenTitle
}
