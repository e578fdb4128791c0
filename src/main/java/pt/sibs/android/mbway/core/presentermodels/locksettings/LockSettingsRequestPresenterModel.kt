/*
 * Data class with a required permission flag and a PIN that defaults to null.
 */
package pt.sibs.android.mbway.core.presentermodels.locksettings

data class LockSettingsRequestPresenterModel(
    val permission: Boolean,
    val pin: String? = null
)
