/*
 * Rebuilds Image objects from a Parcel through Image's Parcel constructor and supplies null-filled
 * arrays, as Android's Parcelable machinery requires.
 */
package id.telvatra.sdk

import android.os.Parcel
import android.os.Parcelable

import id.telvatra.sdk.api.data.model.regula.Image

class ImageCreator : Parcelable.Creator<Image> {
    override fun createFromParcel(parcel: Parcel): Image? {
        return Image(parcel)
    }

    override fun newArray(size: Int): Array<Image?> {
        return arrayOfNulls(size)
    }
}
