/*
 * Pairs an operation type code with its card definitions, made Parcelable. The int is written
 * first and the list second, and the Parcel constructor reads them in that order.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcel
import android.os.Parcelable

data class OperationDefinition (
        var operationTypeCode: Int,
        var cardDefinitionList: ArrayList<CardDefinition>
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readArrayList(CardDefinition::class.java.classLoader) as ArrayList<CardDefinition>
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(operationTypeCode)
        // A read-only copy of the list is written; readArrayList still hands back an ArrayList on
        // the reading side.
        writeList(cardDefinitionList.toList())
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OperationDefinition> = object : Parcelable.Creator<OperationDefinition> {
            override fun createFromParcel(source: Parcel): OperationDefinition = OperationDefinition(source)
            override fun newArray(size: Int): Array<OperationDefinition?> = arrayOfNulls(size)
        }
    }
}
