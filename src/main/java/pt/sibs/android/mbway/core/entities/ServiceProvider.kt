/*
 * Holds four nullable strings describing a service provider and passes them between Android
 * components as a Parcelable or through Java serialization; CREATOR rebuilds instances from a
 * Parcel.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ServiceProvider(
        var participantType: String?,
        var applicationType: String?,
        var serviceType: String?,
        var walletName: String?
): Parcelable, Serializable {
    /**
     * Reads the four strings in the same order writeToParcel writes them; any reordering would
     * silently put values into the wrong properties.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(participantType)
        writeString(applicationType)
        writeString(serviceType)
        writeString(walletName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceProvider> = object : Parcelable.Creator<ServiceProvider> {
            override fun createFromParcel(source: Parcel): ServiceProvider = ServiceProvider(source)
            override fun newArray(size: Int): Array<ServiceProvider?> = arrayOfNulls(size)
        }
    }
}
