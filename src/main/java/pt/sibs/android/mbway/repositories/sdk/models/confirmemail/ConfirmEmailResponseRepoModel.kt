/*
 * Status-only response, with nothing beyond the base SDK fields.
 */
package pt.sibs.android.mbway.repositories.sdk.models.confirmemail

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ConfirmEmailResponseRepoModel : BaseSDKResponse()
