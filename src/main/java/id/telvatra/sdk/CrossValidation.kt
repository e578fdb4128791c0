/*
 * Parcelable pair of a nullable status and a list of FormField sources, which themselves hold
 * CrossValidation lists.
 */
package id.telvatra.sdk

import android.os.Parcel
import android.os.Parcelable

data class CrossValidation(

    val status: String?,
    val source: ArrayList<FormField>

    ) : Parcelable {
    /**
     * Writes status before the list; reading back through CREATOR has to follow this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeTypedList(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CrossValidation(status=$status, source=$source)"
    }

    companion object {
        @JvmField
        val CREATOR = TypedListCreator()
    }
}
