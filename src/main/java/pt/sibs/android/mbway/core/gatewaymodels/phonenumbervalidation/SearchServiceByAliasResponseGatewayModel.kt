/*
 * Extends BaseSDKResponse with two nullable strings, aliasStatus and operationPlayerCode, both
 * null until assigned.
 */
package pt.sibs.android.mbway.core.gatewaymodels.phonenumbervalidation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class SearchServiceByAliasResponseGatewayModel : BaseSDKResponse() {

    var aliasStatus: String? = null
    var operationPlayerCode: String? = null
}
