/*
 * Rebuilds a CrossValidationList from a parcel by reading a string list and then a string, using
 * an empty list or empty string when either is null.
 */
package id.telvatra.sdk

import android.os.Parcel
import android.os.Parcelable

class ValidationResultCreator : Parcelable.Creator<CrossValidationList> {
    override fun createFromParcel(parcelIn: Parcel): CrossValidationList {
        return CrossValidationList(
            parcelIn.createStringArrayList() ?: arrayListOf(),
            parcelIn.readString() ?: ""
        )
    }

    override fun newArray(size: Int): Array<CrossValidationList?> {
        return arrayOfNulls(size)
    }
}
