/*
 * Parcelable form field carrying a name, value, cross-validation text, status and a list of
 * CrossValidation entries, with FormFieldCreator as its CREATOR.
 */
package id.telvatra.sdk

import android.os.Parcel
import android.os.Parcelable

data class FormField(
    val name: String,
    val value: String,
    val crossValidation: String,
    val status: String,
    val crossValidationList: ArrayList<CrossValidation?>

) : Parcelable {
    /**
     * Writes the four strings and then the typed list; FormFieldCreator must read them back in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(crossValidation)
        parcel.writeString(status)
        parcel.writeTypedList(crossValidationList)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Field(name=$name, value=$value, crossValidation=$crossValidation, status=$status, crossValidationList=$crossValidationList)"
    }

    companion object {
        @JvmField
        val CREATOR = FormFieldCreator()
    }
}
