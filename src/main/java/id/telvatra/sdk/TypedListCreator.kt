/*
 * Rebuilds a CrossValidation from a Parcel as a nullable name followed by a FormField list,
 * turning a null list into an empty one.
 */
package id.telvatra.sdk

import android.os.Parcel
import android.os.Parcelable

class TypedListCreator : Parcelable.Creator<CrossValidation> {
    override fun createFromParcel(parcel: Parcel): CrossValidation {
        val name = parcel.readString()
        // Each FormField reads its own CrossValidation list, so nesting is read recursively.
        val results = parcel.createTypedArrayList(FormField.CREATOR)
        val resultsNotNull = results ?: arrayListOf()
        return CrossValidation(name, resultsNotNull)
    }

    override fun newArray(size: Int): Array<CrossValidation?> {
        return arrayOfNulls(size)
    }
}
