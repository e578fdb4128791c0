package pt.sibs.android.mbway.core.entities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A person (or entity) money can go to or come from: the name shown, the alias (phone number) and
 * whether the alias belongs to a customer of the service (isMBWay). id and photoUri come from the
 * phone's address book when the contact was found there.
 */
class Contact(
    itemName: String? = null,
    msisdn: String? = null,
    contactIndicator: Boolean = false
) : Parcelable {
    var name: String? = itemName
    var aliasName: String? = msisdn
    var isMBWay: Boolean = contactIndicator
    var id: Long? = null
    var photoUri: Uri? = null
    var isInContactsList: Boolean = false

    /** The name, or the alias when there is no name. */
    fun presentationName(): String = name?.takeIf { it.isNotBlank() } ?: aliasName.orEmpty()

    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readInt() != 0) {
        id = source.readValue(Long::class.java.classLoader) as Long?
        photoUri = source.readParcelable(Uri::class.java.classLoader)
        isInContactsList = source.readInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(aliasName)
        dest.writeInt(if (isMBWay) 1 else 0)
        dest.writeValue(id)
        dest.writeParcelable(photoUri, flags)
        dest.writeInt(if (isInContactsList) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(source: Parcel): Contact = Contact(source)
            override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
        }
    }
}
