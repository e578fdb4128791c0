/*
 * Flattens an ActivityDetailsMBWAY into nullable display fields for a transfer's details, and lets
 * them pass between Android components as a Parcelable. Values come either from the domain entity
 * or from a Parcel. writeToParcel must write fields in exactly the order the Parcel constructor
 * reads them.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.os.Parcel
import android.os.Parcelable

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

data class ActivityDetailsViewModel(
    val originAlias: String?,
    val clientName: String?,
    val amount: Int?,
    val operationType: EnumOperationTypeCode?,
    val currencyCode: Int?,
    val destinationAlias: String?,
    val secondContactName: String?,
    val numberOfParticipants: Int?,
    val loyaltyProgramDesc: String?,
    val playerOpCode: String?
) : Parcelable {

    /**
     * Every field is null when activityDetails is null. numberOfParticipants is the destination
     * list's size, so three destinations give 3.
     */
    constructor(activityDetails: ActivityDetailsMBWAY?) :
            this(
                activityDetails?.originAlias?.aliasName,
                activityDetails?.clientName,
                activityDetails?.amount,
                activityDetails?.operationTypeCode,
                activityDetails?.currencyCode,
                activityDetails?.destinationAliasName(),
                activityDetails?.secondContactName(),
                activityDetails?.destinationList?.size,
                activityDetails?.loyaltyProgrammeDesc,
                activityDetails?.operationPlayerCode
            )

    /**
     * Reads fields in the same sequence writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readSerializable() as EnumOperationTypeCode?,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originAlias)
        parcel.writeString(clientName)
        // writeValue tags the value with its type, so a null amount is restored as null, unlike
        // currencyCode and numberOfParticipants.
        parcel.writeValue(amount)
        parcel.writeSerializable(operationType)
        // Nulls are replaced before writing, so after a round trip a missing currency code reads
        // back as the EUR code, and a missing participant count as 0.
        parcel.writeInt(currencyCode ?: EnumCurrencyCode.EUR.code)
        parcel.writeString(destinationAlias)
        parcel.writeString(secondContactName)
        parcel.writeInt(numberOfParticipants ?: 0)
        parcel.writeString(loyaltyProgramDesc)
        parcel.writeString(playerOpCode)
    }

    /**
     * Android's Parcelable mechanism uses this CREATOR to rebuild instances from a Parcel or to
     * allocate arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<ActivityDetailsViewModel> {
        override fun createFromParcel(parcel: Parcel): ActivityDetailsViewModel {
            return ActivityDetailsViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ActivityDetailsViewModel?> {
            return arrayOfNulls(size)
        }
    }

}

// Falls back to the first destination's alias when no destination alias is set.
private fun ActivityDetailsMBWAY.destinationAliasName(): String? =
    destinationAlias?.aliasName ?: destinationList?.get(0)?.aliasName

// Alias of the second destination, only when there is more than one.
private fun ActivityDetailsMBWAY.secondContactName(): String? =
    when ((destinationList?.size ?: 0) > 1) {
        // Reached only when the list has at least two entries, so index 1 exists.
        true -> destinationList?.get(1)?.aliasName
        false -> null
    }
