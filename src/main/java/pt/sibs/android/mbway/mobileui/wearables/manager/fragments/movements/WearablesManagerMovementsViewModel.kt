/*
 * Holds the display fields the movements adapter binds for one row: name, formatted amount, date
 * and the operation type that picks the icon, plus operationPlayerCode, which serves as the paging
 * key. setFieldsFromBaseEntity fills these from an ActivityMBWAY in one pass, though it does not
 * set name.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements

import android.content.Context

import pt.sibs.android.mbway.ActivitiesModelHelper
import pt.sibs.android.mbway.core.entities.ActivityMBWAY
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils

class WearablesManagerMovementsViewModel {
    var operationPlayerCode: String = ""
    var operationTypeCode: EnumOperationTypeCode? = null
    var valueFormatted: String? = null
    var value: Int? = 0
    var name: String? = null
    var dateString: String = ""

    fun setFieldsFromBaseEntity(activity: ActivityMBWAY, context: Context){
        operationPlayerCode = activity.operationPlayerCode
        operationTypeCode = activity.operationTypeCode
        // operationTypeCode and operationStatus must be non-null here, since `!!` throws
        // otherwise; the derived status together with the owner drives the formatted value.
        val status = EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(activity.operationTypeCode!!, activity.owner,  activity.operationStatus!!)
        value = activity.amount
        valueFormatted = ActivitiesModelHelper.getFormattedValue(activity, status)
        // When statusDate is null, dateString keeps its prior value.
        activity.statusDate?.let {
            dateString = CommonUtils.getFormattedDateForWearablesMovements(it)
        }
    }

}
