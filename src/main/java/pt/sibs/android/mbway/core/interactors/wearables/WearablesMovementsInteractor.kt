/*
 * Fetches a wearable's movements from MBWayAppSDK and turns each into a
 * WearablesManagerMovementsViewModel: an ActivityMBWAY entity is filled from the SDK movement and
 * handed, with the injected context, to setFieldsFromBaseEntity. The SDK status is copied onto the
 * response through withSDKStatus and the more-results flag is passed through. The context is set
 * during construction through Injector.appComponent, so it has to exist before requestActivities
 * runs.
 */
package pt.sibs.android.mbway.core.interactors.wearables

import android.content.Context
import java.util.Date
import javax.inject.Inject
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.core.entities.ActivityMBWAY
import pt.sibs.android.mbway.core.presentermodels.wearablesmanager.WearablesManagerMovementsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.wearablesmanager.WearablesManagerMovementsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements.WearablesManagerMovementsViewModel
import pt.sibs.android.mbway.repositories.gateway.withSDKStatus
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The wearable's payments, refunds and reversals, a page at a time; the context formats them.
 */
class WearablesMovementsInteractor {

    @Inject
    lateinit var context: Context

    init {
        // With no app component the injection is skipped and the first read of context throws,
        // since it is lateinit.
        Injector.appComponent?.inject(this)
    }

    fun requestActivities(request: WearablesManagerMovementsRequestPresenterModel, callback: (WearablesManagerMovementsResponsePresenterModel) -> Unit) {
        val search = request.searchActivityData
        // Missing search data or wearable sends a null token and null player code; a null PIN goes
        // as an empty string.
        MBWayAppSDK.searchWearableMovements(search?.wearableObject?.wearableToken, search?.operationPlayerCode, request.pin.orEmpty()) { status, movements, more ->
            callback(WearablesManagerMovementsResponsePresenterModel().withSDKStatus(status).apply {
                moreResults = more
                activitiesFromServerList = movements.map { operation ->
                    WearablesManagerMovementsViewModel().apply {
                        setFieldsFromBaseEntity(ActivityMBWAY().apply {
                            operationPlayerCode = operation.operationPlayerCode
                            operationTypeCode = EnumOperationTypeCode.getOperationTypeCode(operation.operationTypeCode)
                            operationStatus = EnumOperationStatus.getEnumActivityStatus(operation.statusCode)
                            // An unmapped status leaves the row null. Side is passed as false,
                            // which does not change the result for the wearable rows since they
                            // match any side; the !! throws if the type code mapped to null.
                            activityOperationStatus = operationStatus?.let { EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(operationTypeCode!!, false, it) }
                            amount = operation.amount
                            currencyCode = operation.currencyCode
                            // merchantName falls back to empty while name keeps null.
                            merchantName = operation.description.orEmpty()
                            name = operation.description
                            // A purchase takes the money out; a refund or reversal brings it back.
                            signal = if (operationTypeCode == EnumOperationTypeCode.WEARABLES_PURCHASE) "-" else "+"
                            // Date takes milliseconds, so the SDK date is scaled by
                            // SDKUtils.timestampMultiplier first.
                            statusDate = Date(operation.date * SDKUtils.timestampMultiplier)
                        }, context)
                        // Set again after setFieldsFromBaseEntity so the movement's description
                        // wins over whatever that call put in name.
                        name = operation.description
                    }
                }.toMutableList()
            })
        }
    }
}
