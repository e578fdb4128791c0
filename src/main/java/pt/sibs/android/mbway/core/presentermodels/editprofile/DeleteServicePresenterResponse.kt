/*
 * Empty subclass of BaseSDKResponse that declares no members of its own.
 */
package pt.sibs.android.mbway.core.presentermodels.editprofile

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DeleteServicePresenterResponse : BaseSDKResponse()
