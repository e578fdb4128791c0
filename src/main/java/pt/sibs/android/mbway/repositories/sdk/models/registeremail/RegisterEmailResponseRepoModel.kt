/*
 * Answer to an email registration: the base status fields plus an operationPlayerCode, which stays
 * null until it is set.
 */
package pt.sibs.android.mbway.repositories.sdk.models.registeremail

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RegisterEmailResponseRepoModel : BaseSDKResponse() {
    var operationPlayerCode: String? = null
}
