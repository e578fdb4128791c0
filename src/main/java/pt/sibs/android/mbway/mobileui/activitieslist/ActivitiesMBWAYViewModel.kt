/*
 * Holds the display fields for one row of the activities list. setFieldsFromBaseEntity fills them
 * from an ActivityMBWAY: it first resolves an EnumActivitiesOperationStatus, and the type code,
 * formatted value, icon and title are all derived from it, followed by card, date and order-id
 * details. getSubtitle and getExtraInfo then pick which text to show depending on whether that
 * status is DEFAULT, so they give meaningful results only after setFieldsFromBaseEntity has run.
 */
package pt.sibs.android.mbway.mobileui.activitieslist

import android.content.Context
import android.graphics.Bitmap
import pt.sibs.android.mbway.ActivitiesModelHelper
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.ActivityMBWAY
import pt.sibs.android.mbway.core.entities.ServiceProvider
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class ActivitiesMBWAYViewModel {
    var headerID: Long = 0
    var mainTitle: String = ""
    var pendingActionBackground: Boolean = false
    var operationTitle: String? = ""
    var operationDescription: String? = ""
    var statusText: String = ""
    var dateString: String = ""
    var value: Int? = 0
    var valueFormatted: String? = null
    var operationImageID: Int = -1
    var statusColorID: Int = -1
    var operationTypeCode: EnumOperationTypeCode? = null
    var activityEnumActivitiesOperationStatus: EnumActivitiesOperationStatus? =
        null
    var originCardImg: Bitmap? = null
    var originCardName: String? = null
    var originCardPan: String? = null
    var destinationCardImg: Bitmap? = null
    var destinationCardName: String? = null
    var destinationCardPan: String? = null
    var serviceProvider: ServiceProvider? = null
    var name: String? = null
    var operationPlayerCode: String = ""
    var orderId: String? = null
    var hideDescription: Boolean = false

    /**
     * For a DEFAULT status there is no subtitle. Otherwise it returns operationTitle, or name when
     * the title is null or empty.
     */
    fun getSubtitle(): String? {
        if (activityEnumActivitiesOperationStatus == EnumActivitiesOperationStatus.DEFAULT) {
            return null
        }
        return if (operationTitle.isNullOrEmpty()) name else operationTitle
    }

    /**
     * For a DEFAULT status, name appears here instead of in the subtitle. Otherwise it returns
     * orderId, giving null when it is blank. orderId is only filled for completed static QR code
     * purchases.
     */
    fun getExtraInfo(): String? {
        return if (activityEnumActivitiesOperationStatus == EnumActivitiesOperationStatus.DEFAULT) {
            name
        } else if (orderId.isNullOrBlank()) null else orderId
    }

    /**
     * Throws NullPointerException when the activity's operationTypeCode or operationStatus is
     * null. The status enum is resolved first because the type code, formatted value, icon and
     * title all read it.
     */
    fun setFieldsFromBaseEntity(activity: ActivityMBWAY, context: Context) {
        operationPlayerCode = activity.operationPlayerCode

        activityEnumActivitiesOperationStatus =
            EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(
                activity.operationTypeCode!!,
                activity.owner,
                activity.operationStatus!!
            )

        operationTypeCode = activityEnumActivitiesOperationStatus!!.operationTypeCode

        value = activity.amount
        valueFormatted =
            ActivitiesModelHelper.getFormattedValue(activity, activityEnumActivitiesOperationStatus!!)

        operationImageID = activityEnumActivitiesOperationStatus!!.iconID

        operationTitle = ActivitiesModelHelper.getOperationTitle(
            context,
            activity,
            activityEnumActivitiesOperationStatus!!
        )

        operationDescription = ActivitiesModelHelper.getOperationDescription(context, activity)

        // For DEFAULT, serviceProvider is not touched and keeps its previous value, which is null
        // on a fresh instance.
        if (activityEnumActivitiesOperationStatus!! !== EnumActivitiesOperationStatus.DEFAULT) {
            serviceProvider = activity.serviceProvider
        }

        setCardsInfo(activity)

        // Without a status date, dateString keeps its previous value, initially the empty string.
        if (activity.statusDate != null) {
            dateString = CommonUtils.getFormatedDateForList(
                activity.statusDate!!,
                context
            )
        }

        if (activityEnumActivitiesOperationStatus!! === EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_COMPLETED) {
            if (!activity.orderId.isNullOrBlank()) {
                orderId = context.getString(R.string.staticQRCodeOrderId, activity.orderId)
            }
        }
    }

    /**
     * Each side is filled only when its IDC is present. If the card lookup returns null, name and
     * image become null and the pan becomes "*****".
     */
    private fun setCardsInfo(activity: ActivityMBWAY) {
        if (activity.originIDC != null) {
            val originCard =
                CardsWrapperUtil.getCardByIdc(activity.originIDC!!)
            originCardName = originCard?.name
            originCardPan = originCard?.maskedPan.processMaskedPanForTransferInService()
            originCardImg = originCard?.cardBitmap
        }

        if (activity.destinationIDC != null) {
            val destinationCard =
                CardsWrapperUtil.getCardByIdc(activity.destinationIDC!!)
            destinationCardName = destinationCard?.name
            destinationCardPan = destinationCard?.maskedPan.processMaskedPanForTransferInService()
            destinationCardImg = destinationCard?.cardBitmap
        }
    }

    // Strips the spaces and keeps the last five characters
    private fun String?.processMaskedPanForTransferInService(): String {
        // The length check uses the unstripped string. For example, "1234 56** **** 7890" becomes
        // "56******7890" after stripping, so "*7890" is kept. Null or shorter-than-five input
        // yields "*****".
        if (this.isNullOrEmpty() || this.length < 5) return "*****"

        return this.replace(" ", "").takeLast(5)
    }
}
