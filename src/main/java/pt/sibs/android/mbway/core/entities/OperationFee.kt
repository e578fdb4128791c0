/*
 * Holds an operation's fee, tax and currency code, plus its origin and destination accounts, so
 * they can be passed between Android components as a Parcelable and converted to the SDK's
 * OperationFeesObject. writeToParcel and CREATOR must keep the same field order. Each nullable
 * field goes out as a presence flag (0 or 1), followed by its value only when the flag is 1, and
 * the boolean ends the sequence as 1 or 0.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcel
import android.os.Parcelable
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationFeesObject

data class OperationFee(
    var fee: Int? = null,
    var tax: Int? = null,
    var currencyCode: Int? = null,
    var originAccount: BankAccountData? = null,
    var destinationAccount: BankAccountData? = null,
    var showNoNameAlert: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null and no value follows, so a fee of 250 is written as 1 then 250.
        if (fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fee!!)
        }

        if (tax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tax!!)
        }

        if (currencyCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currencyCode!!)
        }

        if (originAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The account writes its own fields inline, and CREATOR reads them back through
            // BankAccountData.CREATOR, so both sides must agree.
            originAccount?.writeToParcel(parcel, flags)
        }

        if (destinationAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            destinationAccount?.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (showNoNameAlert) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OperationFee> = object : Parcelable.Creator<OperationFee> {
            // Kotlin evaluates the arguments left to right, so each flag is read just before its
            // value, in write order.
            override fun createFromParcel(parcel: Parcel): OperationFee {
                // Each nullable value is preceded by a presence flag
                return OperationFee(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else BankAccountData.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() != 0) BankAccountData.CREATOR.createFromParcel(
                        parcel
                    ) else null,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OperationFee?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null operationFee gives a null fee and currency code, but tax is 0 because only tax
         * has a fallback.
         */
        fun toOperationFeesObject(operationFee: OperationFee?): OperationFeesObject {
            val operationFees = OperationFeesObject()

            operationFees.fee = operationFee?.fee
            operationFees.tax = operationFee?.tax ?: 0
            operationFees.currencyCode = operationFee?.currencyCode
            return operationFees
        }
    }
}
