/*
 * Remind-players response type with no members beyond BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RemindPlayersResponsePresenterModel: BaseSDKResponse()
