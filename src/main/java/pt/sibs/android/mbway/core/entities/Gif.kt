/*
 * Holds a GIF's id, links, tags and flags, built from either of two SDK objects and carried
 * between components as a Parcelable. The GIFData constructor takes priority, search keywords and
 * the featured flag from the SDK. The AnimatedGIFInfoObject constructor has none of these and
 * fills in -1, an empty list and false. writeToParcel and CREATOR must keep the same field order.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcel
import android.os.Parcelable

import sibs.intra.sw.mbwaysdk.implementation.services.model.AnimatedGIFInfoObject
import sibs.intra.sw.mbwaysdk.model.GIFData

data class Gif (
    val id: String,
    val priority: Int,
    val urlThumbnail: String,
    val urlContent: String,
    val tags: List<String>,
    val isThemed: Boolean,
    val isSpotlight: Boolean
) : Parcelable {

    /**
     * isThemed is true only when gifInfoTypeCode equals 2; any other code gives false.
     */
    constructor(data: GIFData) :
            this(
                id = data.animatedGIFInfo.gifCode,
                priority = data.priority,
                urlThumbnail = data.animatedGIFInfo.miniatureLink,
                urlContent = data.animatedGIFInfo.animationLink,
                tags = data.searchKeywords,
                isThemed = data.animatedGIFInfo.gifInfoTypeCode == 2,
                isSpotlight = data.gifFeaturedIndicator
            )

    /**
     * This source carries no priority, keywords or featured flag, so fixed defaults are used.
     */
    constructor(data: AnimatedGIFInfoObject) :
            this(
                id = data.gifCode,
                priority = -1,
                urlThumbnail = data.miniatureLink,
                urlContent = data.animationLink,
                tags = listOf(),
                isThemed = data.gifInfoTypeCode == 2,
                isSpotlight = false
            )
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Gif> {
            // Each string field uses !!, so a parcel holding null for any of them throws here.
            // Booleans are read back as ints, where any nonzero value is true.
            override fun createFromParcel(parcel: Parcel): Gif {
                return Gif(
                    id = parcel.readString()!!,
                    priority = parcel.readInt(),
                    urlThumbnail = parcel.readString()!!,
                    urlContent = parcel.readString()!!,
                    tags = parcel.createStringArrayList()!!,
                    isThemed = parcel.readInt() != 0,
                    isSpotlight = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Gif?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(priority)
        dest.writeString(urlThumbnail)
        dest.writeString(urlContent)
        // Paired with createStringArrayList on the read side; an empty list round-trips as an
        // empty list.
        dest.writeStringList(tags)
        // Booleans are written as 1 or 0 because the reader compares the int against 0.
        dest.writeInt(if (isThemed) 1 else 0)
        dest.writeInt(if (isSpotlight) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

}
