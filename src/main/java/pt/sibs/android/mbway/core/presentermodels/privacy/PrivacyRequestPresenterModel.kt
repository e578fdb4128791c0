/*
 * Groups a permission flag, a PIN string and a touchID flag into one immutable value.
 */
package pt.sibs.android.mbway.core.presentermodels.privacy

data class PrivacyRequestPresenterModel(
    val permission: Boolean,
    val pin: String,
    val touchID: Boolean
)
