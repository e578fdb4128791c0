/*
 * Empty BaseSDKResponse subclass that declares no fields or methods of its own.
 */
package pt.sibs.android.mbway.core.presentermodels.eventtickets.associateticket

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class AssociateTicketPresenterResponse : BaseSDKResponse()
