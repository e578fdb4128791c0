/*
 * Holds the base data of a wearable (token, image, name, expiration date and state), built from
 * the SDK's WearableObject and carried between Android components as a Parcel. fromSdkObject turns
 * the SDK's numeric expiration string into a Date. writeToParcel and Creator must keep the same
 * field order, and WearableDetailsViewModel repeats that layout at the start of its own parcel.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.wearables

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.WearableState

import sibs.intra.sw.mbwaysdk.implementation.services.model.WearableObject
import pt.sibs.android.mbway.core.shared.DateUtils.lastDayOfMonth

open class WearableViewModel (
    open val token: String? = null,
    open val imageUrl: String? = null,
    open var name: String? = null,
    open val expirationDate: Date? = null,
    open val state: WearableState? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WearableViewModel> = Creator()

        fun fromSdkObject(obj: WearableObject?): WearableViewModel {
            return WearableViewModel(
                token = obj?.wearableToken,
                imageUrl = obj?.wearableImageUrl,
                name = obj?.wearableName,
                expirationDate = if (obj?.wearableExpirationDate.isNullOrEmpty()) {
                    null
                } else {
                    (Date((obj?.wearableExpirationDate?.toLong() ?: 0) * SDKUtils.timestampMultiplier)).lastDayOfMonth()
                },
                state = obj?.wearableState?.let { WearableState.getWearableStateByCode(it) },
            )
        }
    }

    class Creator : Parcelable.Creator<WearableViewModel> {

        /**
         * Reads in writeToParcel's order; state is a presence flag followed by the enum name, and
         * valueOf throws if that name is not a WearableState constant.
         */
        override fun createFromParcel(parcel: Parcel): WearableViewModel {
            return WearableViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else WearableState.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<WearableViewModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(imageUrl)
        dest.writeString(name)
        dest.writeSerializable(expirationDate)
        // Copied into a local so the smart cast to non-null works on the open property.
        val state = this.state
        if (state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(state.name)
        }
    }
}
