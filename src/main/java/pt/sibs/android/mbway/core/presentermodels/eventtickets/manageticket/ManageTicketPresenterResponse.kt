/*
 * Response type with no members of its own; all its state comes from BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.eventtickets.manageticket

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ManageTicketPresenterResponse : BaseSDKResponse()
