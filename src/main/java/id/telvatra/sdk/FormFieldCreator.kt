/*
 * Rebuilds a FormField from a Parcel by reading four strings and then a CrossValidation list. That
 * order has to match the order in which the fields were written.
 */
package id.telvatra.sdk

import android.os.Parcel
import android.os.Parcelable

class FormFieldCreator : Parcelable.Creator<FormField> {
    override fun createFromParcel(parcel: Parcel): FormField {
        // A null string becomes "", and a null list at 157 becomes an empty list.
        val customName = parcel.readString() ?: ""
        val value = parcel.readString() ?: ""
        val crossValidation = parcel.readString() ?: ""
        val status = parcel.readString() ?: ""
        val resultList = parcel.createTypedArrayList(CrossValidation.CREATOR)
        val resultListNotNull = resultList ?: arrayListOf()
        return FormField(customName, value, crossValidation, status, resultListNotNull)
    }

    override fun newArray(size: Int): Array<FormField?> {
        return arrayOfNulls(size)
    }
}
