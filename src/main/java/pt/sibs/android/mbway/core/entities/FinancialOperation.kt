/*
 * Holds one financial operation from the history as an immutable value that can be passed between
 * Android components as a Parcelable. fromFinancialOperationObject maps an SDK history object into
 * it and drops any entry whose type code does not resolve. writeToParcel writes the fields and
 * CREATOR.createFromParcel reads them back. Both must use the same order, and the nullable amount
 * and currencyCode are each preceded by an int flag: 0 for absent, 1 for present.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumFinancialOperation
import pt.sibs.android.mbway.core.shared.enums.getFinancialOperationByCode

import sibs.intra.sw.mbwaysdk.implementation.services.model.FinancialOperationHistoryObject

data class FinancialOperation (
    val type : EnumFinancialOperation,
    val amount : Int?,
    val signalC : String?,
    val date: Date?,
    val currencyCode :EnumCurrencyCode?,
    val merchantName: String?,
    val operationDisplayName: String?,
    val operationRefusalMotiveDisplayName: String?
) : Parcelable{
    companion object {
        fun fromFinancialOperationObject(obj: FinancialOperationHistoryObject, feature:EnumFeatures) : FinancialOperation? {
            // When getFinancialOperationByCode finds no type for this code and feature, the whole
            // entry yields null, so callers must handle or filter null results.
            val type = getFinancialOperationByCode(obj.financialOperationTypeCode, feature) ?: return null
            return FinancialOperation(
                type = type,
                amount = obj.amount,
                signalC = obj.signalC,
                date = Date(obj.date * SDKUtils.timestampMultiplier),
                currencyCode = EnumCurrencyCode.getCurrencyCodeEnum(obj.currencyCode),
                merchantName = obj.merchant.mrchtNm,
                operationDisplayName = obj.operationDisplayName,
                operationRefusalMotiveDisplayName = obj.operationRefusalMotiveDisplayName,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FinancialOperation> =
            object : Parcelable.Creator<FinancialOperation> {
                override fun createFromParcel(parcel: Parcel): FinancialOperation {
                    // Reads in exactly the order writeToParcel writes. valueOf throws if the
                    // stored name is not an enum constant. For currencyCode, a zero flag gives
                    // null without reading a string, and a nonzero flag is followed by the enum
                    // name.
                    return FinancialOperation(
                        type = EnumFinancialOperation.valueOf(parcel.readString()!!),
                        // a presence flag precedes the optional amount
                        amount = if (parcel.readInt() == 0) null else parcel.readInt(),
                        signalC = parcel.readString(),
                        date = parcel.readSerializable() as Date?,
                        currencyCode = parcel.readInt().takeIf { it != 0 }?.run { EnumCurrencyCode.valueOf(parcel.readString()!!) },
                        merchantName = parcel.readString(),
                        operationDisplayName = parcel.readString(),
                        operationRefusalMotiveDisplayName = parcel.readString()
                    )
                }
                // Required by Parcelable.Creator for building typed arrays; the slots start as
                // null.
                override fun newArray(size: Int): Array<FinancialOperation?> {
                    return arrayOfNulls(size)
                }
            }
    }


    /**
     * Any added, removed or reordered field here must be mirrored in createFromParcel, or every
     * later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        // For example, a null amount writes only 0, while an amount of 1500 writes 1 and then
        // 1500.
        if(amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amount)
        }
        dest.writeString(signalC)
        // writeSerializable accepts null, which is read back through the Date? cast.
        dest.writeSerializable(date)
        // The constant's name is stored instead of its ordinal, so reading depends on
        // EnumCurrencyCode names staying unchanged.
        if(currencyCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(currencyCode.name)
        }
        dest.writeString(merchantName)
        dest.writeString(operationDisplayName)
        dest.writeString(operationRefusalMotiveDisplayName)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
}
