package pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway

import android.content.Context
import javax.inject.Inject
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYResponsePresenterModel
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYViewModel
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils
import pt.sibs.android.mbway.repositories.gateway.ActivitiesMBWAYGateway

/**
 * Pages of the holder's activities as rows of the list: the context formats each row.
 */
class ActivitiesMBWAYInteractor {

    @Inject
    lateinit var context: Context

    var gateway = ActivitiesMBWAYGateway()

    init {
        Injector.appComponent?.inject(this)
    }

    fun requestActivities(request: ActivitiesMBWAYRequestPresenterModel, callback: (ActivitiesMBWAYResponsePresenterModel) -> Unit) {
        gateway.requestActivities(request.searchActivityData, request.pin) { response ->
            callback(ActivitiesMBWAYResponsePresenterModel().apply {
                statusCode = response.statusCode
                statusMessage = response.statusMessage
                succeed = response.succeed
                moreResults = response.moreResults
                activitiesFromServerList = response.activities.map { activity ->
                    ActivitiesMBWAYViewModel().apply {
                        setFieldsFromBaseEntity(activity, context)
                        // The rows of one day share one date header, on every page: the day itself (yyyyMMdd) is its id.
                        headerID = activity.statusDate?.let(CommonUtils::getDayIdForList) ?: 0
                        // The counterpart (the row's subtitle when it has no title) and the status badge, -1 for none.
                        name = activity.name
                        statusColorID = activityEnumActivitiesOperationStatus!!.statusColorID
                        statusText = activityEnumActivitiesOperationStatus!!.statusStringID.takeIf { it != -1 }?.let(context::getString).orEmpty()
                    }
                }
            })
        }
    }
}
