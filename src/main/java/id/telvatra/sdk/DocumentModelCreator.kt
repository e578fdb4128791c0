/*
 * A Parcelable creator that rebuilds a DocumentModel through its Parcel constructor and supplies
 * null-filled arrays of the requested size.
 */
package id.telvatra.sdk

import android.os.Parcel
import android.os.Parcelable
import id.telvatra.sdk.api.data.model.regula.DocumentModel

class DocumentModelCreator : Parcelable.Creator<DocumentModel> {
    override fun createFromParcel(parcel: Parcel): DocumentModel {
        return DocumentModel(parcel)
    }

    override fun newArray(size: Int): Array<DocumentModel?> {
        return arrayOfNulls(size)
    }
}
