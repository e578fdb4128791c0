/*
 * Carries one bank account's name, plain IBAN and masked IBAN across Android Parcels and Java
 * serialization. writeToParcel and CREATOR must agree on field order. fromAccountObject builds an
 * instance from a service AccountObject, and getMaskedIban picks a masked IBAN to show from
 * several candidates.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import pt.sibs.android.mbway.core.shared.SDKUtils
import sibs.intra.sw.mbwaysdk.implementation.services.model.AccountObject

data class BankAccountData(
    val accountName: String? = null,
    val plainIban: String? = null,
    val maskedIban: String? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order written here (name, plain IBAN, masked IBAN) must match the three reads in
        // createFromParcel, or the fields come back swapped.
        dest.writeString(accountName)
        dest.writeString(plainIban)
        dest.writeString(maskedIban)
    }

    companion object {

        /**
         * Resolved once, when the companion object is first initialized.
         */
        @JvmField
        val DEFAULT_MASKED_IBAN: String = SDKUtils.getServiceParameter("dmi", "PT50 **** **** **** **** *** **")

        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountData> = object : Parcelable.Creator<BankAccountData> {
            override fun createFromParcel(parcel: Parcel): BankAccountData {
                return BankAccountData(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<BankAccountData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Empty strings become null, so callers only need a null check; strings of only whitespace
         * pass through unchanged.
         */
        fun fromAccountObject(account: AccountObject): BankAccountData {
            return BankAccountData(
                account.accountName?.takeIf { it.isNotEmpty() },
                account.iban?.takeIf { it.isNotEmpty() },
                account.maskedIban?.takeIf { it.isNotEmpty() }
            )
        }

        /**
         * Returns the first non-blank maskedIban. For example, (null, one with "  ", one with a
         * real value) yields the third one's value. If no argument has a usable value, it returns
         * DEFAULT_MASKED_IBAN.
         */
        fun getMaskedIban(vararg bankAccountOptions: BankAccountData?): String =
            bankAccountOptions
                .mapNotNull { it?.maskedIban?.takeIf { it.isNotBlank() } }
                .firstOrNull() ?: DEFAULT_MASKED_IBAN
    }
}
