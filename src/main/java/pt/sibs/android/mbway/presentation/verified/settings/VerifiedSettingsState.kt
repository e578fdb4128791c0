package pt.sibs.android.mbway.presentation.verified.settings

/**
 * Represents the state of the Verified Settings screen.
 *
 * @property isVerifiedTransferEnabled Indicates whether verified transfer is enabled.
 * @property isDocumentBlocked Indicates whether the document is blocked.
 * @property shouldEnableSaveButton Indicates whether the save button should be enabled.
 * @property shouldShowDialog Indicates whether a dialog should be shown.
 */
data class VerifiedSettingsState(
    val isDocumentBlocked: Boolean = false,
    val isVerifiedTransferEnabled: Boolean = false,
    val shouldEnableSaveButton: Boolean = false,
    val shouldShowDialog: Boolean = false
)
