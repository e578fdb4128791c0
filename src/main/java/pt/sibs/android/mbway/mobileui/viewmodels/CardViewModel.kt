/*
 * Carries a card's display and account details between Android components through a hand-written
 * Parcelable. The secondary constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR routes unparcelling through that constructor. equals and hashCode cover the
 * same ten fields, so instances that differ only in bitmap, image bytes or account data are equal
 * and hash alike.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import pt.sibs.android.mbway.core.entities.BankAccountData

data class CardViewModel(
    var isDefaultForTransfers: Boolean? = null,
    var idc: String? = null,
    var cardBitmap: Bitmap? = null,
    var imageBytes: ByteArray? = null,
    var colorCode: String? = null,
    var maskedPan: String = "",
    var isEmptyCard: Boolean = false,
    var cardExpirationdate: Date? = null,
    var cardName: String? = null,
    var maxP2PLimit: Int? = null,
    var cardAssocState: String? = null,
    var accountData: BankAccountData? = null,
    var isVerified: Boolean? = null
) : Parcelable {

    /**
     * Each read must match the type and position of its write below, or every later field is read
     * from the wrong offset.
     */
    constructor(source: Parcel) : this(
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readString(),
        source.readParcelable(Bitmap::class.java.classLoader),
        source.createByteArray(),
        source.readString(),
        source.readString() ?: "",
        source.readInt() == 1,
        source.readSerializable() as Date?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readParcelable(BankAccountData::class.java.classLoader),
        source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    /**
     * Nullable Boolean and Int fields go through writeValue so that null survives the round trip;
     * adding or reordering a field here needs the same change in the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(isDefaultForTransfers)
        writeString(idc)
        writeParcelable(cardBitmap, 0)
        writeByteArray(imageBytes)
        writeString(colorCode)
        writeString(maskedPan)
        writeInt((if (isEmptyCard) 1 else 0))
        writeSerializable(cardExpirationdate)
        writeString(cardName)
        writeValue(maxP2PLimit)
        writeString(cardAssocState)
        writeParcelable(accountData, 0)
        writeValue(isVerified)
    }

    // Bitmap, image bytes and account data are left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CardViewModel
        if (idc != other.idc) return false
        if (cardName != other.cardName) return false
        if (maskedPan != other.maskedPan) return false
        if (isDefaultForTransfers != other.isDefaultForTransfers) return false
        if (colorCode != other.colorCode) return false
        if (isEmptyCard != other.isEmptyCard) return false
        if (cardExpirationdate != other.cardExpirationdate) return false
        if (maxP2PLimit != other.maxP2PLimit) return false
        if (cardAssocState != other.cardAssocState) return false
        if (isVerified != other.isVerified) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields that equals compares with the multiplier 31, counting each null as 0;
        // for example, a null idc and a null cardName still give 0 after two steps.
        var result = idc?.hashCode() ?: 0
        result = 31 * result + (cardName?.hashCode() ?: 0)
        result = 31 * result + maskedPan.hashCode()
        result = 31 * result + (isDefaultForTransfers?.hashCode() ?: 0)
        result = 31 * result + (colorCode?.hashCode() ?: 0)
        result = 31 * result + isEmptyCard.hashCode()
        result = 31 * result + (cardExpirationdate?.hashCode() ?: 0)
        // The limit is added as its own value, so a limit of 500 contributes 500 at this step.
        result = 31 * result + (maxP2PLimit ?: 0)
        result = 31 * result + (cardAssocState?.hashCode() ?: 0)
        result = 31 * result + (isVerified?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardViewModel> = object : Parcelable.Creator<CardViewModel> {
            override fun createFromParcel(source: Parcel): CardViewModel = CardViewModel(source)
            override fun newArray(size: Int): Array<CardViewModel?> = arrayOfNulls(size)
        }
    }
}
