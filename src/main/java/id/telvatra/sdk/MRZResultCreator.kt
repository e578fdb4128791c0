/*
 * Parcelable creator that rebuilds MRZResult objects through their Parcel constructor and makes
 * null-filled arrays of the requested size.
 */
package id.telvatra.sdk

import android.os.Parcel
import android.os.Parcelable
import id.telvatra.sdk.api.data.model.mrz.MRZResult

class MRZResultCreator: Parcelable.Creator<MRZResult> {
    override fun createFromParcel(parcel: Parcel): MRZResult {
        return MRZResult(parcel)
    }

    override fun newArray(size: Int): Array<MRZResult?> {
        return arrayOfNulls(size = size)
    }
}
