/*
 * Carries a charity organization's fields between Android components by implementing Parcelable.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, and the
 * CREATOR companion routes unparcelling through that constructor. The nullable Booleans go through
 * writeValue and readValue, so a null survives the round trip. The Type enum is written as a
 * Serializable.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.donations

import android.os.Parcel
import android.os.Parcelable

import pt.sibs.android.mbway.core.entities.Contact

class CharityOrganizationViewModel() : Parcelable {
    var charityOrganizationCode: String? = null
    var name: String? = null
    var logoUrl: String? = null
    var moreInfoUrl: String? = null
    var urgentListFlag: Boolean? = null
    var headerId: Long = 0
    var contacts: String? = null
    var donationType: Type? = null
    var msisdn: Contact? = null
    var showInd: Boolean? = null
    var ctgry: Int = 0

    enum class Type(val type: String) {
        ATM_ENTITY("DNT"), P2P("DNT_P2P");

        companion object {
            /**
             * Cached once, so each lookup avoids the fresh array that values() allocates.
             */
            private val VALUES = Type.values()
            /**
             * Linear scan over the stored codes. For example, "DNT_P2P" gives P2P, while any
             * unknown string, including a different letter case, returns null.
             */
            fun fromString(string: String): Type? {
                VALUES.forEach {
                    if (it.type == string) {
                        return it
                    }
                }
                return null
            }
        }
    }

    /**
     * Reads must mirror writeToParcel one for one. Adding or reordering a field in only one of the
     * two shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        charityOrganizationCode = parcel.readString()
        name = parcel.readString()
        logoUrl = parcel.readString()
        moreInfoUrl = parcel.readString()
        // readValue gives back null when null was written, so as? Boolean keeps the flag nullable.
        urgentListFlag = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        headerId = parcel.readLong()
        contacts = parcel.readString()
        donationType = parcel.readSerializable() as? Type
        msisdn = parcel.readParcelable(Contact.javaClass.classLoader)
        showInd = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        ctgry = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(charityOrganizationCode)
        parcel.writeString(name)
        parcel.writeString(logoUrl)
        parcel.writeString(moreInfoUrl)
        parcel.writeValue(urgentListFlag)
        parcel.writeLong(headerId)
        parcel.writeString(contacts)
        parcel.writeSerializable(donationType)
        parcel.writeParcelable(msisdn, 0)
        parcel.writeValue(showInd)
        parcel.writeInt(ctgry)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharityOrganizationViewModel> {
        override fun createFromParcel(parcel: Parcel): CharityOrganizationViewModel {
            return CharityOrganizationViewModel(parcel)
        }

        override fun newArray(size: Int): Array<CharityOrganizationViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
