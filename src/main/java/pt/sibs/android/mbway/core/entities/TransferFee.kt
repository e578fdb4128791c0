/*
 * Holds the fee and tax-stamp amounts for a transfer, split between same-bank and other-bank, plus
 * a currency code and the origin and destination accounts, and carries them across Android
 * parcels. writeToParcel writes the seven fields in declaration order with writeValue, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so any change
 * to one must be mirrored in the other.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcel
import android.os.Parcelable

data class TransferFee (
    var feeSameBank: Int? = null,
    var feeOtherBank: Int? = null,
    var taxStampSameBank: Int? = null,
    var taxStampOtherBank: Int? = null,
    var currencyCode: Int? = null,
    var originAccount: BankAccountData? = null,
    var destinationAccount: BankAccountData? = null
) : Parcelable {

    /**
     * Reading with readValue keeps nulls, since writeValue records a null marker, so every
     * nullable field survives the round trip.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(BankAccountData::class.java.classLoader) as BankAccountData?,
        source.readValue(BankAccountData::class.java.classLoader) as BankAccountData?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(feeSameBank)
        dest.writeValue(feeOtherBank)
        dest.writeValue(taxStampSameBank)
        dest.writeValue(taxStampOtherBank)
        dest.writeValue(currencyCode)
        dest.writeValue(originAccount)
        dest.writeValue(destinationAccount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferFee> = object : Parcelable.Creator<TransferFee> {
            override fun createFromParcel(source: Parcel): TransferFee = TransferFee(source)
            override fun newArray(size: Int): Array<TransferFee?> = arrayOfNulls(size)
        }
    }
}
