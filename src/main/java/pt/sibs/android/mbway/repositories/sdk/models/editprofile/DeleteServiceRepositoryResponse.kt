/*
 * Status-only result of deleting the service.
 */
package pt.sibs.android.mbway.repositories.sdk.models.editprofile

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DeleteServiceRepositoryResponse : BaseSDKResponse()
