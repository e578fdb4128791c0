/*
 * Response for a pending alias confirmation; it adds no members beyond BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.personalalias

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ConfirmPendingAliasResponsePresenterModel(): BaseSDKResponse()
