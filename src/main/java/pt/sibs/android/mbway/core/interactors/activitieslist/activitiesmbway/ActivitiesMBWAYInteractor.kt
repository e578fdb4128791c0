package pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway

import android.content.Context
import javax.inject.Inject
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYResponsePresenterModel
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYViewModel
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
                    ActivitiesMBWAYViewModel().apply { setFieldsFromBaseEntity(activity, context) }
                }
            })
        }
    }
}
