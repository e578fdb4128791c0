package pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitydetails

/**
 *
Class that represents the model to be used with the SDK Repository.
Used by the [SDKGateway] to create the [ActivityDetailsRequestSDKModel].
 */
data class ActivityDetailsRequestGatewayModel(
        val operationPlayerCode: String
)
