/*
 * Extends BaseSDKResponse with two nullable text fields, aliasStatus and operationPlayerCode,
 * which stay null until something assigns them.
 */
package pt.sibs.android.mbway.core.presentermodels.phonenumbervalidation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class SearchServiceByAliasResponsePresenterModel : BaseSDKResponse () {
    var aliasStatus: String? = null
    var operationPlayerCode: String? = null
}
