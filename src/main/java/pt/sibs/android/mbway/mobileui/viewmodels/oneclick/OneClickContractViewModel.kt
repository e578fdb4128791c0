/*
 * Holds a one-click contract for display and carries it between Android components as a
 * Parcelable. fromOneClickContractObject builds it from a service-layer OneClickContractObject,
 * folding several raw state codes into one and turning millisecond strings into dates.
 * writeToParcel and Creator.createFromParcel form a pair that must handle the same fields in the
 * same order. Each nullable enum or Int goes in with a leading 0/1 presence flag.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.oneclick

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractState
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import sibs.intra.sw.mbwaysdk.implementation.services.model.OneClickContractObject
import pt.sibs.android.mbway.core.shared.DateUtils.lastDayOfMonth

open class OneClickContractViewModel(
    open val id: String? = null,
    open val expirationDate: Date? = null,
    open val type: EnumOneClickContractType? = null,
    open val merchantName: String? = null,
    open val merchantLogoURL: String? = null,
    open val oneClickContractState: EnumOneClickContractState? = null,
    open val currencyCode: EnumCurrencyCode? = null,
    open val amountLimit: Int? = null,
    open val amountRemaining: Int? = null,
    open val issuingDate: Date? = null,
    open val virtualCardTemporaryPanId: String? = null
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings and Dates are written directly. The flag-prefixed blocks below let the reader tell
     * null apart from a value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(expirationDate)
        // A 0 means null. A 1 is followed by the constant's name, which createFromParcel turns
        // back into the enum with valueOf.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type!!.name)
        }
        dest.writeString(merchantName)
        dest.writeString(merchantLogoURL)
        if (oneClickContractState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(oneClickContractState!!.name)
        }
        if (currencyCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(currencyCode!!.name)
        }
        // The flag keeps a null limit distinct from a real limit of 0, since both would otherwise
        // be a single Int.
        if (amountLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amountLimit!!)
        }
        if(amountRemaining == null){
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(amountRemaining!!)
        }
        dest.writeSerializable(issuingDate)
        dest.writeString(virtualCardTemporaryPanId)
    }

    class Creator : Parcelable.Creator<OneClickContractViewModel> {
        override fun createFromParcel(parcel: Parcel): OneClickContractViewModel {
            // Kotlin evaluates these arguments left to right, so the reads happen in exactly the
            // order writeToParcel wrote them. Each conditional reads its flag first and reads the
            // value only when the flag is not 0. Adding or reordering a field on one side without
            // the other shifts every later read.
            return OneClickContractViewModel(
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else EnumOneClickContractType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else EnumOneClickContractState.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else EnumCurrencyCode.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OneClickContractViewModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OneClickContractViewModel> = Creator()

        fun fromOneClickContractObject(obj: OneClickContractObject): OneClickContractViewModel {
            // Raw states 91 and 92 both map to EXPIRED.code, and states 1 and 2 both map to
            // ACTIVE.code. Any other code, such as 5, passes through unchanged.
            val expiredCodes = listOf(91, 92)
            val activeCodes = listOf(1, 2)
            val oneClickContractState = when {
                expiredCodes.contains(obj.oneClickContractState) -> EnumOneClickContractState.EXPIRED.code
                activeCodes.contains(obj.oneClickContractState) -> EnumOneClickContractState.ACTIVE.code
                else -> obj.oneClickContractState
            }
            // An empty expiration string gives null. Otherwise the string is read as epoch
            // milliseconds and moved to the last day of that month. A non-numeric string makes
            // toLong throw NumberFormatException. The issue date is parsed the same way but is
            // kept as given.
            return OneClickContractViewModel(
                obj.oneClickContractHash,
                if (obj.oneClickContractExpirationDate.isEmpty()) null else (Date(
                        obj.oneClickContractExpirationDate.toLong()
                    )).lastDayOfMonth(),
                EnumOneClickContractType.getValueByCode(obj.oneClickContractType),
                obj.merchantName,
                obj.merchantUrl,
                EnumOneClickContractState.getEnumOneClickContractStateByCode(oneClickContractState!!),
                EnumCurrencyCode.getCurrencyCodeEnum(obj.currencyCde),
                obj.limitAmount,
                obj.oneClickContractAmountRemaining,
                if(obj.oneClickContractIssueDate.isNotEmpty()) Date(obj.oneClickContractIssueDate.toLong()) else null,
                obj.virtualCardTemporaryPanId
            )
        }
    }
}
