/*
 * Holds four flags that mark a card as the default for transfers, NFC, QR-code and MbWay
 * purchases, and passes them through a Parcel. The Parcel constructor reads the values in the
 * order writeToParcel writes them, and CREATOR delegates to that constructor.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcel
import android.os.Parcelable

data class CardDefaultOperations(
    var isDefaultForTransfers: Boolean = false,
    var isDefaultForNFCPurchases: Boolean = false,
    var isDefaultForQRCodePurchases: Boolean = false,
    var isDefaultForMbWayPurchases: Boolean = false
) : Parcelable {

    /**
     * Each readValue result is cast to Boolean, so a null or non-Boolean entry throws; the parcel
     * must come from writeToParcel.
     */
    constructor(source: Parcel) : this(
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readValue(Boolean::class.java.classLoader) as Boolean
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue stores each flag with a type tag, which readValue in the Parcel constructor
        // relies on.
        dest.writeValue(isDefaultForTransfers)
        dest.writeValue(isDefaultForNFCPurchases)
        dest.writeValue(isDefaultForQRCodePurchases)
        dest.writeValue(isDefaultForMbWayPurchases)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardDefaultOperations> =
            object : Parcelable.Creator<CardDefaultOperations> {
                override fun createFromParcel(source: Parcel): CardDefaultOperations {
                    return CardDefaultOperations(source)
                }

                override fun newArray(size: Int): Array<CardDefaultOperations?> {
                    return arrayOfNulls<CardDefaultOperations>(size)
                }
            }
    }
}
