/*
 * Holds the fields read from a machine-readable zone, with Gson names for JSON and Parcelable
 * support so Android can pass it between components. writeToParcel writes all eleven values as
 * strings in declaration order, and the Parcel constructor reads them back in that same order, so
 * both must change together.
 */
package id.telvatra.sdk.api.data.model.mrz

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

data class MRZResult(
    @SerializedName("documentType")
    val documentType : String,

    @SerializedName("issuingCountryCode")
    val issuingCountryCode : String,

    /**
     * The surnames on the MRZ separated by spaces
     */
    @SerializedName("surnames")
    val surnames: String,

    /**
     * The given names on the MRZ separated by spaces
     */
    @SerializedName("givenNames")
    val givenNames: String,

    @SerializedName("documentNumber")
    val documentNumber: String,

    @SerializedName("nationalityCountryCode")
    val nationalityCountryCode: String,

    /**
     * The dateOfBirth on the MRZ
     */
    @SerializedName("birthDate")
    val birthDate: LocalDate,

    /**
     * @see [Sex]
     */
    @SerializedName("sex")
    val sex: Sex,

    /**
     * The dateOfExpiry on the MRZ
     */
    @SerializedName("expiryDate")
    val expiryDate: LocalDate,

    /**
     * The full optional data on the MRZ for TD2/1 and just the optional data after
     *  checksum before final checksum, on TD3
     */
    @SerializedName("optionalData")
    val optionalData: String,

    @SerializedName("optionalData2")
    val optionalData2: String?





): Parcelable {
    /**
     * A missing string becomes "", a missing date becomes 1970-01-01 and a missing sex becomes
     * Sex.NONE; optionalData2 stays null. A date text that is not ISO throws
     * DateTimeParseException, and an unknown sex name throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        LocalDate.parse(parcel.readString() ?: "1970-01-01"),
        parcel.readString()?.let { Sex.valueOf(it) } ?: Sex.NONE,
        LocalDate.parse(parcel.readString() ?: "1970-01-01"),
        parcel.readString() ?: "",
        parcel.readString()

    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this@MRZResult.documentType)
        parcel.writeString(this@MRZResult.issuingCountryCode)
        parcel.writeString(this@MRZResult.surnames)
        parcel.writeString(this@MRZResult.givenNames)
        parcel.writeString(this@MRZResult.documentNumber)
        parcel.writeString(this@MRZResult.nationalityCountryCode)
        // LocalDate.toString gives ISO text such as "1990-05-14", which LocalDate.parse in the
        // constructor reads back.
        parcel.writeString(this@MRZResult.birthDate.toString())
        // Writes the enum name so that Sex.valueOf can restore it.
        parcel.writeString(this@MRZResult.sex.name)
        parcel.writeString( this@MRZResult.expiryDate.toString())
        parcel.writeString(this@MRZResult.optionalData)
        // May write null, which readString returns as null.
        parcel.writeString(this@MRZResult.optionalData2)
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MRZResult> {
        override fun createFromParcel(parcel: Parcel): MRZResult {
            return MRZResult(parcel)
        }

        /**
         * Entries stay null until the caller fills them.
         */
        override fun newArray(size: Int): Array<MRZResult?> {
            return arrayOfNulls(size)
        }
    }



}
